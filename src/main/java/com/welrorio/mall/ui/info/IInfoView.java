package com.welrorio.mall.ui.info;

import com.welrorio.mall.resp.InfoResp;
import com.welrorio.mall.resp.MessageStateResp;

public interface IInfoView {
    void getInfoSuccess(InfoResp infoResp);
    void checkMessageStatusSuccess(MessageStateResp messageStateResp);
    void showError(String errorMsg);
    void showTip(String tipMsg);
}
