/*
 * Sends the three verification-code requests of the input-code screen: asking for a code, and
 * resetting either the login password or the pay password with one. Each method first checks that
 * the view is active and shows loading. It then wraps the APIService call with
 * ObservableDecorator.decorate and subscribes an observer. The observer checks the view again,
 * hides loading and reports success, the response's description or the error message. The two
 * resets also send the token that LoginAndRegisterActivity saves under key_user_token on login,
 * along with the mobile, the new password and the code.
 */
package com.welrorio.mall.ui.inputCode;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.tools.SpUtils;

public class InputCodePresenterImpl implements InputCodeContract.InputCodePresenter {
    private InputCodeContract.InputCodeView inputCodeView;
    private Context context;
    private APIService apiService;

    public InputCodePresenterImpl(InputCodeContract.InputCodeView inputCodeView, APIService apiService) {
        this.apiService = apiService;
        this.inputCodeView = inputCodeView;
        // The context is taken from the view during construction, so the view must already be able
        // to return one when the presenter is built.
        this.context = inputCodeView.getContext();
    }

    @Override
    public void getCode(String mobile, String sign) {
        // Nothing is sent while the view is inactive, so no loading indicator is raised for a
        // screen that is no longer active.
        if (inputCodeView.isActive()) {
            inputCodeView.showLoading();
            ObservableDecorator.decorate(apiService.getCode(mobile, sign)).subscribe(new Observer<BaseResp>() {
                // The Disposable is not kept, so a request in flight cannot be cancelled from
                // here. The isActive checks in onNext and onError are what keep a late result from
                // reaching an inactive view.
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp resp) {
                    if (inputCodeView.isActive()) {
                        inputCodeView.hideLoading();
                        // A response counts as success only when it is present and isSuccess()
                        // returns true. Any other response has its description shown as a tip.
                        if (resp != null && resp.isSuccess()) {
                            inputCodeView.getCodeSuccess();
                        } else {
                            inputCodeView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (inputCodeView.isActive()) {
                        inputCodeView.hideLoading();
                        // Request failures arrive here instead of onNext. Loading is hidden first,
                        // then the throwable's message goes to the view.
                        inputCodeView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void modifyPsdByCode(String mobile, String newPsd, String code) {
        if (inputCodeView.isActive()) {
            inputCodeView.showLoading();
            // The stored login token is read at call time. If none has been saved yet, the empty
            // default is sent.
            ObservableDecorator.decorate(apiService.modifyPasswordByCode(
                    SpUtils.getString("key_user_token", ""),
                    mobile,
                    newPsd,
                    code)
            ).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp resp) {
                    if (inputCodeView.isActive()) {
                        inputCodeView.hideLoading();
                        if (resp != null && resp.isSuccess()) {
                            inputCodeView.modifyPsdByCodeSuccess();
                        } else {
                            inputCodeView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (inputCodeView.isActive()) {
                        inputCodeView.hideLoading();
                        inputCodeView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void modifyPayPsdByCode(String mobile, String newPsd, String code) {
        if (inputCodeView.isActive()) {
            inputCodeView.showLoading();
            // Builds the same request as modifyPsdByCode against the pay-password endpoint, with
            // the token again read from storage at call time.
            ObservableDecorator.decorate(apiService.modifyPayPsdByCode(
                SpUtils.getString("key_user_token", ""),
                mobile,
                newPsd,
                code)
            ).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp resp) {
                    if (inputCodeView.isActive()) {
                        inputCodeView.hideLoading();
                        if (resp != null && resp.isSuccess()) {
                            // Success of a pay-password reset is reported through the same
                            // modifyPsdByCodeSuccess callback as a login-password reset.
                            inputCodeView.modifyPsdByCodeSuccess();
                        } else {
                            inputCodeView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (inputCodeView.isActive()) {
                        inputCodeView.hideLoading();
                        inputCodeView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
