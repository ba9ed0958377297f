/*
 * Loads one page of browsing history for the view. getBrowserHistory shows loading and sends the
 * stored user token with the page number and size to the history API call, wrapped by
 * ObservableDecorator. When it is answered, loading is hidden, and a successful response goes to
 * getBrowserHistorySuccess while any other becomes a tip with its description. Errors hide loading
 * and pass the throwable's message to showError. The view's showTip also steps its page number
 * back, so every failure path undoes a load-more.
 */
package com.welrorio.mall.ui.browserHistory;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BrowserHistoryResp;
import com.welrorio.mall.tools.SpUtils;

public class BrowserHistoryPresenterImpl implements BrowserHistoryContract.BrowserHistoryPresenter {

    private BrowserHistoryContract.BrowserHistoryView browserHistoryView;
    private APIService apiService;
    private Context context;

    public BrowserHistoryPresenterImpl(BrowserHistoryContract.BrowserHistoryView browserHistoryView,
                                       APIService apiService){
        this.browserHistoryView = browserHistoryView;
        this.apiService = apiService;
        this.context = browserHistoryView.getContext();
    }

    @Override
    public void getBrowserHistory(int pageNum,int pageSize) {
        // With an inactive view no request is sent, so the view's already advanced page number is
        // not rolled back.
        if (browserHistoryView.isActive()) {
            browserHistoryView.showLoading();
            // The token is read on every call, with an empty string when none is stored.
            ObservableDecorator.decorate(apiService.getBrowserHistory(SpUtils.getString("key_user_token", ""), pageNum,pageSize)).subscribe(new Observer<BrowserHistoryResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable disposable) {

                }

                @Override
                public void onNext(@NonNull BrowserHistoryResp browserHistoryResp) {
                    if (browserHistoryView.isActive()) {
                        browserHistoryView.hideLoading();
                        // Only a non-null response that reports success reaches the view;
                        // otherwise its description goes to showTip.
                        if(browserHistoryResp != null && browserHistoryResp.isSuccess()){
                            browserHistoryView.getBrowserHistorySuccess(browserHistoryResp);
                        }else{
                            browserHistoryView.showTip(browserHistoryResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    if (browserHistoryView.isActive()) {
                        browserHistoryView.hideLoading();
                        // The view may replace this message with its disconnect text when offline.
                        browserHistoryView.showError(throwable.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

}
