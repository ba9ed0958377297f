/*
 * Binds the pull-to-refresh frame and the RecyclerView of the history screen to the activity's
 * fields. The constructor finds each by id in the source view, checks its type and assigns it.
 * unbind nulls both fields and drops the target.
 */
package com.welrorio.mall.ui.browserHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BrowserHistoryActivity_ViewBinding<T extends BrowserHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrowserHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_browser_history, "field 'ptr'", PtrClassicFrameLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_browser_history, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptr = null;
    target.rcv = null;

    this.target = null;
  }
}
