/*
 * Pairs the password-change view, which adds a success callback, with a presenter that sends the
 * old and new passwords.
 */
package com.welrorio.mall.ui.setPayPsd;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;

public class SetPayPsdContract {
    public interface SetPayPsdView extends MvpBaseView<SetPayPsdPresenter> {
        void SetPayPsdSuccess();
    }

    public interface SetPayPsdPresenter extends MvpBasePresenter {
        void modifyPayPsd(String oldPsd,  String newPsd);
    }
}
