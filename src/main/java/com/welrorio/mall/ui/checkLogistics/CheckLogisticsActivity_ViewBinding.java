/*
 * Finds the activity's pull-to-refresh frame and list by id in the source view and assigns them to
 * its package-private fields; unbind clears them.
 */
package com.welrorio.mall.ui.checkLogistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CheckLogisticsActivity_ViewBinding<T extends CheckLogisticsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckLogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into its error message.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_logistics_info, "field 'ptr'", PtrFrameLayout.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl_logistics_info, "field 'rcl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptr = null;
    target.rcl = null;

    this.target = null;
  }
}
