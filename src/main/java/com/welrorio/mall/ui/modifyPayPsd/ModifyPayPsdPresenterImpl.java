/*
 * Sends the change-payment-password request and routes its outcome back to the view. It reads the
 * saved token, shows loading, subscribes to the API call wrapped by ObservableDecorator, and on
 * response or error hides loading and reports success, a tip or an error. Each callback first
 * checks that the view is still active.
 */
package com.welrorio.mall.ui.modifyPayPsd;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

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
        // Takes the context from the view once, at construction time.
        context = modifyPayPsdView.getContext();
    }

    @Override
    public void modifyPayPsdByOld(String mobile, String newPsd, String oldPsd) {
        // Skips the request entirely when the view is no longer active, so no loading dialog is
        // shown.
        if (!modifyPayPsdView.isActive()) return;
        modifyPayPsdView.showLoading();
        // Sends an empty token when none has been saved.
        String token = SpUtils.getString("key_user_token", "");
        ObservableDecorator.decorate(apiService.modifyPayPsdByOld(token, mobile, newPsd, oldPsd)).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResp resp) {
                // The response can arrive after the screen has gone, so the view is checked again
                // before use.
                if (!modifyPayPsdView.isActive()) return;
                modifyPayPsdView.hideLoading();
                // Only a successful response closes the screen; any other response shows its
                // description as a tip and leaves the form open.
                if (resp != null && resp.isSuccess()) {
                    modifyPayPsdView.modifyPayPsdSuccess();
                } else {
                    modifyPayPsdView.showTip(resp.getDescription());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (!modifyPayPsdView.isActive()) return;
                modifyPayPsdView.hideLoading();
                // Passes the error message to the view, which replaces it with a disconnect notice
                // when offline.
                modifyPayPsdView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
