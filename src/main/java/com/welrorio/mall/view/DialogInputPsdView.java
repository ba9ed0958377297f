/*
 * Code input that masks what is typed. The parent constructor's length filter and completion
 * callback stay in place, and only the input type is replaced. Its ResultListener adds nothing to
 * the parent's.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 支付密码输入框：与验证码输入框相同，输入的数字不显示
 */
public class DialogInputPsdView extends InputCodeView {

    public DialogInputPsdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public interface ResultListener extends InputCodeView.ResultListener {
    }
}
