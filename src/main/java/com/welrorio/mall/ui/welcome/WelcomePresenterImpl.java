/*
 * Fetches the credit-display flag through APIService, wraps the call with ObservableDecorator and
 * subscribes an observer that forwards the result to the view. onSubscribe stores the Disposable
 * so that cancelObservable, called from the activity's onDestroy, can stop delivery. Before
 * subscription the Disposable is null and cancelling does nothing. A non-null response goes to the
 * view's isShowCredit; a null response or an error goes to showError.
 */
package com.welrorio.mall.ui.welcome;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.WelcomeResp;

public class WelcomePresenterImpl implements WelcomeContract.WelcomePresenter {

    private WelcomeContract.WelcomeView welcomeView;
    private APIService apiService;
    private Context context;
    private Observer<WelcomeResp> observer;
    Observable<WelcomeResp> observable;
    private Disposable disposable;

    public WelcomePresenterImpl(WelcomeContract.WelcomeView welcomeView, APIService apiService) {
        this.welcomeView = welcomeView;
        this.apiService = apiService;
        this.context = welcomeView.getContext();
    }

    @Override
    public void isShowCredit() {
        observable = apiService.isShowCredit();
        // The decorated observable replaces the field; cancelObservable disposes its subscription.
        observable = ObservableDecorator.decorate(observable);
        observer = new Observer<WelcomeResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept so that cancelObservable can stop delivery if the screen is destroyed while
                // the request runs.
                disposable = d;
            }

            @Override
            public void onNext(@NonNull WelcomeResp welcomeResp) {
                if (welcomeResp != null) {
                    welcomeView.isShowCredit(welcomeResp);
                } else {
                    welcomeView.showError("");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The throwable's message may be null; WelcomeActivity's showError does not read
                // the text.
                welcomeView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
    }

    /**
     * Disposable.dispose is idempotent, so a repeated cancel has no further effect.
     */
    public void cancelObservable() {
        try {
            if (disposable != null) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
