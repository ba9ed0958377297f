/*
 * Sends login, code login, registration and verification-code requests from the login and register
 * screen, and reports each outcome back to the view. Each request is an APIService call wrapped by
 * ObservableDecorator.decorate and subscribed with an anonymous Observer. The view's isActive is
 * checked before the request starts and again in every callback. While active, the loading
 * indicator is shown before the call and hidden on onNext or onError. A successful response goes
 * to a dedicated view callback, an unsuccessful one to showTip with its description, and an error
 * to showError with the throwable's message.
 */
package com.welrorio.mall.ui.loginAndregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.LoginResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.ui.forgetPassword.ForgetPasswordActivity;

public class LoginAndRegisterPresenterImpl implements LoginAndRegisterContract.LoginAndRegisterPresenter {

    /**
     * Every request and every callback goes through this view, guarded by isActive, so an inactive
     * view gets no loading, tip or result calls.
     */
    private LoginAndRegisterContract.LoginAndRegisterView loginAndRegisterView;
    private APIService apiService;
    /**
     * Taken from the view once at construction, used to build the forgot-password intent and cast
     * to Activity to start it.
     */
    private Context context;

    public LoginAndRegisterPresenterImpl(LoginAndRegisterContract.LoginAndRegisterView loginAndRegisterView, APIService apiService) {
        this.loginAndRegisterView = loginAndRegisterView;
        this.apiService = apiService;
        this.context = loginAndRegisterView.getContext();
    }

    @Override
    public void doLogin(String phone, String password) {
        // With an inactive view, no request is sent and no loading is shown.
        if (loginAndRegisterView.isActive()) {
            loginAndRegisterView.showLoading();
            ObservableDecorator.decorate(apiService.login(phone, password)).subscribe(new Observer<LoginResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                // The check is repeated because the response arrives later, when the view may have
                // stopped being active.
                @Override
                public void onNext(@NonNull LoginResp loginResp) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        // On success the whole LoginResp goes to loginSuccess; otherwise the
                        // response's own description is shown as a tip.
                        if (loginResp != null && loginResp.isSuccess()) {
                            loginAndRegisterView.loginSuccess(loginResp);
                        } else {
                            loginAndRegisterView.showTip(loginResp.getDescription());
                        }
                    }
                }

                // A failed call hides the loading indicator and shows only the throwable's
                // message.
                @Override
                public void onError(@NonNull Throwable e) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        loginAndRegisterView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Works like doLogin, but sends the phone with a verification code instead of a password;
     * success also ends in loginSuccess.
     */
    @Override
    public void doLoginByCode(String phone, String code) {
        if (loginAndRegisterView.isActive()) {
            loginAndRegisterView.showLoading();
            ObservableDecorator.decorate(apiService.loginByCode(phone, code)).subscribe(new Observer<LoginResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull LoginResp loginResp) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        if (loginResp != null && loginResp.isSuccess()) {
                            loginAndRegisterView.loginSuccess(loginResp);
                        } else {
                            loginAndRegisterView.showTip(loginResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        loginAndRegisterView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Works like the login flow, but with a BaseResp, and success goes to registerSuccess.
     */
    @Override
    public void doRegister(String phone, String password, String code) {
        if (loginAndRegisterView.isActive()) {
            loginAndRegisterView.showLoading();
            ObservableDecorator.decorate(apiService.doRegeister(phone, password, code)).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp baseResp) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        if (baseResp != null && baseResp.isSuccess()) {
                            loginAndRegisterView.registerSuccess(baseResp);
                        } else {
                            loginAndRegisterView.showTip(baseResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        loginAndRegisterView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * The phone goes to the forgot-password screen under the extra "key_write_some", and 546 is
     * the request code that comes back with its result. The cast requires the view's context to be
     * an Activity, or it throws ClassCastException.
     */
    @Override
    public void jumpToForgetActivity(String phone) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("key_write_some", phone);
        JumpActTool.jumpActivityForResult((Activity) context, intent, 546);
    }

    /**
     * Same guarded flow as the other requests; codeFrom is final so the anonymous observer can
     * read it.
     */
    @Override
    public void getCode(String phone, String sign, final int codeFrom) {
        if (loginAndRegisterView.isActive()) {
            loginAndRegisterView.showLoading();
            ObservableDecorator.decorate(apiService.getCode(phone, sign)).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp baseResp) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        if (baseResp != null && baseResp.isSuccess()) {
                            // codeFrom only picks the success callback: 0 calls getCodeSuccess and
                            // any other value calls getEnterCodeSuccess. sign is sent to the
                            // server unchanged.
                            if (codeFrom == 0)
                                loginAndRegisterView.getCodeSuccess(baseResp);
                            else
                                loginAndRegisterView.getEnterCodeSuccess(baseResp);
                        } else {
                            loginAndRegisterView.showTip(baseResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (loginAndRegisterView.isActive()) {
                        loginAndRegisterView.hideLoading();
                        loginAndRegisterView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

}
