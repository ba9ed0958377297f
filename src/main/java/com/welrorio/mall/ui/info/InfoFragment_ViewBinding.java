package com.welrorio.mall.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
  protected T target;

  private View view2131755423;

  private View view2131755424;

  private View view2131755427;

  private View view2131755439;

  private View view2131755442;

  private View view2131755444;

  private View view2131755445;

  private View view2131755446;

  private View view2131755428;

  private View view2131755419;

  private View view2131755420;

  private View view2131755438;

  private View view2131755435;

  private View view2131755432;

  private View view2131755429;

  private View view2131755425;
  @UiThread
  public InfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_info_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_info_header, "field 'ivHeader'", ImageView.class);
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNeedRepay = Utils.findRequiredViewAsType(source, R.id.ll_need_repay, "field 'llNeedRepay'", LinearLayout.class);
    target.tvNeedRepayPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_repay_price, "field 'tvNeedRepayPrice'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_info_user_name, "field 'tvUserName'", TextView.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_info_my_point, "field 'tvPoint'", TextView.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_info_reminder, "field 'llReminder' and method 'onClick'");
    target.llReminder = Utils.castView(view, R.id.ll_info_reminder, "field 'llReminder'", LinearLayout.class);
    view2131755427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_loan, "method 'onClick'");
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_bank, "method 'onClick'");
    view2131755442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_record, "method 'onClick'");
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_help, "method 'onClick'");
    view2131755445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_about, "method 'onClick'");
    view2131755446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_my_order, "method 'onClick'");
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_setting, "method 'onClick'");
    view2131755419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_message, "method 'onClick'");
    view2131755420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_service, "method 'onClick'");
    view2131755438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_get, "method 'onClick'");
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_send, "method 'onClick'");
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_repay, "method 'onClick'");
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_point, "method 'onClick'");
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_point, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_wait_send_point, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_point, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.llNeedRepay = null;
    target.tvNeedRepayPrice = null;
    target.tvCardNumber = null;
    target.tvUserName = null;
    target.tvPoint = null;
    target.ivRedPoint = null;
    target.llReminder = null;
    target.tvs = null;

    view2131755423.setOnClickListener(null);
    view2131755423 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
    view2131755427.setOnClickListener(null);
    view2131755427 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755419.setOnClickListener(null);
    view2131755419 = null;
    view2131755420.setOnClickListener(null);
    view2131755420 = null;
    view2131755438.setOnClickListener(null);
    view2131755438 = null;
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;

    this.target = null;
  }
}
