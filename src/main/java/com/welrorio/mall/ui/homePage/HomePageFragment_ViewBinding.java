/*
 * Connects HomePageFragment fields to views in its layout and routes clicks on the search and
 * message areas to the fragment's onClick. The constructor looks up each required view by id. It
 * keeps the two clickable views so unbind can detach their listeners and then null every bound
 * field.
 */
package com.welrorio.mall.ui.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  private View view2131755220;

  private View view2131755221;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the layout lacks the id, rather
    // than leaving llSearch null.
    view = Utils.findRequiredView(source, R.id.search_main, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.search_main, "field 'llSearch'", LinearLayout.class);
    view2131755220 = view;
    // The debouncing listener filters clicks that follow too closely on one another. It forwards
    // the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_homepage_recommend, "field 'rcv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_homepage_recommend, "field 'ptr'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onClick'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    view2131755221 = view;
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
    // A second unbind call fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.rcv = null;
    target.ptr = null;
    target.llMsg = null;

    view2131755220.setOnClickListener(null);
    view2131755220 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;

    this.target = null;
  }
}
