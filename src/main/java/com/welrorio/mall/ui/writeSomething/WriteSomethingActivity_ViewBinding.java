/*
 * Wires the activity's et and btn fields to their views by id when constructed, and clears them on
 * unbind. A missing view or a wrong view type fails in the constructor. A second unbind throws,
 * because target is already null.
 */
package com.welrorio.mall.ui.writeSomething;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class WriteSomethingActivity_ViewBinding<T extends WriteSomethingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WriteSomethingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_write_some, "field 'btn'", Button.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_write_some, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;
    target.et = null;

    // Nulling target marks the binding as spent, so the check above rejects later calls.
    this.target = null;
  }
}
