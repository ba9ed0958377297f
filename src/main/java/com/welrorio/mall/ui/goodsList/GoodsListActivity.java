/*
 * Shows a horizontal strip of first-level categories above a pull-to-refresh list of goods, loaded
 * page by page through a GoodsListPresenter. The category id from the launching intent starts the
 * first load. Pulling down reloads page 1, pulling up fetches the next page, and tapping another
 * category reloads from page 1. getGoodsListSuccess rebuilds the strip and replaces or extends the
 * goods list according to pageNum, while showTip and showError end the pull and give a failed page
 * back. Tapping a goods row opens its detail screen with the goods id.
 */
package com.welrorio.mall.ui.goodsList;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.GoodsListAdapter;
import com.welrorio.mall.adapter.GoodsListDetailAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.GoodsListResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements GoodsListAdapter.OrderOnClickListener, GoodsListContract.GoodsListView {
    @BindView(R.id.rcv_goods_list)
    RecyclerView rcv;
    @BindView(R.id.ptr_list)
    PtrClassicFrameLayout ptrList;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    private GoodsListAdapter adapter;
    private GoodsListDetailAdapter goodsListDetaildapter;
    private LinearLayoutManager llm;
    private GoodsListContract.GoodsListPresenter presenter;
    /**
     * Page used by refresh and load-more; getGoodsListSuccess replaces the goods when it is 1 and
     * appends otherwise.
     */
    private int pageNum = 1;
    /**
     * Page sent for the initial and category-change loads; nothing in this class changes it from
     * 1.
     */
    private int pageNumSecond = 1;
    private int newCategoryId;

    private int currentCategoryId;
    private List<GoodsListResp.GoodsBean> goodsListBeanList = new ArrayList<>();
    private List<GoodsListResp.CategoryListBean> categoryListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        // Any exception thrown while reading the intent or setting up the list is printed, and the
        // screen stays open.
        try {
            initIntent();
            initPtr();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        if (getIntent() != null) {
            // The presenter is only created when the intent carries a category id; without one,
            // the null checks below make refresh, load-more and category taps request nothing.
            if (getIntent() != null && getIntent().hasExtra("key_category_id")) {
                currentCategoryId = getIntent().getIntExtra("key_category_id", -1);
                presenter = new GoodsListPresenerImpl(this, MallApplication.getApiService());
                presenter.getGoodsList(currentCategoryId, pageNumSecond);
            }

        }
        ptrList.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    // Refresh restarts at page 1 so that the success handler replaces the goods
                    // list rather than appending to it.
                    pageNum = 1;
                    presenter.getGoodsList(currentCategoryId, pageNum);
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    // Load-more advances the page before asking, e.g. from 2 to 3; if that load
                    // fails, showTip steps it back to 2.
                    pageNum += 1;
                    presenter.getGoodsList(currentCategoryId, pageNum);
                }
            }
        });
    }

    /**
     * Index of the first category marked elect in the latest response, scrolled to by initRcv; it
     * keeps its previous value, starting at 0, when no category is marked.
     */
    private int choicPosition;

    private void initRcv() {
        // Adapter, layout manager and listener are created only on the first category response;
        // later responses hand the refreshed list to the existing adapter, and llm is therefore
        // set before the scroll below.
        if (adapter == null) {
            adapter = new GoodsListAdapter(this, categoryListBeanList);
            rcv.setHasFixedSize(true);
            rcv.setItemAnimator(new DefaultItemAnimator());
            llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcv.setLayoutManager(llm);
            rcv.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            adapter.updateData(categoryListBeanList);
        }
        llm.scrollToPosition(choicPosition);
    }

    private void initPtr() {
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        goodsListDetaildapter = new GoodsListDetailAdapter(this, goodsListBeanList);
        // The tapped row's goods id is passed to the detail screen under the detail-url key.
        goodsListDetaildapter.setListener(new GoodsListDetailAdapter.OrderOnClickListener() {
            @Override
            public void itemClick(View v, int position) {
                //商品详情
                JumpActTool.jumpActivity(GoodsListActivity.this, GoodsDetailH5Activity.class, "key_goods_detail_url", goodsListBeanList.get(position).getGoods_id());
            }
        });
        rcvList.setAdapter(goodsListDetaildapter);
    }

    @Override
    public void onItemClick(View v, int position) {
        newCategoryId = categoryListBeanList.get(position).getCategory_id();
        // Tapping the current category does nothing; another category resets pageNum to 1 and asks
        // for page 1, so its answer replaces the goods list.
        if (currentCategoryId != newCategoryId) {
            currentCategoryId = newCategoryId;
            if (presenter != null) {
                pageNum = 1;
                presenter.getGoodsList(currentCategoryId, pageNumSecond);
            }
        }
    }

    @Override
    public void setPresenter(GoodsListContract.GoodsListPresenter presenter) {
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
    public void showTip(String tip) {
        // Ends the pull animation for any failed load, whether it came from refresh, load-more or
        // a category change.
        ptrList.refreshComplete();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        showToast(tip);
    }

    @Override
    public void showError(String error) {
        // The error's own text is shown when a connection exists, a disconnected-network string
        // otherwise; both go through showTip so a failed page is given back.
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

    @Override
    public void getGoodsListSuccess(GoodsListResp goodsListResp) {
        // The pull indicator is stopped before any data is applied.
        ptrList.refreshComplete();
        if (goodsListResp != null) {
            //一级分类列表
            List<GoodsListResp.CategoryListBean> category_list = goodsListResp.getBiz().getCategory().getCategory_list();
            // A missing or empty category list leaves the strip as it was. Otherwise the list is
            // replaced and the first entry with elect equal to 1 becomes the scroll target, e.g.
            // elect values 0, 0, 1, 1 give position 2.
            if (category_list != null && category_list.size() > 0) {
                categoryListBeanList.clear();
                categoryListBeanList.addAll(category_list);
                for (int i = 0; i < category_list.size(); i++) {
                    if (category_list.get(i).getElect() == 1) {
                        choicPosition = i;
                        break;
                    }
                }
                initRcv();
            }

            //二级列表
            List<GoodsListResp.GoodsBean> goodsBeanList = goodsListResp.getBiz().getGoods();
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                // Page 1 replaces the goods and later pages append, e.g. after pages 1 and 2 of
                // ten items each the list holds twenty.
                if (pageNum == 1) {
                    goodsListBeanList.clear();
                    goodsListBeanList.addAll(goodsBeanList);
                } else {
                    goodsListBeanList.addAll(goodsBeanList);
                }
                goodsListDetaildapter.updateData(goodsListBeanList);
            } else if (pageNum == 1) {
                // An empty first page, e.g. of a newly chosen category, empties the list.
                goodsListBeanList.clear();
                goodsListDetaildapter.updateData(goodsListBeanList);
            }

        }
    }
}
