/*
 * Pairs the view and presenter interfaces for changing the payment password, with the presenter
 * reporting success back to the view.
 */
package com.welrorio.mall.ui.modifyPayPsd;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;

public class ModifyPayPsdContract {
    public interface ModifyPayPsdView extends MvpBaseView<ModifyPayPsdPresenter> {
        void modifyPayPsdSuccess();
    }

    public interface ModifyPayPsdPresenter extends MvpBasePresenter {
        void modifyPayPsdByOld(String mobile, String newPsd, String oldPsd);
    }
}
