/*
 * Connects MessageActivity's annotated view fields to views in a layout and later releases them.
 * The constructor looks up each id under source and assigns the view to the matching field of
 * target, checking the type where one is given. unbind clears those fields and the stored target,
 * and it can succeed only once.
 */
package com.welrorio.mall.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout that drops one of these ids therefore fails at bind
    // time.
    target.ptrOrder = Utils.findRequiredViewAsType(source, R.id.ptr_message_order, "field 'ptrOrder'", PtrClassicFrameLayout.class);
    target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_message_order, "field 'rcvOrder'", RecyclerView.class);
    target.ptrOs = Utils.findRequiredViewAsType(source, R.id.ptr_message_os, "field 'ptrOs'", PtrClassicFrameLayout.class);
    target.rcvOs = Utils.findRequiredViewAsType(source, R.id.rcv_message_os, "field 'rcvOs'", RecyclerView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_message_order, "field 'rlOrder'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_message_order, "field 'tvOrder'", TextView.class);
    // vOrder and vOs are held as plain View, so no type check is made for them.
    target.vOrder = Utils.findRequiredView(source, R.id.view_message_order, "field 'vOrder'");
    target.rlOs = Utils.findRequiredViewAsType(source, R.id.rl_message_os, "field 'rlOs'", RelativeLayout.class);
    target.tvOs = Utils.findRequiredViewAsType(source, R.id.tv_message_os, "field 'tvOs'", TextView.class);
    target.vOs = Utils.findRequiredView(source, R.id.view_message_os, "field 'vOs'");
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrOrder = null;
    target.rcvOrder = null;
    target.ptrOs = null;
    target.rcvOs = null;
    target.rlOrder = null;
    target.tvOrder = null;
    target.vOrder = null;
    target.rlOs = null;
    target.tvOs = null;
    target.vOs = null;
    target.rlEmpty = null;

    // Dropping the reference releases the activity from this binding object.
    this.target = null;
  }
}
