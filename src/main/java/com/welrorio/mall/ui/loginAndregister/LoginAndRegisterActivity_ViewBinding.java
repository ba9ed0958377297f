/*
 * Binds the five @BindView fields of LoginAndRegisterActivity to views found by id in a source
 * view, and sets them back to null on unbind.
 */
package com.welrorio.mall.ui.loginAndregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.LoginAndRegisterButton;

public class LoginAndRegisterActivity_ViewBinding<T extends LoginAndRegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null when an id is missing or has
    // another type, so initView can use these fields without null checks.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_login_and_register, "field 'btn'", LoginAndRegisterButton.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.view_login, "field 'llLogin'", LinearLayout.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.view_register, "field 'llRegister'", LinearLayout.class);
    target.llEnter = Utils.findRequiredViewAsType(source, R.id.view_enter, "field 'llEnter'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;
    target.llLogin = null;
    target.llRegister = null;
    target.llEnter = null;
    target.ivClose = null;

    // Dropping the target makes the binding single-use and releases the activity.
    this.target = null;
  }
}
