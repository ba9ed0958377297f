package com.welrorio.mall.ui.welcome;

import android.content.Context;

import b.a.ae;
import b.a.b.f_2;
import b.a.c.c_2;
import b.a.m.a_2;
import b.a.y;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.WelcomeResp;

/**
 * Fetches the show-credit setting and forwards it to the view. A null item or any error goes to
 * showError, and the welcome view treats that as finished.
 */
public class WelcomePresenterImpl implements WelcomeContract.WelcomePresenter {

    private WelcomeContract.WelcomeView welcomeView;
    private APIService apiService;
    private Context context;
    private ae<WelcomeResp> observer;
    y<WelcomeResp> observable;

    public WelcomePresenterImpl(WelcomeContract.WelcomeView welcomeView, APIService apiService) {
        this.welcomeView = welcomeView;
        this.apiService = apiService;
        // The view must already return a Context when this constructor runs.
        this.context = welcomeView.getContext();
    }

    @Override
    public void isShowCredit() {
        observable = apiService.isShowCredit();
        // The decorated observable replaces the field, so cancelObservable acts on the decorated
        // one.
        observable = ObservableDecorator.decorate(observable);
        observer = new ae<WelcomeResp>() {
            @Override
            public void onSubscribe(@f_2 c_2 d) {

            }

            @Override
            public void onNext(@f_2 WelcomeResp welcomeResp) {
                if (welcomeResp != null) {
                    welcomeView.isShowCredit(welcomeResp);
                } else {
                    welcomeView.showError("");
                }
            }

            @Override
            public void onError(@f_2 Throwable e) {
                welcomeView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.d(observer);
    }

    /**
     * Skips the call when isShowCredit was never run. Exceptions are printed and not rethrown.
     */
    public void cancelObservable() {
        try {
            if (observable != null) {
                observable.r(a_2.oI());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
