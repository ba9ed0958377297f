/*
 * Fills AddressManagerActivity's view fields from the inflated layout and wires the new-address
 * button to the activity's onClick. The constructor runs when ButterKnife.bind is called on the
 * activity. unbind reverses it by clearing the fields and the listener.
 */
package com.welrorio.mall.ui.addressManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  private View viewAddressManagerNew;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and the field types must stay in step.
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_address_manager_list, "field 'llList'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_common_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitle'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAdd'", Button.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_manager_new, "method 'onClick'");
    viewAddressManagerNew = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llList = null;
    target.llBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.llEmpty = null;
    target.scrollView = null;

    viewAddressManagerNew.setOnClickListener(null);
    viewAddressManagerNew = null;

    this.target = null;
  }
}
