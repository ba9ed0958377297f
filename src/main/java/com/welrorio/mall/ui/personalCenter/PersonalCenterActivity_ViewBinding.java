/*
 * Wires PersonalCenterActivity to its layout. The constructor looks up the avatar ImageView into
 * target.ivImg and gives each of the three rows a debouncing click listener that forwards to
 * target.onClick. unbind reverses this by nulling the field, removing the listeners and dropping
 * the target. The constructor runs on the UI thread with the inflated root view, and ButterKnife's
 * required lookups throw if an id is missing from the layout.
 */
package com.welrorio.mall.ui.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  protected T target;

  /**
   * The rows are kept so that unbind can remove their listeners.
   */
  private View view2131755316;

  private View view2131755318;

  private View view2131755319;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_personal_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_img, "method 'onClick'");
    view2131755316 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_sex, "method 'onClick'");
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_birthday, "method 'onClick'");
    view2131755319 = view;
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;

    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;

    this.target = null;
  }
}
