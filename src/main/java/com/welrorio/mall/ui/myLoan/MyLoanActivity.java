/*
 * Shows the user's loans as two paged lists, one per tab: status 1 feeds the repay list and status
 * 2 the finished list, each in its own pull-to-refresh container. Tab clicks flip the selected
 * flags on the two tab layouts, and updateView redraws from those flags. The pull handlers change
 * a per-tab page counter and then ask the presenter for that page. The success callbacks read the
 * same counter to decide whether to replace or append, then hand the list to the adapter. Both
 * first pages are requested in onCreate, after the views and handlers are set up.
 */
package com.welrorio.mall.ui.myLoan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.MyLoanFinishAdapter;
import com.welrorio.mall.adapter.MyLoanRepayAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.MyLoanResp;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.tools.UITools;
import com.welrorio.mall.view.SpaceItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的贷款类
 */
public class MyLoanActivity extends BaseActivity implements MyLoanFinishAdapter.OrderOnClickListener, MyLoanRepayAdapter.OrderOnClickListener, MyLoanContract.MyLoanview {

    /**
     * The selected flags on rlLoan and rlFinish decide which tab is current; the click listeners
     * keep exactly one of them set.
     */
    @BindView(R.id.rl_loan)
    RelativeLayout rlLoan;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.view_loan)
    View viewLoan;
    @BindView(R.id.view_finish)
    View viewFinish;
    /**
     * Each pull container wraps the recycler of its tab, and only one of the two is visible at a
     * time.
     */
    @BindView(R.id.ptr_loan)
    PtrClassicFrameLayout ptrLoan;
    @BindView(R.id.ptr_finish)
    PtrClassicFrameLayout ptrFinish;
    @BindView(R.id.rcv_loan)
    RecyclerView rcvLoan;
    @BindView(R.id.rcv_finish)
    RecyclerView rcvFinish;

    /**
     * These lists are handed to the adapters in initPtr and changed in place by the success
     * callbacks, so clear and addAll act on the same list the adapter was built with.
     */
    private List<MyLoanResp.MyLoanBean> myLoanBeanListRepay = new ArrayList<>();
    private List<MyLoanResp.MyLoanBean> myLoanBeanListFinish = new ArrayList<>();

    private MyLoanRepayAdapter adapterRepay;
    private MyLoanFinishAdapter adapterFinish;

    /**
     * Page counters start at 1, drop back to 1 on refresh and go up by one on load-more, so the
     * next success for that tab replaces its list only when the counter is 1. For example, two
     * load-more pulls on the finished tab leave pageNumFinish at 3, and that page's rows are
     * appended.
     */
    private int pageNumRepay = 1;
    private int pageNumFinish = 1;
    /**
     * Page size 10 is sent with every request for both tabs.
     */
    private int pageSize = 10;

    private MyLoanContract.MyLoanPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_loan);
        // Binding must come first, because initView and initPtr use the bound fields.
        ButterKnife.bind(this);

        try {
            // The pull handlers read the presenter field only when a pull fires, so they can be
            // set before the presenter is created on the next line.
            initView();
            initPtr();
            //初始化控制器
            presenter = new MyLoanPresenterImpl(this, MallApplication.getApiService());
            // Both tabs load their first page at start; the presenter sends status 2 to the
            // finished callback and every other status to the repay callback.
            presenter.getMyLoan(1, pageNumRepay, pageSize);
            presenter.getMyLoan(2, pageNumFinish, pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化View
     */
    private void initView() {
        // The repay tab starts selected and only its container is shown; updateView is not called
        // here.
        rlLoan.setSelected(true);
        rlFinish.setSelected(false);

        ptrLoan.setVisibility(View.VISIBLE);
        ptrFinish.setVisibility(View.GONE);

        rlLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab that is already selected does nothing; otherwise both flags
                // are flipped before the redraw.
                if (!rlLoan.isSelected()) {
                    rlLoan.setSelected(true);
                    rlFinish.setSelected(false);

                    updateView();
                }
            }
        });


        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rlFinish.isSelected()) {
                    rlFinish.setSelected(true);
                    rlLoan.setSelected(false);
                    updateView();
                }
            }
        });

    }

    private void initPtr() {

        adapterRepay = new MyLoanRepayAdapter(this, myLoanBeanListRepay);
        rcvLoan.setLayoutManager(new LinearLayoutManager(this));
        // Items are spaced 16dp apart, converted to pixels for this screen.
        rcvLoan.addItemDecoration(new SpaceItemDecoration(this, UITools.dip2px(this, 16)));
        rcvLoan.setAdapter(adapterRepay);
        adapterRepay.setListener(this);

        adapterFinish = new MyLoanFinishAdapter(this, myLoanBeanListFinish);
        rcvFinish.setLayoutManager(new LinearLayoutManager(this));
        rcvFinish.addItemDecoration(new SpaceItemDecoration(this, UITools.dip2px(this, 16)));
        rcvFinish.setAdapter(adapterFinish);
        adapterFinish.setListener(this);

        // Load-more advances to the next page before requesting it, while refresh resets to page 1
        // so the response replaces the list.
        ptrFinish.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNumFinish += 1;
                presenter.getMyLoan(2, pageNumFinish, pageSize);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumFinish = 1;
                presenter.getMyLoan(2, pageNumFinish, pageSize);
            }
        });

        ptrLoan.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNumRepay += 1;
                presenter.getMyLoan(1, pageNumRepay, pageSize);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumRepay = 1;
                presenter.getMyLoan(1, pageNumRepay, pageSize);
            }
        });

    }

    /**
     * 刷新View
     */
    private void updateView() {

        // The colours and underline only change when exactly one tab is selected; if both or
        // neither are selected, the views are left as they were.
        if (rlLoan.isSelected() && !rlFinish.isSelected()) {
            tvLoan.setTextColor(ContextCompat.getColor(this, R.color.common_text_red_color));
            viewLoan.setVisibility(View.VISIBLE);
            tvFinish.setTextColor(ContextCompat.getColor(this, R.color.mall_text_color));
            viewFinish.setVisibility(View.GONE);

            ptrLoan.setVisibility(View.VISIBLE);
            ptrFinish.setVisibility(View.GONE);


        } else if (!rlLoan.isSelected() && rlFinish.isSelected()) {
            tvLoan.setTextColor(ContextCompat.getColor(this, R.color.mall_text_color));
            viewLoan.setVisibility(View.GONE);
            tvFinish.setTextColor(ContextCompat.getColor(this, R.color.common_text_red_color));
            viewFinish.setVisibility(View.VISIBLE);

            ptrFinish.setVisibility(View.VISIBLE);
            ptrLoan.setVisibility(View.GONE);

        }
    }

    @Override
    public void setPresenter(MyLoanContract.MyLoanPresenter presenter) {
        // This replaces the presenter built in onCreate, and later pulls will use the replacement.
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showTip(String content) {
        // Both containers are finished because a tip may come from either tab's request and
        // nothing here tells which.
        ptrLoan.refreshComplete();
        ptrFinish.refreshComplete();

        showToast(content);
    }

    @Override
    public void showError(String message) {
        ptrLoan.refreshComplete();
        ptrFinish.refreshComplete();

        // When connected, the given message is shown; when offline, the disconnect string is shown
        // instead. Both paths go through showTip.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(message);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // The presenter checks this inherited flag before starting a request and before every
        // callback.
        return this.isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getMyLoanRepaySuccess(MyLoanResp resp) {
        // The refresh is finished first, so the spinner stops even when the page is null or empty.
        // In that case the list and adapter are left unchanged. For example, page 1 with 10 rows
        // replaces the list, and page 3 with 10 rows takes 20 rows to 30.
        ptrLoan.refreshComplete();

        if (resp != null) {
            List<MyLoanResp.MyLoanBean> myLoan = resp.getBiz();
            if (myLoan != null && myLoan.size() > 0) {
                if (pageNumRepay == 1) {
                    myLoanBeanListRepay.clear();
                    myLoanBeanListRepay.addAll(myLoan);
                } else {
                    myLoanBeanListRepay.addAll(myLoan);
                }

                adapterRepay.updateData(myLoanBeanListRepay);
            }
        }
    }

    @Override
    public void getMyLoanFinishSucccess(MyLoanResp resp) {
        // Same replace-or-append rule as the repay callback, driven by pageNumFinish.
        ptrFinish.refreshComplete();

        if (resp != null) {
            List<MyLoanResp.MyLoanBean> myLoan = resp.getBiz();
            if (myLoan != null && myLoan.size() > 0) {
                if (pageNumFinish == 1) {
                    myLoanBeanListFinish.clear();
                    myLoanBeanListFinish.addAll(myLoan);
                } else {
                    myLoanBeanListFinish.addAll(myLoan);
                }

                adapterFinish.updateData(myLoanBeanListFinish);
            }
        }
    }

    /**
     * Item taps on either list are received here and ignored.
     */
    @Override
    public void finishItemClick(View view, int position) {

    }

    @Override
    public void repayItemClick(View view, int position) {

    }


}
