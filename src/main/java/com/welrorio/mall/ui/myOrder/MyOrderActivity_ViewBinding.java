/*
 * ButterKnife view binding for MyOrderActivity. The constructor looks up each of the eight
 * annotated views by resource id and assigns it to the activity field; findRequiredViewAsType
 * throws if a view is missing or has another type. unbind nulls those fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.welrorio.mall.ui.myOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.MyTabHost;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mthAll = Utils.findRequiredViewAsType(source, R.id.mth_all, "field 'mthAll'", MyTabHost.class);
    target.mthPay = Utils.findRequiredViewAsType(source, R.id.mth_pay, "field 'mthPay'", MyTabHost.class);
    target.mthSend = Utils.findRequiredViewAsType(source, R.id.mth_send, "field 'mthSend'", MyTabHost.class);
    target.mthReceive = Utils.findRequiredViewAsType(source, R.id.mth_receive, "field 'mthReceive'", MyTabHost.class);
    target.mthFinish = Utils.findRequiredViewAsType(source, R.id.mth_finish, "field 'mthFinish'", MyTabHost.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_my_order, "field 'ptr'", PtrClassicFrameLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_my_order, "field 'rcv'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mthAll = null;
    target.mthPay = null;
    target.mthSend = null;
    target.mthReceive = null;
    target.mthFinish = null;
    target.ptr = null;
    target.rcv = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
