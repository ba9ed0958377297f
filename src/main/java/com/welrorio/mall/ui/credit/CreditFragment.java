/*
 * Shows the credit page: two service cards with available amounts, a header, and a list of bound
 * bank cards with masked numbers. onCreateView sizes the cards, registers a local broadcast
 * receiver and creates the presenter, which loads credit info only when the user is logged in.
 * Results come back through getCreditInfoSuccess or showError. The receiver reloads or clears the
 * page on login, logout and update broadcasts. Taps on the cards and the add-card row open the
 * login screen instead when the user is logged out.
 */
package com.welrorio.mall.ui.credit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.resp.CreditInfoResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.tools.UITools;
import com.welrorio.mall.ui.H5.AuthH5Activity;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.H5.XJFQH5Activity;
import com.welrorio.mall.ui.loginAndregister.LoginAndRegisterActivity;
import com.welrorio.mall.view.CreditHeaderView;
import com.welrorio.mall.view.CreditServiceView;

import java.util.List;

public class CreditFragment extends Fragment implements CreditContract.CreditView {
    public static final String star = "**** **** **** ";
    @BindView(R.id.credit_service_view_left)
    CreditServiceView left;
    @BindView(R.id.credit_service_view_right)
    CreditServiceView right;
    @BindView(R.id.ll_credit_show_bank)
    LinearLayout llShowBank;
    @BindView(R.id.credit_header_view)
    CreditHeaderView creditHeaderView;
    private IntentFilter intentFilter;
    private CustomReceiver customReceiver;
    private CreditContract.CreditPresenter presenter;
    /**
     * Last loaded credit data; it stays null until the first successful load, and the right card's
     * click handler depends on it.
     */
    private CreditInfoResp.CreditInfoBean creditInfoBean;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    // Indexed in the same order as R.array.baofu_pay_bank_pinyin_hanzi
    private static final int[] icons = {R.mipmap.spdb, R.mipmap.shb, R.mipmap.hxb, R.mipmap.cmb, R.mipmap.abc, R.mipmap.boc, R.mipmap.comm, R.mipmap.ccb,
                                        R.mipmap.ceb, R.mipmap.cib, R.mipmap.cmbc, R.mipmap.citic, R.mipmap.icbc, R.mipmap.psbc, R.mipmap.gdb, R.mipmap.spabank
    ,R.mipmap.spabank,R.mipmap.spabank};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit, container, false);
        ButterKnife.bind(this, view);
        // Any failure during setup is printed and swallowed, so the inflated view is still
        // returned, possibly with unsized cards or no data loaded.
        try {
            initCreditServiceView();
            setCreditServiceViewHeight();
            registerBroacast();
            presenter = new CreditPresenterImpl(getActivity(), this, MallApplication.getApiService());
            if (MallApplication.isLogin) {
                presenter.getCreditInfo();
            } else {
                // When logged out, the header is given null instead of data and no request is
                // made.
                creditHeaderView.setData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void registerBroacast() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_EXIT_LOGIN");
        intentFilter.addAction("ACTION_LOGIN");
        intentFilter.addAction("ACTION_UPDATE_UI");
        // The receiver is made and registered once, with the first view, so that onDestroy
        // unregisters the same instance and a recreated view adds no second registration.
        if (customReceiver == null) {
            customReceiver = new CustomReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(customReceiver, intentFilter);
        }
    }

    private void initCreditServiceView() {
        // Both cards contain a view with the id ll_useful, so each lookup is scoped to its own
        // card view.
        llLeft = (LinearLayout) left.findViewById(R.id.ll_useful);
        llRight = (LinearLayout) right.findViewById(R.id.ll_useful);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MallApplication.isLogin) {
                    JumpActTool.jumpActivity(getActivity(), AuthH5Activity.class);
                } else {
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
            }
        });
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MallApplication.isLogin) {
                    // Before the first successful load there is no loan value to pass, so a tap
                    // while logged in does nothing.
                    if (creditInfoBean == null) return;
                    JumpActTool.jumpActivity(getActivity(), XJFQH5Activity.class, "key_xjfq_tixian", creditInfoBean.getXjfq_loan());
                } else {
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
            }
        });
    }

    private void setCreditServiceViewHeight() {
        int padding = UITools.dip2px(getActivity(), 16);
        int w = PhoneUtil.getScreenWidth(getActivity());
        // Two cards sit side by side inside a 16dp margin on each side. For example, a 1080px
        // screen with 48px padding gives (1080 - 96) / 2 = 492px per card.
        int cardWidth = (w - padding * 2) / 2;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.credit_service_left);
        // Height keeps the aspect ratio of the left background image, and multiplying before
        // dividing avoids integer truncation. For example, width 492 with a 400x300 image gives
        // 492 * 300 / 400 = 369. Both cards get this height, so they match even though the right
        // card uses another image.
        int leftRightHeight = cardWidth * bitmap.getHeight() / bitmap.getWidth();
        // The existing params objects are changed in place before the view is first laid out, so
        // no setLayoutParams call follows.
        LinearLayout.LayoutParams leftLp = (LinearLayout.LayoutParams) left.getLayoutParams();
        leftLp.height = leftRightHeight;
        LinearLayout.LayoutParams rightLp = (LinearLayout.LayoutParams) right.getLayoutParams();
        rightLp.height = leftRightHeight;
        left.setBackgroundResource(R.mipmap.credit_service_left);
        right.setBackgroundResource(R.mipmap.credit_service_right);
    }

    @OnClick({R.id.rl_credit_add_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_credit_add_card:
                if (MallApplication.isLogin) {
                    // The bind-card page opens as a web page at the app's base URL plus a fixed
                    // path, passed under the common H5 URL key.
                    JumpActTool.jumpActivity(getActivity(), CommonH5Activity.class, "key_common_h5_url", MallApplication.getBaseUrl() + "page/bank/bindcard");
                } else {
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
        }
    }

    /**
     * Nothing is stored here, because the fragment builds its own presenter in onCreateView.
     */
    @Override
    public void setPresenter(CreditContract.CreditPresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTip(String msg) {
        ToastUtils.showToastShort(msg);
    }

    @Override
    public void showError(String msg) {
        // When connected, the server message is shown and both cards drop to zero. When offline,
        // only the disconnect toast appears and the cards keep their previous values.
        if (NetWorkUtils.isConnectedByState(getActivity())) {
            showTip(msg);
            left.setData("", "0", "");
            right.setData("", "0", "");
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void getCreditInfoSuccess(CreditInfoResp creditInfoResp) {
        // A null response is ignored and leaves the page as it was.
        if (creditInfoResp != null) {
            creditInfoBean = creditInfoResp.getBiz();
            creditHeaderView.setData(creditInfoBean);
            // Amounts become text through string concatenation, so each one shows in its default
            // string form.
            left.setData("", creditInfoBean.getFqg_amount() + "", "提额");
            right.setData("", creditInfoBean.getXjfq_amount() + "", "提现");
            // Each load replaces the bank rows shown before.
            llShowBank.removeAllViews();
            List<CreditInfoResp.BannkBean> bannkBeanList = creditInfoBean.getBankList();
            // Adds one row per bank in the order received; an empty list leaves the section empty.
            for (int i = 0; i < bannkBeanList.size(); i++) {
                bindData(bannkBeanList.get(i));
            }
        }
    }

    private void bindData(CreditInfoResp.BannkBean bannkBean) {
        String[] str = getActivity().getResources().getStringArray(R.array.baofu_pay_bank_pinyin_hanzi);
        // The row is inflated without a parent and attached by addView below, so layout params
        // declared on the item's root are not applied.
        View bankView = LayoutInflater.from(getActivity()).inflate(R.layout.view_bank_list_item, null);
        ImageView imageView = (ImageView) bankView.findViewById(R.id.iv_img);
        TextView textView = (TextView) bankView.findViewById(R.id.tv_name);
        TextView tvNumber = (TextView) bankView.findViewById(R.id.tv_number);
        String bankStr = "";
        // Each entry containing a colon is split, and a bank value equal to either half selects
        // the icon at the same index and the text after the colon. For entry "A:B", bank "A" or
        // "B" both show "B". Entries without a colon are skipped. With no match, the name stays
        // empty and the icon is left as the layout sets it.
        for (int i = 0; i < str.length; i++) {
            if (str[i].contains(":")) {
                String[] split = str[i].split(":");
                if (split[0].equals(bannkBean.getBank())) {
                    bankStr = split[1];
                    imageView.setImageResource(icons[i]);
                    break;
                } else if (split[1].equals(bannkBean.getBank())) {
                    bankStr = split[1];
                    imageView.setImageResource(icons[i]);
                    break;
                }
            }
        }
        textView.setText(bankStr);
        String number = bannkBean.getBankno();
        // Only the last four characters are shown; for example, 6222001234567890 becomes **** ****
        // **** 7890.
        tvNumber.setText("**** **** **** " + number.substring(number.length() - 4));
        llShowBank.addView(bankView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending request keeps a late answer from reaching this fragment after it
        // is destroyed.
        if (presenter != null) {
            presenter.cancelObservable();
        }
        if (customReceiver != null) {
            // Unregistering here, rather than when the view is destroyed, matches the single
            // registration per fragment instance.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(customReceiver);
        }
    }

    /**
     * Reacts to login-state broadcasts for as long as the fragment exists.
     */
    class CustomReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("onReceive");
            // Logout resets both cards to zero, removes the bank rows and clears the header,
            // without any request.
            if (intent.getAction().equals("ACTION_EXIT_LOGIN")) {
                left.setData("", "0", "");
                right.setData("", "0", "");
                llShowBank.removeAllViews();
                creditHeaderView.setData(null);
            } else if (intent.getAction().equals("ACTION_LOGIN")) {
                // Login and update broadcasts both reload from the server, but only when a
                // presenter exists and the user is logged in.
                if (presenter != null && MallApplication.isLogin) {
                    presenter.getCreditInfo();
                }
            } else if (intent.getAction().equals("ACTION_UPDATE_UI")) {
                if (presenter != null && MallApplication.isLogin) {
                    presenter.getCreditInfo();
                }
            }
        }
    }
}
