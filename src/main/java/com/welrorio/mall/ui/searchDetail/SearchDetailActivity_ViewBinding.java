/*
 * Binds the search-detail screen's views to fields of a SearchDetailActivity and sends clicks on
 * four tab hosts and the back row to the activity's onClick. unbind reverses both steps. The
 * constructor runs once with the inflated root view. unbind may run only once, because it nulls
 * target and a second call throws. Each clickable view is also kept in a private field here, so
 * unbind can detach its listener even though the activity's own fields are cleared first.
 */
package com.welrorio.mall.ui.searchDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.MySearchView;
import com.welrorio.mall.view.MyTabHost;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchDetailActivity_ViewBinding<T extends SearchDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.mthRemind so unbind can remove this view's listener without relying on
   * the activity's field.
   */
  private View mthRemindView;

  private View mthSaleView;

  private View mthPriceView;

  private View mthSortView;

  private View llBackView;

  @UiThread
  public SearchDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when R.id.mth_remind is absent from source; the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.mth_remind, "field 'mthRemind' and method 'onClick'");
    target.mthRemind = Utils.castView(view, R.id.mth_remind, "field 'mthRemind'", MyTabHost.class);
    mthRemindView = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mth_sale, "field 'mthSale' and method 'onClick'");
    target.mthSale = Utils.castView(view, R.id.mth_sale, "field 'mthSale'", MyTabHost.class);
    mthSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mth_price, "field 'mthPrice' and method 'onClick'");
    target.mthPrice = Utils.castView(view, R.id.mth_price, "field 'mthPrice'", MyTabHost.class);
    mthPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mth_sort, "field 'mthSort' and method 'onClick'");
    target.mthSort = Utils.castView(view, R.id.mth_sort, "field 'mthSort'", MyTabHost.class);
    mthSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views only get field assignments and no click handlers, so no private copy is
    // kept for unbind.
    target.mySearchView = Utils.findRequiredViewAsType(source, R.id.my_search_view, "field 'mySearchView'", MySearchView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_search_detail, "field 'ptr'", PtrClassicFrameLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_search_detail, "field 'rcv'", RecyclerView.class);
    target.ptrNoResult = Utils.findRequiredViewAsType(source, R.id.ptr_no_result, "field 'ptrNoResult'", PtrClassicFrameLayout.class);
    target.rcvNoResult = Utils.findRequiredViewAsType(source, R.id.rcv_no_result, "field 'rcvNoResult'", RecyclerView.class);
    // ll_back is not stored on the activity; only its click is routed, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so it stops holding views after unbind.
    target.mthRemind = null;
    target.mthSale = null;
    target.mthPrice = null;
    target.mthSort = null;
    target.mySearchView = null;
    target.ptr = null;
    target.rcv = null;
    target.ptrNoResult = null;
    target.rcvNoResult = null;

    // Removing each listener drops the anonymous listener that refers to target, then the stored
    // view is released.
    mthRemindView.setOnClickListener(null);
    mthRemindView = null;
    mthSaleView.setOnClickListener(null);
    mthSaleView = null;
    mthPriceView.setOnClickListener(null);
    mthPriceView = null;
    mthSortView.setOnClickListener(null);
    mthSortView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    // Done last so a later unbind call fails at the check above.
    this.target = null;
  }
}
