/*
 * Binds the two views of the bank card screen to the activity's fields. The constructor finds each
 * by id in the source view, checks its type and assigns it. unbind nulls both fields and drops the
 * target.
 */
package com.welrorio.mall.ui.bankCardList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class BankCardListActivity_ViewBinding<T extends BankCardListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankCardListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llBankList = Utils.findRequiredViewAsType(source, R.id.ll_bank_list, "field 'llBankList'", LinearLayout.class);
    target.rlAddBank = Utils.findRequiredViewAsType(source, R.id.rl_credit_add_card, "field 'rlAddBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBankList = null;
    target.rlAddBank = null;

    this.target = null;
  }
}
