/*
 * Pairs the splash view and presenter: the presenter fetches the credit flag and can cancel that
 * request, and the view receives the response.
 */
package com.welrorio.mall.ui.welcome;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.WelcomeResp;

public class WelcomeContract {
    public interface WelcomeView extends MvpBaseView<WelcomePresenter> {
        void isShowCredit(WelcomeResp welcomeResp);
    }

    public interface WelcomePresenter extends MvpBasePresenter {
        void isShowCredit();

        void cancelObservable();
    }
}
