package com.welrorio.mall.ui.mall;

import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.MallInfoResp;

/**
 * 商城界面首页：MVP模式View层接口
 */
public interface IMallView {
    //获取商城信息成功
    void getMallInfoSuccess(MallInfoResp resp);

    //获取商城信息失败
    void getMallInfoFail(String msg);

    //点击商城页面轮播图成功
    void clickBannerSuccess(BaseResp resp);

    //点击商城页面轮播图失败
    void clickBannerFail(BaseResp resp);
}
