package com.welrorio.mall.ui.modifyPayPsd;

import android.content.Context;

import b.a.ae;
import b.a.b.f_2;
import b.a.c.c_2;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.tools.SpUtils;

public class ModifyPayPsdPresenterImpl implements ModifyPayPsdContract.ModifyPayPsdPresenter {

    private ModifyPayPsdContract.ModifyPayPsdView modifyPayPsdView;
    private Context context;
    private APIService apiService;

    public ModifyPayPsdPresenterImpl(ModifyPayPsdContract.ModifyPayPsdView modifyPayPsdView, APIService apiService) {
        this.modifyPayPsdView = modifyPayPsdView;
        this.apiService = apiService;
        // The context is taken from the view once, at construction.
        context = modifyPayPsdView.getContext();
    }

    @Override
    public void modifyPayPsdByOld(String mobile, String newPsd, String oldPsd) {
        // Requests made while the view is inactive are dropped before the loading dialog is shown.
        if (!modifyPayPsdView.isActive()) return;
        modifyPayPsdView.showLoading();
        // The token falls back to an empty string when none is stored.
        String token = SpUtils.getString("key_user_token", "");
        ObservableDecorator.decorate(apiService.modifyPayPsdByOld(token, mobile, newPsd, oldPsd)).d(new ae<BaseResp>() {
            @Override
            public void onSubscribe(@f_2 c_2 d) {

            }

            @Override
            public void onNext(@f_2 BaseResp resp) {
                // Results that arrive after the view is inactive are ignored entirely, including
                // hideLoading.
                if (!modifyPayPsdView.isActive()) return;
                modifyPayPsdView.hideLoading();
                // Success closes the screen. Any other response shows the server's description as
                // a tip.
                if (resp != null && resp.isSuccess()) {
                    modifyPayPsdView.modifyPayPsdSuccess();
                } else {
                    modifyPayPsdView.showTip(resp.getDescription());
                }
            }

            @Override
            public void onError(@f_2 Throwable e) {
                if (!modifyPayPsdView.isActive()) return;
                modifyPayPsdView.hideLoading();
                modifyPayPsdView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
