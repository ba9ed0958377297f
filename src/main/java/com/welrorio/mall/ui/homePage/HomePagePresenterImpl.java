/*
 * Loads the home page and recommended goods for HomePageFragment. Both calls read the saved user
 * token and send the request through APIService wrapped by ObservableDecorator. Each subscription
 * is recorded in one CompositeDisposable, which cancelObservable clears. Successful answers go to
 * the view's success callbacks, and failed ones go to showTip or showError.
 */
package com.welrorio.mall.ui.homePage;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.HomePageResp;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.tools.SpUtils;

public class HomePagePresenterImpl implements HomePageContract.HomePagePresener {

    private HomePageContract.HomePageView homePageView;
    private Context context;
    private APIService apiService;
    /**
     * Shared by both requests, and each subscription adds its Disposable here in onSubscribe.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public HomePagePresenterImpl(Context context, HomePageContract.HomePageView homePageView, APIService apiService) {
        this.context = context;
        this.homePageView = homePageView;
        this.apiService = apiService;
    }

    @Override
    public void getHomePageData() {
        // A missing token is sent as an empty string instead of skipping the request.
        String token = SpUtils.getString( "key_user_token","" );
        ObservableDecorator.decorate( apiService.getHomePageData(token) ).subscribe(new Observer<HomePageResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull HomePageResp homePageResp) {
                if(homePageResp != null && homePageResp.isSuccess()){
                    homePageView.getHomePageDataSuccess( homePageResp );
                }else {
                    // A home page answer that is not successful is only shown as a tip, so it does
                    // not touch the fragment's page counter.
                    homePageView.showTip( homePageResp.getDescription() );
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport or parsing failures pass the throwable's message, which can be null.
                homePageView.showError( e.getMessage() );
            }

            @Override
            public void onComplete() {

            }
        } );
    }

    @Override
    public void getRecommendGoods(int pageNum) {
        String token = SpUtils.getString( "key_user_token","" );
        ObservableDecorator.decorate( apiService.getRecommend(token,pageNum) ).subscribe(new Observer<RecommendResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull RecommendResp recommendResp) {
                if(recommendResp != null && recommendResp.isSuccess()){
                    homePageView.getRecommndGoodsSuccess( recommendResp );
                }else {
                    // A recommend answer that is not successful goes to showError. The fragment
                    // then stops its indicator and takes back a load-more page.
                    homePageView.showError( recommendResp.getDescription() );
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                homePageView.showError( e.getMessage() );
            }

            @Override
            public void onComplete() {

            }
        } );
    }

    /**
     * clear() rather than dispose() leaves the composite usable, so requests started after this
     * call are still tracked.
     */
    @Override
    public void cancelObservable() {
        // Drops the running requests, so their answers no longer reach the view.
        disposables.clear();
    }
}
