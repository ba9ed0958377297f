/*
 * Declares the presenter and view interfaces that pair LoginAndRegisterActivity with its
 * presenter. The activity checks input and calls the presenter methods, and the presenter answers
 * through the view's success callbacks. In the activity, getEnterCodeSuccess runs the code-login
 * panel's countdown and getCodeSuccess runs the register panel's.
 */
package com.welrorio.mall.ui.loginAndregister;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.LoginResp;

public class LoginAndRegisterContract {

    public interface LoginAndRegisterPresenter extends MvpBasePresenter {
        /**
         * The activity passes codeFrom 1 from the code-login panel and 0 from registration.
         */
        void getCode(String mobile, String sign, int codeFrom);

        void doRegister(String mobile, String password, String code);

        /**
         * The activity sets Constant.CURRENT_LOGING_STYLE to 1 before this call, so loginSuccess
         * also stores the password.
         */
        void doLogin(String mobile, String password);

        void doLoginByCode(String mobile, String code);

        void jumpToForgetActivity(String mobile);
    }

    public interface LoginAndRegisterView extends MvpBaseView<LoginAndRegisterPresenter> {
        void loginSuccess(LoginResp resp);

        void registerSuccess(BaseResp resp);

        void getCodeSuccess(BaseResp resp);

        void getEnterCodeSuccess(BaseResp resp);
    }

}
