/*
 * Finds the four views of the code-entry screen in the source view and writes them into the
 * activity's package-visible fields. findRequiredViewAsType fails at bind time if an id is absent
 * or the view has another type. unbind nulls the same fields and the target, and works only once.
 */
package com.welrorio.mall.ui.forgetPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.CountDownView;
import com.welrorio.mall.view.InputCodeView;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownView.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_input_code, "field 'btnCode'", Button.class);
    target.inputCodeView = Utils.findRequiredViewAsType(source, R.id.input_code_view, "field 'inputCodeView'", InputCodeView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_input_code_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countDownView = null;
    target.btnCode = null;
    target.inputCodeView = null;
    target.tvMobile = null;

    this.target = null;
  }
}
