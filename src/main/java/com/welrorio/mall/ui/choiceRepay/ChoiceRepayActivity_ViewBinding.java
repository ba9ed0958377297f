/*
 * Binds the pay-methods container, the pay button and the amount text from the source view into
 * the activity's fields. The activity needs these before initIntent writes the amount and before
 * initPayMoreArea searches inside the container. unbind nulls the three fields and then its own
 * target, so a second call throws IllegalStateException.
 */
package com.welrorio.mall.ui.choiceRepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class ChoiceRepayActivity_ViewBinding<T extends ChoiceRepayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceRepayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when its id is missing or the view has another
    // type.
    target.llPayMoreStyle = Utils.findRequiredViewAsType(source, R.id.pay_more_style, "field 'llPayMoreStyle'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_do_repay, "field 'btn'", Button.class);
    target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tv_repay, "field 'tvRepay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPayMoreStyle = null;
    target.btn = null;
    target.tvRepay = null;

    this.target = null;
  }
}
