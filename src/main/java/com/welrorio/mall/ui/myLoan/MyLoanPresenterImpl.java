/*
 * Fetches one page of loans for a status using the stored user token, showing loading in the view
 * while the request runs. Results go back to the view: a successful status 2 response goes to the
 * finished callback, other successes go to the repay callback, and failures go to the tip or error
 * display. The request is skipped and every callback is dropped whenever the view reports it is
 * inactive.
 */
package com.welrorio.mall.ui.myLoan;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.MyLoanResp;
import com.welrorio.mall.tools.SpUtils;

/**
 * 我的贷款 控制实体类
 */
public class MyLoanPresenterImpl implements MyLoanContract.MyLoanPresenter{

    private MyLoanContract.MyLoanview myLoanview;

    private APIService apiService;

    private Context context;

    public MyLoanPresenterImpl(MyLoanContract.MyLoanview myLoanview, APIService apiService){
        this.myLoanview = myLoanview;
        this.apiService = apiService;
        // The context is taken from the view once, at construction.
        this.context = myLoanview.getContext();
    }

    @Override
    public void getMyLoan(final int orderStatus, int page, int pageSize) {
        // When the view is inactive, no request is made and loading is never shown.
        if (myLoanview.isActive()) {
            myLoanview.showLoading();
            // The token is read from shared preferences under key_user_token, defaulting to empty,
            // and the call is passed through the decorator before subscribing.
            ObservableDecorator.decorate(apiService.getMyLoan(
                    SpUtils.getString("key_user_token", ""),
                    orderStatus,
                    page,pageSize))
                    .subscribe(new Observer<MyLoanResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }
                        @Override
                        public void onNext(@NonNull MyLoanResp resp) {
                            if (myLoanview.isActive()) {
                                myLoanview.hideLoading();
                                if (resp != null && resp.isSuccess()) {
                                    // Only status 2 is treated as finished; any other status value
                                    // goes to the repay callback.
                                    if (orderStatus == 2){
                                        myLoanview.getMyLoanFinishSucccess(resp);
                                    }else {
                                        myLoanview.getMyLoanRepaySuccess(resp);
                                    }

                                } else {
                                    // An unsuccessful response shows its own description as the
                                    // tip.
                                    myLoanview.showTip(resp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (myLoanview.isActive()) {
                                // Loading is hidden before the error is shown, and the view
                                // chooses the text based on connectivity.
                                myLoanview.hideLoading();
                                myLoanview.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
