/*
 * Connects MallFragment's annotated fields to views in the inflated layout, and routes clicks on
 * the search, category and cart views to MallFragment.onClick. The constructor looks up each view
 * by id and wraps each click in a DebouncingOnClickListener. unbind clears the fields and
 * listeners, and it may run only once: a second call throws.
 */
package com.welrorio.mall.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.HeaderGridView;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The three click views are kept so that unbind can remove their listeners.
   */
  private View view2131755449;

  private View view2131755448;

  private View view2131755220;

  @UiThread
  public MallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The string names the field in
    // that error.
    target.rlSingleNumber = Utils.findRequiredViewAsType(source, R.id.rl_mall_number_single, "field 'rlSingleNumber'", RelativeLayout.class);
    target.rlMultitudeNumber = Utils.findRequiredViewAsType(source, R.id.rl_mall_number_multitude, "field 'rlMultitudeNumber'", RelativeLayout.class);
    target.tvMultitudeNumber = Utils.findRequiredViewAsType(source, R.id.tv_mall_number_multitude, "field 'tvMultitudeNumber'", TextView.class);
    target.hgv = Utils.findRequiredViewAsType(source, R.id.hgv_mall, "field 'hgv'", HeaderGridView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_mall_goods, "field 'llGoods'", LinearLayout.class);
    view2131755449 = Utils.findRequiredView(source, R.id.ll_mall_shopping_car, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap opens only one screen.
    view2131755449.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131755448 = Utils.findRequiredView(source, R.id.ll_mall_sort, "method 'onClick'");
    view2131755448.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131755220 = Utils.findRequiredView(source, R.id.search_main, "method 'onClick'");
    view2131755220.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSingleNumber = null;
    target.rlMultitudeNumber = null;
    target.tvMultitudeNumber = null;
    target.hgv = null;
    target.llGoods = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    view2131755449.setOnClickListener(null);
    view2131755449 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;

    this.target = null;
  }
}
