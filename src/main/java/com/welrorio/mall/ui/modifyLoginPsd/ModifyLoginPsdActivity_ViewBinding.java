/*
 * Connects the password activity's annotated fields to views in its layout and routes clicks on
 * seven views to its onClick method. The constructor looks up each view by id, assigns the typed
 * fields, and keeps every clicked view in a private field so unbind can later detach its listener.
 * Unbind clears the activity's fields, removes all seven listeners and finally drops the target,
 * which marks the binding as cleared.
 */
package com.welrorio.mall.ui.modifyLoginPsd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class ModifyLoginPsdActivity_ViewBinding<T extends ModifyLoginPsdActivity> implements Unbinder {
  /**
   * Null only after unbind; the guard in unbind uses this to reject a second call.
   */
  protected T target;

  /**
   * One field per clickable view; each exists only so unbind can remove the listener set in the
   * constructor.
   */
  private View view2131755265;

  private View view2131755267;

  private View view2131755269;

  private View view2131755234;

  private View view2131755236;

  private View view2131755270;

  private View view2131755240;

  @UiThread
  public ModifyLoginPsdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et_login_psd, "field 'et'", EditText.class);
    target.ivLook = Utils.findRequiredViewAsType(source, R.id.iv_login_psd_look, "field 'ivLook'", ImageView.class);
    // Views that are both a field and a click target are found once, then cast, so the same
    // instance serves both roles; the description string names them in the failure when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_login_psd_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_login_psd_forget, "field 'tvForget'", TextView.class);
    view2131755269 = view;
    // ButterKnife's debouncing listener drops a click arriving before the previous one has been
    // handled, so a fast double tap on a commit button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_psd_clear, "field 'llClear' and method 'onClick'");
    target.llClear = Utils.castView(view, R.id.ll_login_psd_clear, "field 'llClear'", LinearLayout.class);
    view2131755265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_new = Utils.findRequiredViewAsType(source, R.id.et_login_psd_new, "field 'et_new'", EditText.class);
    target.ivLook_new = Utils.findRequiredViewAsType(source, R.id.iv_login_psd_look_new, "field 'ivLook_new'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_login_psd_clear_new, "field 'llClear_new' and method 'onClick'");
    target.llClear_new = Utils.castView(view, R.id.ll_login_psd_clear_new, "field 'llClear_new'", LinearLayout.class);
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_input_old, "field 'llOld'", LinearLayout.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_input_new, "field 'llNew'", LinearLayout.class);
    // The eye and commit views have no field in the activity, so they are only looked up to attach
    // a listener and are never cast.
    view = Utils.findRequiredView(source, R.id.ll_login_psd_look, "method 'onClick'");
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_psd_look_new, "method 'onClick'");
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_psd_commit, "method 'onClick'");
    view2131755270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_psd_commit_new, "method 'onClick'");
    view2131755240 = view;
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
    // A second unbind fails here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et = null;
    target.ivLook = null;
    target.tvForget = null;
    target.llClear = null;
    target.et_new = null;
    target.ivLook_new = null;
    target.llClear_new = null;
    target.llOld = null;
    target.llNew = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the activity.
    view2131755269.setOnClickListener(null);
    view2131755269 = null;
    view2131755265.setOnClickListener(null);
    view2131755265 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755270.setOnClickListener(null);
    view2131755270 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;

    // Cleared last, after every field and listener, so the guard above trips only once cleanup is
    // finished.
    this.target = null;
  }
}
