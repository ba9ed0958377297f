/*
 * Defines both sides of the code screens. The view learns when a code was sent and when a change
 * succeeded, and the presenter sends codes and changes the login or payment password with one.
 */
package com.welrorio.mall.ui.inputCode;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;

public class InputCodeContract {

    public interface InputCodeView extends MvpBaseView<InputCodePresenter> {
        void getCodeSuccess();

        void modifyPsdByCodeSuccess();
    }

    public interface InputCodePresenter extends MvpBasePresenter {
        //获取验证码
        void getCode(String mobile, String sign);

        //验证码修改密码
        void modifyPsdByCode(String mobile, String userPass, String code);

        //验证码修改支付密码
        void modifyPayPsdByCode(String mobile, String payPassword, String code);
    }
}
