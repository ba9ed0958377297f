/*
 * Binds the category screen for ButterKnife by finding four views by id and writing them into the
 * activity's fields. It attaches DebouncingOnClickListener instances to the back and search views,
 * and these forward clicks to target.onClick. The two click views are kept in fields so unbind can
 * detach their listeners. unbind clears every field and the target, and a second call throws.
 */
package com.welrorio.mall.ui.goodsCategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GoodsCategoryActivity_ViewBinding<T extends GoodsCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ll_category_back view so unbind can remove its listener.
   */
  private View view2131755219;

  /**
   * Holds the search_main view for the same reason.
   */
  private View view2131755220;

  @UiThread
  public GoodsCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_goods_category, "field 'rcv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_goods_category, "field 'ptr'", PtrClassicFrameLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_goods_category, "field 'fl'", FrameLayout.class);
    target.rlShoppingCar = Utils.findRequiredViewAsType(source, R.id.rl_mall_shopping_car, "field 'rlShoppingCar'", RelativeLayout.class);
    view2131755219 = Utils.findRequiredView(source, R.id.ll_category_back, "method 'onClick'");
    // The debouncing listener drops a click that follows another in quick succession, so a double
    // tap does not finish the screen or open search twice.
    view2131755219.setOnClickListener(new DebouncingOnClickListener() {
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
    // Throws when unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcv = null;
    target.ptr = null;
    target.fl = null;
    target.rlShoppingCar = null;

    // The listeners are removed before the references are dropped so the views no longer call back
    // into a released target.
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;

    this.target = null;
  }
}
