/*
 * Binds each view field of OrderDetailActivity from the inflated layout and later releases them.
 * The constructor looks up every id in source and casts the view to the field's type.
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong type, and uses the
 * quoted field name in its message. unbind sets every field and the target to null, so the
 * activity must not touch these views afterwards, and a second unbind throws
 * IllegalStateException.
 */
package com.welrorio.mall.ui.orderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field here matches an @BindView in OrderDetailActivity, so adding a bound view there
    // needs a matching line here and another in unbind.
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_express, "field 'llExpress'", LinearLayout.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_express, "field 'tvExpress'", TextView.class);
    target.tvExpressDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_express_date, "field 'tvExpressDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvAddress'", TextView.class);
    target.llGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_goods, "field 'llGoodsList'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay, "field 'tvPay'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_send, "field 'tvSend'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvGoodsStages = Utils.findRequiredViewAsType(source, R.id.goods_stages, "field 'tvGoodsStages'", TextView.class);
    target.tvSingleRepay = Utils.findRequiredViewAsType(source, R.id.single_repay, "field 'tvSingleRepay'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llExpress = null;
    target.tvExpress = null;
    target.tvExpressDate = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llGoodsList = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvPay = null;
    target.tvSend = null;
    target.tvGoodsPrice = null;
    target.tvExpressPrice = null;
    target.tvGoodsStages = null;
    target.tvSingleRepay = null;
    target.tvStatus = null;

    this.target = null;
  }
}
