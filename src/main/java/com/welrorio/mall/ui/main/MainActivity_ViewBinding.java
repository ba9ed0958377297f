/*
 * Copies the main activity's frame container and bottom button bar from the layout into its
 * fields, and nulls both on unbind. findRequiredViewAsType throws when an id is absent or its view
 * has another type, so the layout and the field types must stay in step. Unbinding twice throws
 * IllegalStateException.
 */
package com.welrorio.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.BottomButtonBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.buttonBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_button_bar, "field 'buttonBottomBar'", BottomButtonBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flMain = null;
    target.buttonBottomBar = null;

    this.target = null;
  }
}
