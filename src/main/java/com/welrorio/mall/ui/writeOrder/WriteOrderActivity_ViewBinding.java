/*
 * Binds WriteOrderActivity's eight view fields to their layout ids and wires the address row's
 * click to onClick through a debouncing listener. The constructor looks each view up in source and
 * throws if a required view is missing or has another type. unbind nulls the fields, detaches the
 * listener and clears target, so a second unbind throws. The row view is kept in view2131755366 so
 * that unbind can detach its listener.
 */
package com.welrorio.mall.ui.writeOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.WriteOrderMainView;

public class WriteOrderActivity_ViewBinding<T extends WriteOrderActivity> implements Unbinder {
  protected T target;

  private View view2131755366;

  @UiThread
  public WriteOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message that names the field when the
    // lookup fails.
    target.writeOrderMainView = Utils.findRequiredViewAsType(source, R.id.write_order_main, "field 'writeOrderMainView'", WriteOrderMainView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddresss = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddresss'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_address_empty, "field 'tvEmpty'", TextView.class);
    target.llAddres = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddres'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_write_order_address, "method 'onClick'");
    view2131755366 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next main-thread frame,
    // so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.writeOrderMainView = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddresss = null;
    target.tvTotal = null;
    target.btnCommit = null;
    target.tvEmpty = null;
    target.llAddres = null;

    // Removing the listener stops the row from calling into an activity whose bindings are
    // cleared.
    view2131755366.setOnClickListener(null);
    view2131755366 = null;

    this.target = null;
  }
}
