/*
 * Pairs the forgot-password view and presenter: the presenter requests a code and logs in with
 * mobile plus code, and reports back through getCodeSuccess or doForgetPsdLoginSuccess.
 */
package com.welrorio.mall.ui.forgetPassword;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.LoginResp;

public class ForgetPasswordContract {
    public interface ForgetPasswordView extends MvpBaseView<ForgetPasswordPresenter>{
        void getCodeSuccess();
        void doForgetPsdLoginSuccess(LoginResp loginResp);
    }

    public interface ForgetPasswordPresenter extends MvpBasePresenter{
        void getCode(String mobile,String sign);
        void doForgetPsdLogin(String mobile,String code);
    }
}
