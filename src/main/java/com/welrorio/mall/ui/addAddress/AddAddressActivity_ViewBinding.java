/*
 * Binds the address screen's views to the activity's fields and routes clicks on the area row, the
 * save button and the default-address row to the activity's single onClick method. The constructor
 * finds each required view in the source view and keeps the three clickable views so that unbind
 * can detach their listeners. unbind then nulls the activity's fields and its own target, and a
 * second unbind call throws.
 */
package com.welrorio.mall.ui.addAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.TitleBar;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  private View llAreaView;

  private View btnSaveView;

  private View llDefaultView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_add_address_area, "field 'tvArea'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.add_address_title_bar, "field 'titleBar'", TitleBar.class);
    target.etFullAddress = Utils.findRequiredViewAsType(source, R.id.et_address_full_address, "field 'etFullAddress'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_address_mobile, "field 'etMobile'", EditText.class);
    // The area row is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_add_area, "field 'llAra' and method 'onClick'");
    target.llAra = Utils.castView(view, R.id.ll_add_area, "field 'llAra'", LinearLayout.class);
    llAreaView = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to doClick, which
    // forwards them to the activity's onClick; that method switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_address_receiver, "field 'etReceiver'", EditText.class);
    target.ivChoice = Utils.findRequiredViewAsType(source, R.id.iv_choice_default_address, "field 'ivChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_commit, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_commit, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The default row has no field, only a click handler, so its only reference is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_set_default_address, "method 'onClick'");
    llDefaultView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvArea = null;
    target.titleBar = null;
    target.etFullAddress = null;
    target.etMobile = null;
    target.llAra = null;
    target.etReceiver = null;
    target.ivChoice = null;
    target.btnSave = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // the activity through their listeners.
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;

    this.target = null;
  }
}
