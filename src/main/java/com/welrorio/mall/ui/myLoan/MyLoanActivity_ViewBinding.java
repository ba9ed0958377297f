/*
 * Connects the activity's ten view fields to views found by id in a source view, then clears them
 * on unbind. The constructor assigns every field from a required lookup. unbind nulls each field
 * and drops the target, so this object can unbind only once.
 */
package com.welrorio.mall.ui.myLoan;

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

public class MyLoanActivity_ViewBinding<T extends MyLoanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLoanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name labels the error raised when the id is
    // missing or has the wrong type.
    target.rlLoan = Utils.findRequiredViewAsType(source, R.id.rl_loan, "field 'rlLoan'", RelativeLayout.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'tvLoan'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    // The two underline views are stored as plain View, so they use the untyped lookup.
    target.viewLoan = Utils.findRequiredView(source, R.id.view_loan, "field 'viewLoan'");
    target.viewFinish = Utils.findRequiredView(source, R.id.view_finish, "field 'viewFinish'");
    target.ptrLoan = Utils.findRequiredViewAsType(source, R.id.ptr_loan, "field 'ptrLoan'", PtrClassicFrameLayout.class);
    target.ptrFinish = Utils.findRequiredViewAsType(source, R.id.ptr_finish, "field 'ptrFinish'", PtrClassicFrameLayout.class);
    target.rcvLoan = Utils.findRequiredViewAsType(source, R.id.rcv_loan, "field 'rcvLoan'", RecyclerView.class);
    target.rcvFinish = Utils.findRequiredViewAsType(source, R.id.rcv_finish, "field 'rcvFinish'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rlLoan = null;
    target.rlFinish = null;
    target.tvLoan = null;
    target.tvFinish = null;
    target.viewLoan = null;
    target.viewFinish = null;
    target.ptrLoan = null;
    target.ptrFinish = null;
    target.rcvLoan = null;
    target.rcvFinish = null;

    // Clearing the target is what makes any later unbind call fail.
    this.target = null;
  }
}
