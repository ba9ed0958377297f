/*
 * Fills the three fields GoodsListActivity marks with BindView by finding each id in the source
 * view and casting it to the field's type, and clears them again on unbind.
 */
package com.welrorio.mall.ui.goodsList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcv'", RecyclerView.class);
    target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PtrClassicFrameLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcv = null;
    target.ptrList = null;
    target.rcvList = null;

    this.target = null;
  }
}
