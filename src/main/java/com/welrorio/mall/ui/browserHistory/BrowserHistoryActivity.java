/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more. onCreate
 * attaches the adapter over the shared list and the refresh handler, then builds the presenter and
 * requests page 1. Refresh resets pageNum to 1 and load-more advances it. The presenter answers
 * through getBrowserHistorySuccess, which replaces the list on page 1 and appends on later pages,
 * or through showTip and showError, which end the refresh and step pageNum back. Tapping an item
 * opens the goods detail screen for that item's goods id.
 */
package com.welrorio.mall.ui.browserHistory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.BrowserHistoryAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.BrowserHistoryResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BrowserHistoryActivity extends BaseActivity implements
        BrowserHistoryAdapter.OrderOnClickListener,
        BrowserHistoryContract.BrowserHistoryView {

    private BrowserHistoryContract.BrowserHistoryPresenter presenter;

    @BindView(R.id.ptr_browser_history)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.rcv_browser_history)
    RecyclerView rcv;
    BrowserHistoryAdapter adapter;

    /**
     * The page number is 1-based and read again when a result arrives, so it decides whether that
     * result replaces or appends.
     */
    private int pageNum = 1;
    /**
     * Every request asks for 10 items.
     */
    private int pageSize = 10;
    /**
     * The adapter and the item clicks both use this list, so positions in the view index into it.
     */
    List<BrowserHistoryResp.BrowserHistoryGoodsBean> browserHistoryGoodsBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brower_history);
        ButterKnife.bind(this);
        try {
            // initPtr runs before the presenter exists; its handlers only reach the presenter
            // field later, from user gestures.
            initPtr();
            presenter = new BrowserHistoryPresenterImpl(this, MallApplication.getApiService());
            presenter.getBrowserHistory(pageNum,pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPtr() {
        adapter = new BrowserHistoryAdapter(this, browserHistoryGoodsBeanList);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(this);
        rcv.setAdapter(adapter);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the next success clear the list before adding.
                pageNum = 1;
                presenter.getBrowserHistory(pageNum,pageSize);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // E.g. after pages 1 and 2 have loaded, this requests page 3.
                pageNum ++;
                presenter.getBrowserHistory(pageNum,pageSize);
            }
        });
    }

    @Override
    public void setPresenter(BrowserHistoryContract.BrowserHistoryPresenter presenter) {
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
    public void showTip(String msg) {
        // Failures also end the refresh or load-more indicator.
        ptr.refreshComplete();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageNum > 1) {
            pageNum --;
        }
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        // Goes through showTip, so network errors also end the refresh and roll pageNum back.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(msg);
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

    @Override
    public void getBrowserHistorySuccess(BrowserHistoryResp browserHistoryResp) {
        // Ends the indicator before checking the data, so an empty page still stops it.
        ptr.refreshComplete();
        if(browserHistoryResp != null){
            List<BrowserHistoryResp.BrowserHistoryGoodsBean> goods = browserHistoryResp.getBiz().getGoods();
            // A null or empty page leaves the list and pageNum unchanged, e.g. an empty page 3
            // keeps pageNum at 3 and the next load-more asks for page 4.
            if(goods != null && goods.size() > 0){
                // Page 1 replaces the list and later pages append, e.g. 10 items then 4 more give
                // 14 rows.
                if(pageNum == 1){
                    browserHistoryGoodsBeanList.clear();
                    browserHistoryGoodsBeanList.addAll(goods);
                }else{
                    browserHistoryGoodsBeanList.addAll(goods);
                }
                adapter.updateData(browserHistoryGoodsBeanList);
            }
        }
    }

    @Override
    public void OnderItemClick(View mView, int mPosition) {
        // The position indexes the same list the adapter was given.
        int goodsId = browserHistoryGoodsBeanList.get(mPosition).getGoods_id();
        LogUtil.i("OnderItemClick goodsId ... "+goodsId);
        JumpActTool.jumpActivity(this,
                GoodsDetailH5Activity.class,
                "key_goods_detail_url",
                goodsId);
    }
}
