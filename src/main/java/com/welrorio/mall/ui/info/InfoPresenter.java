package com.welrorio.mall.ui.info;

import android.content.Context;

import b.a.ae;
import b.a.b.f_2;
import b.a.c.c_2;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.InfoResp;
import com.welrorio.mall.resp.MessageStateResp;
import com.welrorio.mall.tools.SpUtils;

public class InfoPresenter {
    private IInfoView iInfoView;
    private APIService apiService;
    private Context context;
    public InfoPresenter(Context context, IInfoView iInfoView, APIService apiService){
        this.iInfoView = iInfoView;
        this.apiService = apiService;
        this.context = context;
    }

    public void getMessageStatus(){
        ObservableDecorator.decorate(apiService.haveUnread(SpUtils.getString("key_user_token", ""))).d(new ae<MessageStateResp>() {
            @Override
            public void onSubscribe(@f_2 c_2 d) {

            }

            @Override
            public void onNext(@f_2 MessageStateResp smsResp) {
                if (smsResp != null && smsResp.isSuccess()) {
                    iInfoView.checkMessageStatusSuccess(smsResp);
                } else {
                    iInfoView.showTip(smsResp.getDescription());
                }
            }

            @Override
            public void onError(@f_2 Throwable e) {
                iInfoView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getInfo() {
        ObservableDecorator.decorate(apiService.getInfo(SpUtils.getString("key_user_token", ""))).d(new ae<InfoResp>() {
            @Override
            public void onSubscribe(@f_2 c_2 d) {

            }

            @Override
            public void onNext(@f_2 InfoResp smsResp) {
                if (smsResp != null && smsResp.isSuccess()) {
                    iInfoView.getInfoSuccess(smsResp);
                } else {
                    iInfoView.showTip(smsResp.getDescription());
                }
            }

            @Override
            public void onError(@f_2 Throwable e) {
                iInfoView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
