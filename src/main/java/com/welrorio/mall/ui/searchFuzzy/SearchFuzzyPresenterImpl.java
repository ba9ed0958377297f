/*
 * Runs the fuzzy-search screen's two network requests and reports what comes back to the view.
 * Each request is wrapped by ObservableDecorator.decorate before it is subscribed. Successful
 * responses go to the matching view callback, unsuccessful ones to showTip with the response
 * description, and errors to showError. The view passed to the constructor also supplies the
 * stored context.
 */
package com.welrorio.mall.ui.searchFuzzy;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.SearchFuzzyResp;
import com.welrorio.mall.resp.SearchHotResp;
import com.welrorio.mall.tools.SpUtils;

public class SearchFuzzyPresenterImpl implements SearchFuzzyContract.SearchFuzzyPresenter {

    private APIService apiService;

    private Context context;

    private SearchFuzzyContract.SearchFuzzyView searchFuzzyView;

    public SearchFuzzyPresenterImpl(SearchFuzzyContract.SearchFuzzyView searchFuzzyView, APIService apiService) {
        this.apiService = apiService;
        this.searchFuzzyView = searchFuzzyView;
        // The context is read only once, here, so the view must be able to supply it at
        // construction.
        this.context = searchFuzzyView.getContext();
    }

    @Override
    public void doSearch(String str) {
        // When the view is not active, nothing runs: no loading indicator is shown and no request
        // is made.
        if (searchFuzzyView.isActive()) {
            searchFuzzyView.showLoading();
            ObservableDecorator.decorate(apiService.searchByFuzzy(str))
                    .subscribe(new Observer<SearchFuzzyResp>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull SearchFuzzyResp resp) {
                            // Checked again because the response can arrive after the view has
                            // gone inactive; in that case the result is dropped and the loading
                            // indicator is left as it is.
                            if (searchFuzzyView.isActive()) {
                                searchFuzzyView.hideLoading();
                                // A response whose isSuccess is false has its description shown as
                                // a tip instead of being passed on as a result.
                                if (resp != null && resp.isSuccess()) {
                                    searchFuzzyView.getSearchResult(resp);
                                } else {
                                    searchFuzzyView.showTip(resp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (searchFuzzyView.isActive()) {
                                searchFuzzyView.hideLoading();
                                searchFuzzyView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void getHotSearch() {

        // The token stored under key_user_token is sent with the request, and an empty string is
        // passed as the fallback value.
        ObservableDecorator.decorate(apiService.doSearchHot(SpUtils.getString("key_user_token","")))
                .subscribe(new Observer<SearchHotResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SearchHotResp searchHotResp) {
                        if(searchHotResp != null && searchHotResp.isSuccess()) {
                            searchFuzzyView.getHotSearchSuccess(searchHotResp);
                        } else {
                            searchFuzzyView.showTip(searchHotResp.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        searchFuzzyView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
