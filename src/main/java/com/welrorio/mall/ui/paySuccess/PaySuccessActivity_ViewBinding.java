/*
 * Connects PaySuccessActivity's fields and click handler to the views in source, and undoes this
 * on unbind. The constructor looks up the grid and the remind text view by id and sets them on the
 * target. It gives both buttons listeners that call target.onClick and keeps the two button views
 * so unbind can detach those listeners. unbind clears the fields and listeners and then clears
 * target.
 */
package com.welrorio.mall.ui.paySuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.MyGridView;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  private View view2131755313;

  private View view2131755314;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so the activity never gets a null field here.
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.mgv_pay_success, "field 'myGridView'", MyGridView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_success_check, "method 'onClick'");
    view2131755313 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_success_gohome, "method 'onClick'");
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myGridView = null;
    target.tvRemind = null;

    // Listeners are removed so the buttons no longer point to the activity after unbinding.
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;

    this.target = null;
  }
}
