/*
 * Runs the search-detail screen's network requests. Each method calls one APIService endpoint,
 * wraps it with ObservableDecorator, and reports the outcome to the view given at construction.
 * doSearch and getSearchHot act only while the view reports isActive, show a loading indicator
 * first, and check isActive again before touching the view in callbacks. getRecommendGoods does
 * none of these checks. A successful response goes to the view's result method, a failed
 * response's description goes to showTip or showError, and a transport error's message goes to
 * showError.
 */
package com.welrorio.mall.ui.searchDetail;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.SearchDetailResp;
import com.welrorio.mall.resp.SearchHotResp;
import com.welrorio.mall.tools.SpUtils;

public class SearchDetailPresenterImpl implements SearchDetailContract.SearchDetailPresenter {

    /**
     * Used both as the sink for results and as the source of the Context.
     */
    private SearchDetailContract.SearchDetailView searchDetailView;
    private APIService apiService;
    private Context context;

    /**
     * getContext is called here, so the view must already be able to supply a Context when the
     * presenter is built.
     */
    public SearchDetailPresenterImpl(SearchDetailContract.SearchDetailView searchDetailView, APIService apiService) {
        this.apiService = apiService;
        this.searchDetailView = searchDetailView;
        this.context = searchDetailView.getContext();
    }

    @Override
    public void doSearch(String keyword,int page,String sort, String order, String o, String orderId) {
        // While the view is inactive the request is not sent and no loading indicator appears.
        if (searchDetailView.isActive()){
            searchDetailView.showLoading();
            ObservableDecorator.decorate(apiService.searchByJump(keyword,page,sort,order,o,orderId))
                    .subscribe(new Observer<SearchDetailResp>() {
                        // The Disposable is not kept, so an in-flight request cannot be cancelled
                        // from here; the isActive rechecks in the callbacks cover a view that went
                        // away.
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull SearchDetailResp resp) {
                            // Checks again because the view may have become inactive while the
                            // request was in flight; only then is loading hidden.
                            if (searchDetailView.isActive()){
                                searchDetailView.hideLoading();
                                // A non-null response with isSuccess() goes to the result
                                // callback; otherwise its description is shown as a tip.
                                if (resp != null && resp.isSuccess()){
                                    searchDetailView.getSearchDetailResult(resp);

                                }else {
                                    searchDetailView.showTip(resp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Transport failure: hides loading and passes the throwable's message,
                            // which the view may replace when offline.
                            if (searchDetailView.isActive()){
                                searchDetailView.hideLoading();
                                searchDetailView.showError(e.getMessage());
                            }
                        }

                        // Nothing to do here, because loading is already hidden in onNext or
                        // onError.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void getSearchHot() {
        if (searchDetailView.isActive()){
            searchDetailView.showLoading();
            // Sends the user token stored under key_user_token with the hot-search request.
            ObservableDecorator.decorate(apiService.doSearchHot(SpUtils.getString("key_user_token", "")))
                    .subscribe(new Observer<SearchHotResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull SearchHotResp resp) {
                            if (searchDetailView.isActive()){
                                searchDetailView.hideLoading();
                                if (resp != null && resp.isSuccess()){
                                    searchDetailView.getSearchHot(resp);
                                }else {
                                    searchDetailView.showTip(resp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (searchDetailView.isActive()) {
                                searchDetailView.hideLoading();
                                searchDetailView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    @Override
    public void getRecommendGoods(int pageNum) {
        // Unlike the other two methods, this one has no isActive check and no loading indicator,
        // and callbacks reach the view unconditionally.
        ObservableDecorator.decorate(apiService.getRecommend(SpUtils.getString("key_user_token",""),pageNum))
                .subscribe(new Observer<RecommendResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull RecommendResp resp) {
                        if (resp != null && resp.isSuccess()){
                            searchDetailView.getRecommndGoodsSuccess(resp);
                        }else{
                            // A failed recommendation response is reported through showError, not
                            // showTip.
                            searchDetailView.showError(resp.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        searchDetailView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
