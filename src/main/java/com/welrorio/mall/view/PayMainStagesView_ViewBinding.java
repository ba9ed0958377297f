/*
 * Wires a PayMainStagesView to its inflated children. The constructor finds each required view,
 * casts it into the target's field and, for the four clickable ids, installs a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind reverses this: it
 * nulls the fields, removes the listeners and clears target, so the binding can be released only
 * once.
 */
package com.welrorio.mall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class PayMainStagesView_ViewBinding<T extends PayMainStagesView> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131755666;

  private View view2131755668;

  private View view2131755672;

  private View view2131755670;

  @UiThread
  public PayMainStagesView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_pay_stages_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_pay_stages_left, "field 'llLeft'", LinearLayout.class);
    view2131755666 = view;
    // Every click is forwarded to the same target.onClick, which tells the views apart by id. The
    // debouncing listener filters repeated clicks that come in too fast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_stages_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_pay_stages_right, "field 'llRight'", LinearLayout.class);
    view2131755668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_choice, "field 'llChoice' and method 'onClick'");
    target.llChoice = Utils.castView(view, R.id.ll_pay_choice, "field 'llChoice'", LinearLayout.class);
    view2131755670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivChoice = Utils.findRequiredViewAsType(source, R.id.iv_pay_choice, "field 'ivChoice'", ImageView.class);
    // The remind entry gets a listener but no field, because the target declares no field for it.
    view = Utils.findRequiredView(source, R.id.ll_pay_remind, "method 'onClick'");
    view2131755672 = view;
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
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLeft = null;
    target.llRight = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llChoice = null;
    target.ivChoice = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the target.
    view2131755666.setOnClickListener(null);
    view2131755666 = null;
    view2131755668.setOnClickListener(null);
    view2131755668 = null;
    view2131755670.setOnClickListener(null);
    view2131755670 = null;
    view2131755672.setOnClickListener(null);
    view2131755672 = null;

    this.target = null;
  }
}
