/*
 * Sends the payment screen's requests through APIService and reports each result back to the view
 * it was built with. Each request method reads the user token from SpUtils under "key_user_token",
 * with an empty string as the default. It wraps the API observable with ObservableDecorator and
 * subscribes an observer that calls either a view success callback or showTip/showError. Most
 * methods check payMainView.isActive() before showing the loading dialog and again in each
 * callback, while getRecommend makes no such checks. doBankCardRepay sends no request and only
 * opens an H5 screen.
 */
package com.welrorio.mall.ui.payMain;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.DoAlipayResp;
import com.welrorio.mall.resp.PayMainInfoResp;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.StagesPayResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.H5.CommonH5Activity;

public class PayMainPresenterImpl implements PayMainContract.PayMainPresenter{


    /**
     * Every result and loading change goes to this view; it is set once in the constructor.
     */
    private PayMainContract.PayMainView payMainView;
private Context context;

    /**
     * 接口
     */
    private APIService apiService;

    /**
     * 构造函数
     */
    public PayMainPresenterImpl(PayMainContract.PayMainView payMainView, APIService apiService) {
        // payMainView must be non-null, because its getContext() is called right away, so the view
        // must be able to supply a context while it is still being set up.
        this.payMainView = payMainView;
        this.apiService = apiService;
        context=payMainView.getContext();
    }

    /**
     * Nothing is sent while the view is inactive, so the loading dialog is never shown without a
     * callback that can later hide it.
     */
    @Override
    public void getPayMainInfo(String currOrderId) {
        if (payMainView.isActive()) {
            payMainView.showLoading();
            // The token is read on every call, so each request carries whatever token is stored at
            // that moment; when none is stored, the empty default is sent.
            ObservableDecorator.decorate(apiService.getPayMainInfo(
                    SpUtils.getString("key_user_token", ""),currOrderId)).subscribe(new Observer<PayMainInfoResp>() {
                // The Disposable is not kept, so the request cannot be cancelled from here; the
                // isActive checks in the callbacks drop results that arrive late instead.
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull PayMainInfoResp resp) {
                    // Checked again because the view may have become inactive while the request
                    // ran; hideLoading closes the dialog opened by showLoading above.
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        // A result counts as success only when it is non-null and isSuccess() is
                        // true; otherwise the server's description is shown as a tip.
                        if (resp != null && resp.isSuccess()) {
                            payMainView.getPayMainInfoSuccess(resp);
                        } else {
                            payMainView.showTip(resp.getDescription());
                        }
                    }
                }

                // Any error from the decorated stream closes the dialog and passes the exception
                // message to the view.
                @Override
                public void onError(@NonNull Throwable e) {
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        payMainView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    /**
     * Unlike the other requests, this one shows no loading dialog and has no isActive checks, so
     * results reach the view even after it has become inactive; pageNum is sent as given.
     */
    @Override
    public void getRecommend(int pageNum) {
        ObservableDecorator.decorate(apiService.getRecommend(
                SpUtils.getString("key_user_token", ""),pageNum)).subscribe(new Observer<RecommendResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RecommendResp resp) {
                    if (resp != null && resp.isSuccess()) {
                        payMainView.getRecommendSuccess(resp);
                    } else {
                        payMainView.showTip(resp.getDescription());
                    }
                }

            @Override
            public void onError(@NonNull Throwable e) {
                    payMainView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the order id and num with the token; a successful StagesPayResp goes to
     * doStageRepaySuccess, and the dialog handling matches getPayMainInfo.
     */
    @Override
    public void doStagesRepay(String currOrderId, String num) {
        if (payMainView.isActive()) {
            payMainView.showLoading();
            ObservableDecorator.decorate(apiService.doStagesRepay(
                    SpUtils.getString("key_user_token", ""),currOrderId,num)).subscribe(new Observer<StagesPayResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull StagesPayResp resp) {
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        if (resp != null && resp.isSuccess()) {
                            payMainView.doStageRepaySuccess(resp);
                        } else {
                            payMainView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        payMainView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    /**
     * Calls apiService.doAlipayRepay with the order id and amount strings, and passes a successful
     * DoAlipayResp to the view's doAliPayCallBack.
     */
    @Override
    public void doAlipay(String currOrderId, String amount) {
        if (payMainView.isActive()) {
            payMainView.showLoading();
            ObservableDecorator.decorate(apiService.doAlipayRepay(
                    SpUtils.getString("key_user_token", ""),currOrderId,amount)).subscribe(new Observer<DoAlipayResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull DoAlipayResp resp) {
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        if (resp != null && resp.isSuccess()) {
                            payMainView.doAliPayCallBack(resp);
                        } else {
                            payMainView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        payMainView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }
    /**
     * No request is made: html is put under the extra key "key_common_h5_url" and CommonH5Activity
     * is started from currActivity, with no loading dialog or isActive check.
     */
    @Override
    public void doBankCardRepay(Activity currActivity,String html) {
            JumpActTool.jumpActivity(currActivity, CommonH5Activity.class, "key_common_h5_url",html);
    }

    /**
     * Sends the order number, payPassword and by_stages with the token; a successful BaseResp goes
     * to payPsdSuccess.
     */
    @Override
    public void checkPayPsd(String orderNo,String payPassword,String by_stages) {
        if (payMainView.isActive()) {
            payMainView.showLoading();
            ObservableDecorator.decorate(apiService.checkPayPsd(
                    SpUtils.getString("key_user_token", ""),orderNo,payPassword,by_stages)).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp resp) {
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        if (resp != null && resp.isSuccess()) {
                            payMainView.payPsdSuccess(resp);
                        } else {
                            payMainView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (payMainView.isActive()) {
                        payMainView.hideLoading();
                        payMainView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }
}
