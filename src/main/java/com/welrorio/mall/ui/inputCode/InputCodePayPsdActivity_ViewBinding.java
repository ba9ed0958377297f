/*
 * Connects InputCodePayPsdActivity's bound fields and its onClick handler to the views of an
 * inflated layout. The constructor finds each view by id in source and fills the fields. It puts a
 * DebouncingOnClickListener on the four clickable views, forwarding to target.onClick, and keeps
 * those views. unbind nulls the fields, removes those listeners and clears target, and it can
 * succeed only once.
 */
package com.welrorio.mall.ui.inputCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.CountDownView;
import com.welrorio.mall.view.InputCodeView;

public class InputCodePayPsdActivity_ViewBinding<T extends InputCodePayPsdActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * The four clicked views are held only so unbind can later detach their listeners.
   */
  private View view2131755234;

  private View view2131755236;

  private View view2131755240;

  private View view2131755239;

  @UiThread
  public InputCodePayPsdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or of the wrong type, so
    // the layout must contain every bound view.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownView.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_input_code, "field 'btnCode'", Button.class);
    target.inputCodeView = Utils.findRequiredViewAsType(source, R.id.input_code_view, "field 'inputCodeView'", InputCodeView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_input_code_mobile, "field 'tvMobile'", TextView.class);
    target.llInputNew = Utils.findRequiredViewAsType(source, R.id.ll_input_new, "field 'llInputNew'", LinearLayout.class);
    target.llGetCode = Utils.findRequiredViewAsType(source, R.id.ll_get_code, "field 'llGetCode'", LinearLayout.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_login_psd_new, "field 'etNew'", EditText.class);
    // One lookup serves both the field and the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_login_psd_clear_new, "field 'llclear' and method 'onClick'");
    target.llclear = Utils.castView(view, R.id.ll_login_psd_clear_new, "field 'llclear'", LinearLayout.class);
    view2131755234 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, which blocks double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_psd_look_new, "field 'llLook' and method 'onClick'");
    target.llLook = Utils.castView(view, R.id.ll_login_psd_look_new, "field 'llLook'", LinearLayout.class);
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLook = Utils.findRequiredViewAsType(source, R.id.iv_login_psd_look_new, "field 'ivLook'", ImageView.class);
    // The commit and back buttons only need listeners, so they are not cast or stored in fields.
    view = Utils.findRequiredView(source, R.id.btn_login_psd_commit_new, "method 'onClick'");
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onClick'");
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countDownView = null;
    target.btnCode = null;
    target.inputCodeView = null;
    target.tvMobile = null;
    target.llInputNew = null;
    target.llGetCode = null;
    target.etNew = null;
    target.llclear = null;
    target.llLook = null;
    target.ivLook = null;

    // Dropping the listeners removes the views' hold on the activity through target.
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;

    this.target = null;
  }
}
