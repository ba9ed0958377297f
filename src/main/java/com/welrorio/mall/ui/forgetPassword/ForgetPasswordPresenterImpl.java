/*
 * Drives the two network calls of the forgot-password flow through APIService, each wrapped by
 * ObservableDecorator before subscribing. Both methods follow one pattern: if the view is active,
 * show loading and subscribe. On a reply, hide loading and either pass success to the view or show
 * the server's description. On error, the throwable's message goes to showError. isActive is
 * checked again when each reply arrives, because the screen may have closed in the meantime.
 */
package com.welrorio.mall.ui.forgetPassword;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.LoginResp;

public class ForgetPasswordPresenterImpl implements ForgetPasswordContract.ForgetPasswordPresenter {
    private APIService apiService;
    private ForgetPasswordContract.ForgetPasswordView forgetPasswordView;
    private Context context;

    public ForgetPasswordPresenterImpl(ForgetPasswordContract.ForgetPasswordView forgetPasswordView, APIService apiService) {
        this.apiService = apiService;
        this.forgetPasswordView = forgetPasswordView;
        // The view must already be able to return a context while it is constructing this
        // presenter.
        this.context = forgetPasswordView.getContext();
    }

    @Override
    public void getCode(String mobile, String sign) {
        // With an inactive view nothing is requested and no callback is made.
        if (forgetPasswordView.isActive()) {
            forgetPasswordView.showLoading();
            ObservableDecorator.decorate(apiService.getCode(mobile, sign)).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp baseResp) {
                    if (forgetPasswordView.isActive()) {
                        forgetPasswordView.hideLoading();
                        // Success needs a non-null reply with isSuccess(); any other reply shows
                        // its description as a tip and no countdown starts.
                        if (baseResp != null && baseResp.isSuccess())
                            forgetPasswordView.getCodeSuccess();
                        else
                            forgetPasswordView.showTip(baseResp.getDescription());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (forgetPasswordView.isActive()) {
                        forgetPasswordView.hideLoading();
                        // showError lets the view choose between this message and a
                        // disconnected-network text.
                        forgetPasswordView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void doForgetPsdLogin(String mobile, String code) {
        if (forgetPasswordView.isActive()) {
            forgetPasswordView.showLoading();
            ObservableDecorator.decorate(apiService.loginByCode(mobile, code)).subscribe(new Observer<LoginResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull LoginResp loginResp) {
                    if (forgetPasswordView.isActive()) {
                        forgetPasswordView.hideLoading();
                        // On success the whole LoginResp goes to the view, which reads the token
                        // from it.
                        if (loginResp != null && loginResp.isSuccess())
                            forgetPasswordView.doForgetPsdLoginSuccess(loginResp);
                        else
                            forgetPasswordView.showTip(loginResp.getDescription());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (forgetPasswordView.isActive()) {
                        forgetPasswordView.hideLoading();
                        forgetPasswordView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
