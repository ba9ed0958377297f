/*
 * Connects PayMainActivity's annotated view fields and click handler to a layout. The constructor
 * finds each view by resource ID and stores it in the matching field of the target. It also hooks
 * the commit button and the more-payments row to target.onClick through debouncing listeners.
 * unbind reverses all of this, and it can run only once per instance.
 */
package com.welrorio.mall.ui.payMain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorio.mall.R;
import com.welrorio.mall.view.MyGridView;
import com.welrorio.mall.view.PayMainStagesView;

public class PayMainActivity_ViewBinding<T extends PayMainActivity> implements Unbinder {
    /**
     * Becomes null after unbind; this is also how a second unbind is detected.
     */
    protected T target;

    /**
     * Both clickable views are kept here only so unbind can remove their listeners.
     */
    private View view2131755307;
    private View view2131755209;

    @UiThread
    public PayMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the ID is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.mgv_pay_main, "field 'myGridView'", MyGridView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_main_top_price, "field 'tvPrice'", TextView.class);
        target.payMainStagesView = Utils.findRequiredViewAsType(source, R.id.pay_main_stages_view, "field 'payMainStagesView'", PayMainStagesView.class);
        // The view is fetched once and then cast, so the same instance both fills the field and
        // gets the click listener.
        view = Utils.findRequiredView(source, R.id.btn_pay_main_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_pay_main_commit, "field 'btnCommit'", Button.class);
        view2131755307 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap cannot submit payment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivMoreStyle = Utils.findRequiredViewAsType(source, R.id.iv_pay_more_style, "field 'ivMoreStyle'", ImageView.class);
        target.llPayMoreStyle = Utils.findRequiredViewAsType(source, R.id.pay_more_style, "field 'llPayMoreStyle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_more_style, "field 'rlPayMoreControl' and method 'onClick'");
        target.rlPayMoreControl = Utils.castView(view, R.id.rl_pay_more_style, "field 'rlPayMoreControl'", RelativeLayout.class);
        view2131755209 = view;
        // Taps on the more-payments row reach the same onClick, which tells the two views apart by
        // ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails fast instead of dereferencing the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myGridView = null;
        target.tvPrice = null;
        target.payMainStagesView = null;
        target.btnCommit = null;
        target.ivMoreStyle = null;
        target.llPayMoreStyle = null;
        target.rlPayMoreControl = null;
        target.scrollView = null;

        // Removing the listeners stops these views from holding a reference to the finished
        // activity.
        view2131755307.setOnClickListener(null);
        view2131755307 = null;
        view2131755209.setOnClickListener(null);
        view2131755209 = null;

        this.target = null;
    }
}
