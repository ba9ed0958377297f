/*
 * Shows a two-pane category screen: a RecyclerView of top-level categories and a
 * GoodsCategoryItemFragment in fl_goods_category with the selected category's banner and
 * sub-categories. On creation it asks the presenter for category 0. The first non-empty reply
 * fills the list once, guarded by isLoad, and every reply is forwarded to the fragment. Tapping
 * another row marks it and requests that row's category_id, whose reply only refreshes the
 * fragment. The back and search views are wired through @OnClick, and the cart view opens the
 * shopping-cart page.
 */
package com.welrorio.mall.ui.goodsCategory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.GoodsCategoryAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.GoodsCategoryResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.H5.ShoppingCartH5Activity;
import com.welrorio.mall.ui.searchFuzzy.SearchFuzzyActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryActivity extends BaseActivity implements GoodsCategoryAdapter.CusOnItemOnClickListener, GoodsCategoryContract.GoodsCategoryView {
    private GoodsCategoryContract.GoodsCategoryPresenter presenter;
    @BindView(R.id.rcv_goods_category)
    RecyclerView rcv;
    @BindView(R.id.ptr_goods_category)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.fl_goods_category)
    FrameLayout fl;
    @BindView(R.id.rl_mall_shopping_car)
    RelativeLayout rlShoppingCar;
    private GoodsCategoryAdapter goodsCategoryAdapter;
    /**
     * Index of the selected row; starts at 0 to match the row marked when the list first loads.
     */
    private int currentPosition = 0;
    /**
     * Shared with the adapter; OnItemClick indexes into it to get the category_id to request.
     */
    private List<GoodsCategoryResp.CategoryItemBean> categoryItemBeanList = new ArrayList<>();
    private GoodsCategoryItemFragment goodsCategoryItemFragment;
    /**
     * Set once the first non-empty category list is shown, so replies to later row taps never
     * replace the list.
     */
    private boolean isLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category);
        ButterKnife.bind(this);
        try {
            initPtr();
            presenter = new GoodsCategoryPresenterImpl(this, MallApplication.getApiService());
            // Category 0 fetches the initial data; its reply both fills the list and gives the
            // fragment its first content.
            presenter.getGoodsCategory(0);
            //获取各类别的具体商品
            goodsCategoryItemFragment = GoodsCategoryItemFragment.newInstance(1, 1920, 671, "http://pic.97uimg.com/back_pic/20/15/12/03/dd40d0fec6262f9e6f439995faf73f52.jpg");
            // The fragment above is built with layout 1, the only value for which its onCreateView
            // inflates views; it replaces whatever fl_goods_category holds.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_goods_category, goodsCategoryItemFragment).commit();
            rlShoppingCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpActTool.jumpActivity(GoodsCategoryActivity.this, ShoppingCartH5Activity.class);
                }
            });
        } catch (Exception e) {
            // Any setup failure is only printed; the screen keeps whatever was set up before it.
            e.printStackTrace();
        }
    }

    /**
     * Sets up only the category RecyclerView; the adapter is given categoryItemBeanList, still
     * empty here and filled by the first reply.
     */
    private void initPtr() {
        //左边的商品分类选项列表
        rcv.setLayoutManager(new LinearLayoutManager(this));
        goodsCategoryAdapter = new GoodsCategoryAdapter(this, categoryItemBeanList);
        goodsCategoryAdapter.setListener(this);
        rcv.setAdapter(goodsCategoryAdapter);
    }

    /**
     * Tapping the selected row does nothing. For another row, e.g. position 2 while 0 is selected,
     * the adapter redraws with row 2 marked, currentPosition becomes 2 and row 2's category_id is
     * requested.
     */
    @Override
    public void OnItemClick(View view, int position) {
        //网络请求回来的二级分类列表
        if (currentPosition != position) {
            goodsCategoryAdapter.updateList(categoryItemBeanList, position);
            currentPosition = position;
            presenter.getGoodsCategory(categoryItemBeanList.get(position).getCategory_id());
        }
    }

    @OnClick({R.id.ll_category_back, R.id.search_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_category_back:
                JumpActTool.jumpFinish(this);
                break;
            case R.id.search_main:
                JumpActTool.jumpActivity(this, SearchFuzzyActivity.class);
                break;
        }
    }

    /**
     * If called, this replaces the presenter built in onCreate.
     */
    @Override
    public void setPresenter(GoodsCategoryContract.GoodsCategoryPresenter presenter) {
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
        showToast(msg);
    }

    @Override
    public void showError(String errorMsg) {
        // The server message is shown only when the network is up; otherwise the fixed
        // disconnected toast is shown.
        if (NetWorkUtils.isConnectedByState(this))
            showTip(errorMsg);
        else
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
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
     * A null response is ignored. The list is filled only when data is non-empty and isLoad is
     * false; it is copied into categoryItemBeanList so OnItemClick can read ids by position, and
     * row 0 is marked to match currentPosition. getBiz() must not be null.
     */
    @Override
    public void getGoodsCategorySuccess(GoodsCategoryResp goodsCategoryResp) {
        if (goodsCategoryResp != null) {
            List<GoodsCategoryResp.CategoryItemBean> data = goodsCategoryResp.getBiz().getCategory();
            if (data != null && data.size() > 0 && !isLoad) {
                categoryItemBeanList.clear();
                categoryItemBeanList.addAll(data);
                goodsCategoryAdapter.updateList(data, 0);
                isLoad = true;
            }
            // Every response, the first included, goes to the fragment, which takes the banner and
            // sub-category list from it.
            if (goodsCategoryItemFragment != null)
                goodsCategoryItemFragment.loadGoodsInfo(goodsCategoryResp);
        }
    }
}
