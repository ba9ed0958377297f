/*
 * Connects CreditFragment to its inflated layout. The constructor looks up four views by id into
 * the fragment's fields and routes clicks on the add-card row to onClick. unbind undoes all of it,
 * clearing the fields and the listener.
 */
package com.welrorio.mall.ui.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.CreditHeaderView;
import com.welrorio.mall.view.CreditServiceView;

public class CreditFragment_ViewBinding<T extends CreditFragment> implements Unbinder {
  protected T target;

  private View addCardView;

  @UiThread
  public CreditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at bind time rather than later.
    target.left = Utils.findRequiredViewAsType(source, R.id.credit_service_view_left, "field 'left'", CreditServiceView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.credit_service_view_right, "field 'right'", CreditServiceView.class);
    target.llShowBank = Utils.findRequiredViewAsType(source, R.id.ll_credit_show_bank, "field 'llShowBank'", LinearLayout.class);
    target.creditHeaderView = Utils.findRequiredViewAsType(source, R.id.credit_header_view, "field 'creditHeaderView'", CreditHeaderView.class);
    addCardView = Utils.findRequiredView(source, R.id.rl_credit_add_card, "method 'onClick'");
    // The debouncing listener filters rapid repeat clicks before onClick runs.
    addCardView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.right = null;
    target.llShowBank = null;
    target.creditHeaderView = null;

    // Removing the listener drops its reference to target, so the row no longer holds the
    // fragment.
    addCardView.setOnClickListener(null);
    addCardView = null;

    this.target = null;
  }
}
