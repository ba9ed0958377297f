/*
 * Sends the old and new payment passwords, together with the stored user token, through the API
 * service and reports the outcome to the view. The request is wrapped by ObservableDecorator
 * before subscribing. Each callback first checks that the view is still active.
 */
package com.welrorio.mall.ui.setPayPsd;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.tools.SpUtils;

public class SetPayPsdPresenterImpl implements SetPayPsdContract.SetPayPsdPresenter {

    private SetPayPsdContract.SetPayPsdView modifyPayPsdView;
    private APIService apiService;
    private Context context;

    public SetPayPsdPresenterImpl(SetPayPsdContract.SetPayPsdView modifyPayPsdView,
                                  APIService apiService) {
        this.modifyPayPsdView = modifyPayPsdView;
        this.apiService = apiService;
        context = modifyPayPsdView.getContext();
    }

    @Override
    public void modifyPayPsd(String oldPsd, String newPsd) {
        // An inactive view means no request is made at all.
        if (modifyPayPsdView.isActive()) {
            modifyPayPsdView.showLoading();
            // The token is read through SpUtils under key_user_token at call time, so a changed
            // login takes effect on the next request.
            ObservableDecorator.decorate(apiService.setPayPsd(SpUtils.getString("key_user_token", ""),oldPsd,newPsd))
                    .subscribe(new Observer<BaseResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull BaseResp value) {
                            if (modifyPayPsdView.isActive()) {
                                modifyPayPsdView.hideLoading();
                                // An unsuccessful response shows the server's description as a
                                // tip; success goes to the view's close path.
                                if (value != null && value.isSuccess()) {
                                    modifyPayPsdView.SetPayPsdSuccess();
                                } else {
                                    modifyPayPsdView.showTip(value.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error hides the loading dialog and passes the throwable's message
                            // to showError, which may replace it with a disconnection notice.
                            if (modifyPayPsdView.isActive()) {
                                modifyPayPsdView.hideLoading();
                                modifyPayPsdView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
