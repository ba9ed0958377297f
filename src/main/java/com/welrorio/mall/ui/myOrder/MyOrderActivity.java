/*
 * Shows orders in five tabs (all, awaiting payment, awaiting shipment, awaiting receipt, finished)
 * over one RecyclerView inside a pull-to-refresh frame. Each tab keeps its own cached list and
 * page counter. onCreate asks the presenter for page 1 of every tab, and the presenter answers
 * through one success callback per status. That callback fills the tab's list and redraws only
 * when that tab is on screen. Tab clicks swap the adapter's data from cache without a request,
 * pull-down resets the shown tab's counter to 1, pull-up advances it, and showTip takes it back on
 * a failure. Cancelling an order or confirming receipt reloads page 1 of all five tabs.
 */
package com.welrorio.mall.ui.myOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.MyOrderAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.view.MyTabHost;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
        MyOrderContract.MyOrderView{

    /**
     * Shown instead of the list whenever the current tab's cached list is empty. Each tab branch
     * sets it and ptr to opposite visibilities.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.mth_all)
    MyTabHost mthAll;
    @BindView(R.id.mth_pay)
    MyTabHost mthPay;
    @BindView(R.id.mth_send)
    MyTabHost mthSend;
    @BindView(R.id.mth_receive)
    MyTabHost mthReceive;
    @BindView(R.id.mth_finish)
    MyTabHost mthFinish;
    @BindView(R.id.ptr_my_order)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.rcv_my_order)
    RecyclerView rcv;

    /**
     * Set in onCreate; initPtr and onDestroy cast it to MyOrderPresenterImpl, so any other
     * implementation passed through setPresenter would fail those casts.
     */
    private MyOrderContract.MyOrderPresenter myOrderPresenter;
    private MyOrderAdapter adapter;

    /**
     * Status codes sent as orderType to getMyOrder and used as the values of currentTab; they
     * match the contract's 0, 1, 3, 4, 5, and the value 2 has no tab here.
     */
    public static final int ALL_STATUS = 0;
    public static final int STATUS_WAIT_PAY = 1;
    public static final int STATUS_WAIT_SEND = 3;
    public static final int STATUS_WAIT_RECEIVE = 4;
    public static final int STATUS_FINISH = 5;

    /*数据源*/
    private List<MyOrderResp.SingleOrderBean> singleOrderBeanList = new ArrayList<>();
    /**
     * Page counter for the all-orders tab. The success callback reads it to decide between
     * replacing the list (1) and appending (above 1). pageSize is shared by every tab.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Each remaining tab pairs a counter with its own list. The lists survive tab switches, so
     * returning to a tab shows its cached rows without a new request.
     */
    private int pageNumPay = 1;
    private List<MyOrderResp.SingleOrderBean> singleOrderBeanListPay = new ArrayList<>();

    private int pageNumSend = 1;
    private List<MyOrderResp.SingleOrderBean> singleOrderBeanListSend = new ArrayList<>();

    private int pageNumReceive = 1;
    private List<MyOrderResp.SingleOrderBean> singleOrderBeanListReceive = new ArrayList<>();

    private int pageNumFinish = 1;
    private List<MyOrderResp.SingleOrderBean> singleOrderBeanListFinish = new ArrayList<>();

    /**
     * Decides which tab's counter pull-up, pull-down and showTip touch, and which success callback
     * may redraw the adapter.
     */
    private int currentTab = ALL_STATUS;
    /**
     * Set while a load-more waits for its page, so a failure can give that page back.
     */
    private boolean loadingMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // addListener runs before initIntent because performClick only reaches onClick once the
        // listeners are set, and the presenter is created before initPtr because the adapter
        // receives it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        // Any exception during setup is only printed, so the screen can be left with some views
        // wired and some requests not sent.
        try {
            addListener();

            myOrderPresenter = new MyOrderPresenterImpl(this, MallApplication.getApiService());
            initPtr();

            // Five independent first-page requests, one per tab. Each result lands in its own
            // callback, so every tab is cached before the user opens it.
            myOrderPresenter.getMyOrder(ALL_STATUS, pageNum, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_PAY, pageNumPay, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_SEND, pageNumSend, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_RECEIVE, pageNumReceive, pageSize);
            myOrderPresenter.getMyOrder(STATUS_FINISH, pageNumFinish, pageSize);

            initIntent();

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks a starting tab from the "key_default_click" extra by simulating a tab click. Values 1,
     * 3 and 4 select their tabs; any other value, including the missing-value default -1, leaves
     * currentTab at ALL_STATUS.
     */
    private void initIntent() {
        if (getIntent() == null || !getIntent().hasExtra("key_default_click")) {
            return;
        }

        switch (getIntent().getIntExtra("key_default_click", -1)) {
            case STATUS_WAIT_PAY:
                mthPay.performClick();
                break;
            case STATUS_WAIT_SEND:
                mthSend.performClick();
                break;
            case STATUS_WAIT_RECEIVE:
                mthReceive.performClick();
                break;
        }
    }

    private void initPtr() {
        // The adapter starts on the all-orders list. Later tab switches hand it another list
        // through updateData, and it gets the presenter as the concrete implementation type.
        adapter = new MyOrderAdapter(this, singleOrderBeanList, (MyOrderPresenterImpl) myOrderPresenter);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);

        ptr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Checked by showTip: if this request fails, the incremented page counter is
                // decremented again.
                loadingMore = true;
                switch (currentTab) {
                    case ALL_STATUS:
                        // The counter is incremented before the request, so the matching success
                        // callback sees a value above 1 and appends. showTip takes it back on a
                        // failure.
                        myOrderPresenter.getMyOrder(currentTab, ++pageNum, pageSize);
                        break;
                    case STATUS_WAIT_PAY:
                        myOrderPresenter.getMyOrder(currentTab, ++pageNumPay, pageSize);
                        break;
                    case STATUS_WAIT_SEND:
                        myOrderPresenter.getMyOrder(currentTab, ++pageNumSend, pageSize);
                        break;
                    case STATUS_WAIT_RECEIVE:
                        myOrderPresenter.getMyOrder(currentTab, ++pageNumReceive, pageSize);
                        break;
                    case STATUS_FINISH:
                        myOrderPresenter.getMyOrder(currentTab, ++pageNumFinish, pageSize);
                        break;
                }
            }

            // Pull-down resets the shown tab's counter to 1, so its success callback clears the
            // cached list and replaces it with the fresh first page.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                switch (currentTab) {
                    case ALL_STATUS://全部
                        pageNum = 1;
                        myOrderPresenter.getMyOrder(currentTab, pageNum, pageSize);
                        break;
                    case STATUS_WAIT_PAY://待支付
                        pageNumPay = 1;
                        myOrderPresenter.getMyOrder(currentTab, pageNumPay, pageSize);
                        break;
                    case STATUS_WAIT_SEND://待发货

                        pageNumSend = 1;
                        myOrderPresenter.getMyOrder(currentTab, pageNumSend, pageSize);
                        break;
                    case STATUS_WAIT_RECEIVE://待收货
                        pageNumReceive = 1;
                        myOrderPresenter.getMyOrder(currentTab, pageNumReceive, pageSize);
                        break;
                    case STATUS_FINISH://已完成
                        pageNumFinish = 1;
                        myOrderPresenter.getMyOrder(currentTab, pageNumFinish, pageSize);
                        break;
                }
            }

        });

    }

    private void addListener() {
        mthAll.setOnClickListener(this);
        mthPay.setOnClickListener(this);
        mthSend.setOnClickListener(this);
        mthReceive.setOnClickListener(this);
        mthFinish.setOnClickListener(this);
    }

    /**
     * Each branch redraws only when the tab actually changes; clicking the tab already shown just
     * re-applies the choice markers. An empty cache shows rlEmpty and hides the list, for example
     * a tab whose first page came back with zero orders.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mth_all://全部
                if (currentTab != ALL_STATUS) {
                    if (singleOrderBeanList.size() > 0) {//有数据
                        adapter.updateData(singleOrderBeanList);
                        rlEmpty.setVisibility(View.GONE);
                        ptr.setVisibility(View.VISIBLE);
                    } else {//无数据
                        rlEmpty.setVisibility(View.VISIBLE);
                        ptr.setVisibility(View.GONE);
                    }
                }

                // The choice state of all five tab hosts is set on every click, so exactly one tab
                // is marked as chosen.
                currentTab = ALL_STATUS;
                mthAll.setChoice(true);
                mthPay.setChoice(false);
                mthSend.setChoice(false);
                mthReceive.setChoice(false);
                mthFinish.setChoice(false);
                break;
            case R.id.mth_pay://待支付
                if (currentTab != STATUS_WAIT_PAY) {
                    if (singleOrderBeanListPay.size() > 0) {
                        adapter.updateData(singleOrderBeanListPay);
                        rlEmpty.setVisibility(View.GONE);
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        ptr.setVisibility(View.GONE);
                    }
                }

                currentTab = STATUS_WAIT_PAY;
                mthAll.setChoice(false);
                mthPay.setChoice(true);
                mthSend.setChoice(false);
                mthReceive.setChoice(false);
                mthFinish.setChoice(false);
                break;
            case R.id.mth_send://待发货
                if (currentTab != STATUS_WAIT_SEND) {

                    if (singleOrderBeanListSend.size() > 0) {
                        adapter.updateData(singleOrderBeanListSend);
                        rlEmpty.setVisibility(View.GONE);
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        ptr.setVisibility(View.GONE);
                    }
                }

                currentTab = STATUS_WAIT_SEND;
                mthAll.setChoice(false);
                mthPay.setChoice(false);
                mthSend.setChoice(true);
                mthReceive.setChoice(false);
                mthFinish.setChoice(false);
                break;
            case R.id.mth_receive://待收货
                if (currentTab != STATUS_WAIT_RECEIVE) {
                    if (singleOrderBeanListReceive.size() > 0) {
                        adapter.updateData(singleOrderBeanListReceive);
                        rlEmpty.setVisibility(View.GONE);
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        ptr.setVisibility(View.GONE);
                    }
                }

                currentTab = STATUS_WAIT_RECEIVE;
                mthAll.setChoice(false);
                mthPay.setChoice(false);
                mthSend.setChoice(false);
                mthReceive.setChoice(true);
                mthFinish.setChoice(false);
                break;
            case R.id.mth_finish://已完成
                if (currentTab != STATUS_FINISH) {

                    if (singleOrderBeanListFinish.size() > 0) {
                        adapter.updateData(singleOrderBeanListFinish);
                        rlEmpty.setVisibility(View.GONE);
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        ptr.setVisibility(View.GONE);
                    }
                }

                currentTab = STATUS_FINISH;
                mthAll.setChoice(false);
                mthPay.setChoice(false);
                mthSend.setChoice(false);
                mthReceive.setChoice(false);
                mthFinish.setChoice(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is cast to MyOrderPresenterImpl for its clear method; exceptions there are
        // only printed.
        super.onDestroy();

        try {
            if (myOrderPresenter != null) {
                ((MyOrderPresenterImpl) myOrderPresenter).clear();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(MyOrderContract.MyOrderPresenter myOrderPresenter) {
        // Replaces the presenter that every later getMyOrder call in this activity uses.
        this.myOrderPresenter = myOrderPresenter;
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    /**
     * Error path for requests. The refresh indicator is always stopped first so the
     * pull-to-refresh frame does not stay in its loading state.
     */
    @Override
    public void showTip(String msg) {
        ptr.refreshComplete();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (loadingMore) {
            loadingMore = false;
            switch (currentTab) {
                case ALL_STATUS:
                    pageNum--;
                    break;
                case STATUS_WAIT_PAY:
                    pageNumPay--;
                    break;
                case STATUS_WAIT_SEND:
                    pageNumSend--;
                    break;
                case STATUS_WAIT_RECEIVE:
                    pageNumReceive--;
                    break;
                case STATUS_FINISH:
                    pageNumFinish--;
                    break;
            }
        }
        showToast(msg);
    }

    /**
     * Chooses the message by connectivity: the given error while a network is connected, otherwise
     * the disconnected-network string. Both go through showTip, which also handles the page
     * rollback.
     */
    @Override
    public void showError(String error) {
        ptr.refreshComplete();

        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(error);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * All five success callbacks share this shape: stop the indicator, clear loadingMore, merge
     * the page into the tab's cache, then redraw only if that tab is current. Any of them clears
     * loadingMore, whichever tab's request it answers.
     */
    @Override
    public void getMyOrderSuccess(MyOrderResp myOrderResp) {
        ptr.refreshComplete();
        loadingMore = false;

        List<MyOrderResp.SingleOrderBean> orderlist = myOrderResp.getBiz().getOrderlist();

        // A null order list returns early, leaving the cached list and visibility untouched.
        if (orderlist == null) {
            return;
        }

        // Page 1 replaces the cache; a later page is appended only if it is non-empty. Example:
        // pageNum 3 with 10 orders grows a 20-row list to 30, while an empty page 3 leaves it at
        // 20.
        if (pageNum == 1) {
            singleOrderBeanList.clear();
            singleOrderBeanList.addAll(orderlist);
        } else if (pageNum > 1 && orderlist.size() > 0) {
            singleOrderBeanList.addAll(orderlist);
        }

        // Results for a tab that is not on screen only update its cache; onClick shows them when
        // the user switches to it.
        if (currentTab == ALL_STATUS) {
            if (singleOrderBeanList.size() > 0) {//有数据

                adapter.updateData(singleOrderBeanList);
                ptr.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {//无数据
                ptr.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getMyOrderPaySuccess(MyOrderResp myOrderResp) {
        ptr.refreshComplete();
        loadingMore = false;

        List<MyOrderResp.SingleOrderBean> orderlist = myOrderResp.getBiz().getOrderlist();

        if (orderlist == null) {
            return;
        }

        if (pageNumPay == 1) {
            singleOrderBeanListPay.clear();
            singleOrderBeanListPay.addAll(orderlist);
        } else if (pageNumPay > 1 && orderlist.size() > 0) {
            singleOrderBeanListPay.addAll(orderlist);
        }

        if (currentTab == STATUS_WAIT_PAY) {
            if (singleOrderBeanListPay.size() > 0) {//有数据

                adapter.updateData(singleOrderBeanListPay);
                ptr.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {//无数据
                ptr.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getMyOrderSendSuccess(MyOrderResp myOrderResp) {
        ptr.refreshComplete();
        loadingMore = false;

        List<MyOrderResp.SingleOrderBean> orderlist = myOrderResp.getBiz().getOrderlist();

        if (orderlist == null) {
            return;
        }

        if (pageNumSend == 1) {
            singleOrderBeanListSend.clear();
            singleOrderBeanListSend.addAll(orderlist);
        } else if (pageNumSend > 1 && orderlist.size() > 0) {
            singleOrderBeanListSend.addAll(orderlist);
        }

        if (currentTab == STATUS_WAIT_SEND) {
            if (singleOrderBeanListSend.size() > 0) {//有数据

                adapter.updateData(singleOrderBeanListSend);
                ptr.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {//无数据
                ptr.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getMyOrderReceiverSuccess(MyOrderResp myOrderResp) {
        ptr.refreshComplete();
        loadingMore = false;

        List<MyOrderResp.SingleOrderBean> orderlist = myOrderResp.getBiz().getOrderlist();

        if (orderlist == null) {
            return;
        }

        if (pageNumReceive == 1) {
            singleOrderBeanListReceive.clear();
            singleOrderBeanListReceive.addAll(orderlist);
        } else if (pageNumReceive > 1 && orderlist.size() > 0) {
            singleOrderBeanListReceive.addAll(orderlist);
        }

        if (currentTab == STATUS_WAIT_RECEIVE) {
            if (singleOrderBeanListReceive.size() > 0) {//有数据

                adapter.updateData(singleOrderBeanListReceive);
                ptr.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {//无数据
                ptr.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getMyOrderFinishSuccess(MyOrderResp myOrderResp) {
        ptr.refreshComplete();
        loadingMore = false;

        List<MyOrderResp.SingleOrderBean> orderlist = myOrderResp.getBiz().getOrderlist();

        if (orderlist == null) {
            return;
        }

        if (pageNumFinish == 1) {
            singleOrderBeanListFinish.clear();
            singleOrderBeanListFinish.addAll(orderlist);
        } else if (pageNumFinish > 1 && orderlist.size() > 0) {
            singleOrderBeanListFinish.addAll(orderlist);
        }

        if (currentTab == STATUS_FINISH) {
            if (singleOrderBeanListFinish.size() > 0) {//有数据

                adapter.updateData(singleOrderBeanListFinish);
                ptr.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {//无数据
                ptr.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 取消订单成功
     */
    @Override
    public void cancelOrderSuccess() {
        //发送广播，通知其他页面更新数据
        Intent intent = new Intent();
        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // "ACTION_UPDATE_UI" receive it.
        intent.setAction("ACTION_UPDATE_UI");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.cancel_order_success));


        //刷新列表
        if (myOrderPresenter != null) {
            // All five counters go back to 1 before the requests, so each success callback
            // replaces its tab's cache instead of appending to stale rows.
            pageNum = 1;
            pageNumPay = 1;
            pageNumSend = 1;
            pageNumReceive = 1;
            pageNumFinish = 1;
            myOrderPresenter.getMyOrder(ALL_STATUS, pageNum, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_PAY, pageNumPay, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_SEND, pageNumSend, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_RECEIVE, pageNumReceive, pageSize);
            myOrderPresenter.getMyOrder(STATUS_FINISH, pageNumFinish, pageSize);
        }
    }

    @Override
    public void confirmGetGoods(BaseResp baseResp) {
        // Same broadcast, toast and five-tab reload as cancelOrderSuccess, run after receipt of
        // goods is confirmed; the response object is not read.
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_UI");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.confirm_get_goods));

        //刷新列表
        if (myOrderPresenter != null) {
            pageNum = 1;
            pageNumPay = 1;
            pageNumSend = 1;
            pageNumReceive = 1;
            pageNumFinish = 1;
            myOrderPresenter.getMyOrder(ALL_STATUS, pageNum, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_PAY, pageNumPay, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_SEND, pageNumSend, pageSize);
            myOrderPresenter.getMyOrder(STATUS_WAIT_RECEIVE, pageNumReceive, pageSize);
            myOrderPresenter.getMyOrder(STATUS_FINISH, pageNumFinish, pageSize);
        }
    }
}
