/*
 * Pairs the credit screen's presenter, which loads credit info and can cancel that load, with the
 * view that receives the loaded result.
 */
package com.welrorio.mall.ui.credit;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.CreditInfoResp;

public class CreditContract {
    public interface CreditPresenter extends MvpBasePresenter {
        void getCreditInfo();

        void cancelObservable();
    }

    public interface CreditView extends MvpBaseView<CreditPresenter> {
        void getCreditInfoSuccess(CreditInfoResp creditInfoResp);
    }
}
