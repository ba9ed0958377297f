/*
 * Binds the fuzzy-search screen's views into fields of a SearchFuzzyActivity and clears them
 * again. The constructor looks up each view in the source by resource id and casts it to the
 * field's type. unbind nulls the same fields and drops the target, so it can run only once per
 * binding.
 */
package com.welrorio.mall.ui.searchFuzzy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.MyAutoLayout;
import com.welrorio.mall.view.MySearchView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 *模糊搜索界面
 */
public class SearchFuzzyActivity_ViewBinding<T extends SearchFuzzyActivity> implements Unbinder {
  /**
   * Held until unbind runs; after that, null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SearchFuzzyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must hold all seven views.
    target.mySearchView = Utils.findRequiredViewAsType(source, R.id.my_search_view, "field 'mySearchView'", MySearchView.class);
    target.llZui = Utils.findRequiredViewAsType(source, R.id.ll_zuijin, "field 'llZui'", LinearLayout.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_search, "field 'ptr'", PtrClassicFrameLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcv'", RecyclerView.class);
    target.malHot = Utils.findRequiredViewAsType(source, R.id.my_auto_layout_hot, "field 'malHot'", MyAutoLayout.class);
    target.malZui = Utils.findRequiredViewAsType(source, R.id.my_auto_layout_zuijin, "field 'malZui'", MyAutoLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mySearchView = null;
    target.llZui = null;
    target.ptr = null;
    target.rcv = null;
    target.malHot = null;
    target.malZui = null;
    target.llBack = null;

    this.target = null;
  }
}
