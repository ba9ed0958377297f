/*
 * Shows product search results with sort tabs, a hot-category popup, and a recommendation list for
 * searches that find nothing. initData creates the presenter, requests hot categories, runs a
 * first search from either intent extra and builds the recommendation list. The presenter answers
 * through the SearchDetailView callbacks. currentChoice holds the last keyword, and every search
 * path (typing, enter, popup pick, tab click, price arrow) reuses it with defaultPage.
 * getSearchDetailResult switches between the results layout and the no-result layout.
 */
package com.welrorio.mall.ui.searchDetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.MoreRecommendAdapter;
import com.welrorio.mall.adapter.SearchDetailAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.SearchDetailResp;
import com.welrorio.mall.resp.SearchHotResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;
import com.welrorio.mall.ui.H5.ShoppingCartH5Activity;
import com.welrorio.mall.view.MySearchView;
import com.welrorio.mall.view.MyTabHost;
import com.welrorio.mall.view.SearchDetailPopupWindow;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

//商品搜索结果
public class SearchDetailActivity extends BaseActivity implements SearchDetailAdapter.OnItemClickListener, SearchDetailContract.SearchDetailView {

    @BindView(R.id.rcv_no_result)
    RecyclerView rcvNoResult;
    @BindView(R.id.mth_remind)
    MyTabHost mthRemind;
    @BindView(R.id.mth_sale)
    MyTabHost mthSale;
    @BindView(R.id.mth_price)
    MyTabHost mthPrice;
    @BindView(R.id.mth_sort)
    MyTabHost mthSort;
    @BindView(R.id.my_search_view)
    MySearchView mySearchView;
    @BindView(R.id.rcv_search_detail)
    RecyclerView rcv;
    @BindView(R.id.ptr_search_detail)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.ptr_no_result)
    PtrClassicFrameLayout ptrNoResult;
    /**
     * Built over searchGoodsList itself, so OnItemClick positions index the same list that
     * getSearchDetailResult refills in place.
     */
    private SearchDetailAdapter adpater;
    private SearchDetailContract.SearchDetailPresenter presenter;
    /**
     * Never reassigned here, so every search asks for page 1.
     */
    private int defaultPage = 1;
    private List<SearchDetailResp.SearchGoods> searchGoodsList = new ArrayList<>();
    private SearchDetailPopupWindow popupWindow;
    private MoreRecommendAdapter moreRecommendAdapter;
    private List<RecommendResp.RecommendGoodsBean> recommendGoodsRespList = new ArrayList<>();
    private int recommentPageSize = 10;
    /**
     * Stays 1 in this class, so getRecommndGoodsSuccess always takes the replace branch.
     */
    private int recommentPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // Binding must come first, because initData writes to mySearchView and rcvNoResult.
        ButterKnife.bind(this);
        try {
            // initData creates the presenter, which the search view and price arrow listeners set
            // up afterwards call into.
            initData();
            initPtr();
            initSearchView();
            // arrow state 3 sorts by price descending, 2 ascending
            mthPrice.setArrowStateChange((position, state) -> {
                // Any arrow state other than 2 or 3 starts no search.
                if (state == 3) {
                    presenter.doSearch(currentChoice, defaultPage, "min_price", "desc", "", "");
                } else if (state == 2) {
                    presenter.doSearch(currentChoice, defaultPage, "min_price", "asc", "", "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSearchView() {
        mySearchView.setListener(new MySearchView.EnterSearchListener() {
            @Override
            public void enterSearch(String keyword) {
                // The keyword is stored before searching so that later tab clicks re-run the same
                // query.
                currentChoice = keyword;
                presenter.doSearch(currentChoice, defaultPage, "sort", "", "", "");
            }

            @Override
            public void enterOther() {
                JumpActTool.jumpActivity(SearchDetailActivity.this, ShoppingCartH5Activity.class);
            }

            @Override
            public void afterChange(Editable editable) {
                // Text is stored even when empty, but the search is skipped. For example, clearing
                // the field sets currentChoice to "" and leaves the old results on screen.
                currentChoice = editable.toString();
                if (editable.length() > 0) {
                    presenter.doSearch(currentChoice, defaultPage, "sort", "", "", "");
                }
            }
        });
    }

    private String currentChoice;

    private void initPtr() {
        adpater = new SearchDetailAdapter(SearchDetailActivity.this, searchGoodsList);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adpater);
        adpater.setListener(this);
    }

    private void initData() {
        presenter = new SearchDetailPresenterImpl(this, MallApplication.getApiService());
        presenter.getSearchHot();

        if (getIntent() != null) {
            // Both extras are checked independently. If both are present, two searches run and
            // currentChoice ends up as the text extra.
            if (getIntent().hasExtra("key_search_fuzzy")) {
                SearchHotResp.CategorySingle categorySingle = (SearchHotResp.CategorySingle) getIntent().getSerializableExtra("key_search_fuzzy");
                currentChoice = categorySingle.getCategory_name();
                mySearchView.setSearchContent(currentChoice);
                presenter.doSearch(categorySingle.getCategory_name(), defaultPage, "sort", "", "", "");
            }
            if (getIntent().hasExtra("key_search_fuzzy_text")) {
                String key = getIntent().getStringExtra("key_search_fuzzy_text");
                currentChoice = key;
                mySearchView.setSearchContent(currentChoice);
                presenter.doSearch(key, defaultPage, "sort", "", "", "");
            }
        }
        // Inflated without a parent, so layout parameters are set by hand and the width is forced
        // to the screen width.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_search_header, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = PhoneUtil.getScreenWidth(this);
        headerView.setLayoutParams(layoutParams);

        rcvNoResult.setLayoutManager(new LinearLayoutManager(SearchDetailActivity.this));
        moreRecommendAdapter = new MoreRecommendAdapter(SearchDetailActivity.this, recommendGoodsRespList);
        moreRecommendAdapter.setListener(new MoreRecommendAdapter.CusOnItemOnClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The adapter position counts the header row, so the goods is at position - 1.
                JumpActTool.jumpActivity(SearchDetailActivity.this, GoodsDetailH5Activity.class, "key_goods_detail_url", recommendGoodsRespList.get(position - 1).getGoods_id());
            }
        });
        rcvNoResult.setAdapter(moreRecommendAdapter);
        moreRecommendAdapter.setHeaderView(headerView);
        // Recommendations are requested only for a logged-in user; otherwise the no-result list
        // shows just the header.
        if (MallApplication.isLogin) {
            presenter.getRecommendGoods(recommentPageNum);
        }
    }

    @OnClick({R.id.ll_back, R.id.mth_remind, R.id.mth_sale, R.id.mth_price, R.id.mth_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                JumpActTool.jumpFinish(SearchDetailActivity.this);
                break;
            case R.id.mth_remind:
                // Tapping the tab that is already chosen does nothing. Otherwise all tabs are
                // cleared, this one is marked, and the search re-runs with the "sort" key; the
                // sale tab uses "goods_volume".
                if (!mthRemind.isChoice) {
                    setAllMath();
                    mthRemind.setChoice(true);
                    presenter.doSearch(currentChoice, defaultPage, "sort", "", "", "");
                }
                break;
            case R.id.mth_sale:
                if (!mthSale.isChoice) {
                    setAllMath();
                    mthSale.setChoice(true);
                    presenter.doSearch(currentChoice, defaultPage, "goods_volume", "", "", "");
                }
                break;
            case R.id.mth_price:
                // The price tab only changes which tab is marked; the search itself comes from the
                // arrow callback set in onCreate.
                mthRemind.setChoice(false);
                mthSale.setChoice(false);
                mthSort.setChoice(false);
                mthPrice.setChoice(true);
                break;
            case R.id.mth_sort:
                if (!mthSort.isChoice) {
                    setAllMath();
                    mthSort.setChoice(true);
                    // The popup exists only after hot categories arrive, so an earlier tap marks
                    // the tab but shows nothing. The list background is dimmed while the popup is
                    // open and reset to white in its dismiss listener.
                    if (popupWindow != null) {
                        popupWindow.showAsDropDown(mthSort);
                        rcv.setBackgroundColor(ContextCompat.getColor(SearchDetailActivity.this, R.color.popupwindow_bg));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears all four tabs so that exactly one can be marked afterwards.
     */
    private void setAllMath() {
        mthRemind.setChoice(false);
        mthSale.setChoice(false);
        mthPrice.setChoice(false);
        mthSort.setChoice(false);
    }

    @Override
    public void setPresenter(SearchDetailContract.SearchDetailPresenter presenter) {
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
    public void showError(String msg) {
        // When the device is offline, a fixed disconnect message replaces the server's message.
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
    public void getSearchHot(SearchHotResp respone) {
        // A null response leaves popupWindow null, which the sort tab checks before showing it.
        if (respone != null) {
            initPopupWindow(respone);
        }
    }

    private void initPopupWindow(SearchHotResp respone) {
        List<SearchHotResp.CategorySingle> hot_category = respone.getBiz().getHot_category();
        popupWindow = new SearchDetailPopupWindow(SearchDetailActivity.this, hot_category);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rcv.setBackgroundColor(ContextCompat.getColor(SearchDetailActivity.this, R.color.white));
            }
        });
        popupWindow.setListener(new SearchDetailPopupWindow.DoSearchListener() {
            @Override
            public void doSearch(String key) {
                // An empty key shows a toast and keeps the popup open; otherwise the popup closes
                // before the search.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showToastShort("请选择内容");
                } else {
                    popupWindow.dismiss();
                    // The search also becomes currentChoice, so tab clicks afterwards keep this
                    // category.
                    if (presenter != null) {
                        currentChoice = key;
                        presenter.doSearch(key, defaultPage, "sort", "", "", "");
                    }
                }
            }
        });
    }

    @Override
    public void getSearchDetailResult(SearchDetailResp respone) {
        if (respone != null) {
            List<SearchDetailResp.SearchGoods> goods = respone.getBiz().getGoods();
            // The list is refilled in place so the adapter's reference stays valid. On an empty
            // result, only the layouts are swapped and searchGoodsList keeps the previous items
            // while hidden.
            if (goods.size() > 0) {
                ptr.setVisibility(View.VISIBLE);
                ptrNoResult.setVisibility(View.GONE);
                searchGoodsList.clear();
                searchGoodsList.addAll(goods);
                adpater.updateData(searchGoodsList);
            } else {
                ptrNoResult.setVisibility(View.VISIBLE);
                ptr.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getRecommndGoodsSuccess(RecommendResp respone) {
        // The refresh indicator is stopped even when the response is null.
        ptrNoResult.refreshComplete();
        if (respone != null) {
            List<RecommendResp.RecommendGoodsBean> list = respone.getBiz().getGoods();
            // Page 1 replaces the list, and later pages append to it; for example, page 2 with 10
            // goods after 10 gives 20.
            if (recommentPageNum == 1) {
                recommendGoodsRespList.clear();
                recommendGoodsRespList.addAll(list);
            } else if (recommentPageNum > 1) {
                recommendGoodsRespList.addAll(list);
            }
            moreRecommendAdapter.updateList(recommendGoodsRespList);
        }
    }

    @Override
    public void OnItemClick(View view, int position) {
        // Unlike the recommendation list, this adapter has no header, so the position indexes
        // searchGoodsList directly.
        JumpActTool.jumpActivity(this, GoodsDetailH5Activity.class, "key_goods_detail_url", searchGoodsList.get(position).getGoods_id());
    }
}
