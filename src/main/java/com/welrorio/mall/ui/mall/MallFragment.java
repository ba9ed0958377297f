/*
 * Shows the mall home page: a scrolling banner header above a category grid, then a column of
 * activity blocks, plus entry points to search, categories and the cart. onCreateView binds the
 * views and installs the header with its listeners, then creates the presenter and requests the
 * mall info. The response fills links, bannerIds and bizBeans, which the banner click, grid click
 * and layout listeners read later. Failures show a toast, with a disconnected message when the
 * device is offline. onDestroyView disposes the pending mall info request so its result does not
 * reach the view after the views are gone.
 */
package com.welrorio.mall.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.MallGridViewAdapter;
import com.welrorio.mall.base.BaseFragment;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.MallInfoResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.tools.UITools;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.H5.ShoppingCartH5Activity;
import com.welrorio.mall.ui.goodsCategory.GoodsCategoryActivity;
import com.welrorio.mall.ui.goodsList.GoodsListActivity;
import com.welrorio.mall.ui.searchFuzzy.SearchFuzzyActivity;
import com.welrorio.mall.view.HeaderGridView;
import com.welrorio.mall.view.MallGoodsMainView;
import com.welrorio.mall.view.RollHeaderView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城fragment
 */
public class MallFragment extends BaseFragment implements IMallView {
    /**
     * Built in code rather than inflated from the layout, and added as the grid's header.
     */
    private RollHeaderView rollHeaderView;
    private MallContractPresenterImpl presenter;
    /**
     * links and bannerIds are parallel lists indexed by banner position, and addBannerImg rebuilds
     * both together.
     */
    private List<String> links = new ArrayList<>();
    private List<Integer> bannerIds = new ArrayList<>();
    /**
     * The adapter is given this same list instance, so clearing and refilling it changes what the
     * grid shows. The whole list is also sent to GoodsListActivity.
     */
    List<MallInfoResp.MallCategoryBean> bizBeans = new ArrayList<>();
    private List<MallInfoResp.MallBannerBean> mallBannerBean = new ArrayList<>();
    /**
     * Created once on the first non-empty category load, then reused.
     */
    private MallGridViewAdapter adapter;

    @BindView(R.id.hgv_mall)
    HeaderGridView hgv;//商城的那个九宫格view
    @BindView(R.id.ll_mall_goods)
    LinearLayout llGoods;//放商品的view
    @BindView(R.id.rl_mall_number_single)
    RelativeLayout rlSingleNumber;
    @BindView(R.id.rl_mall_number_multitude)
    RelativeLayout rlMultitudeNumber;
    @BindView(R.id.tv_mall_number_multitude)
    TextView tvMultitudeNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        ButterKnife.bind(this, view);
        // If header setup or the request throws, the error is only printed and the inflated view
        // is still returned.
        try {
            // The header has to exist before the presenter is created, because the response writes
            // its images into rollHeaderView.
            initHeaderGridView();
            presenter = new MallContractPresenterImpl(getActivity(), this, MallApplication.getApiService());
            presenter.getMallInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderGridView() {
        rollHeaderView = new RollHeaderView(getActivity());
        rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                // position indexes the lists that addBannerImg filled from the head banners.
                String bannerLink = links.get(position);
                int bannerId = bannerIds.get(position);
                // A banner with an empty link neither reports a click nor opens a page.
                if (!TextUtils.isEmpty(bannerLink)) {
                    if (presenter != null) {
                        LogUtil.i("bannerId ... " + bannerId);
                        // The report is sent without waiting for its result, and the H5 page then
                        // opens with the link as an extra.
                        presenter.clickBanner(bannerId);
                    }
                    JumpActTool.jumpActivity(getActivity(), CommonH5Activity.class, "key_common_h5_url", bannerLink);
                }
            }
        });
        hgv.addHeaderView(rollHeaderView);
        hgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MallInfoResp.MallCategoryBean bean = (MallInfoResp.MallCategoryBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // The full category list goes along with the chosen id, so the list screen
                // receives every category.
                intent.putExtra("key_goods_list", (Serializable) bizBeans);
                intent.putExtra("key_category_id", bean.getCategory_id());
                JumpActTool.jumpActivity(getActivity(), intent);
            }
        });
        rollHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener waits for the categories, then removes itself, so the grid height is
                // computed once, on the first layout that has them.
                if (bizBeans.isEmpty()) {
                    return;
                }
                rollHeaderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int totalHeigth = rollHeaderView.getHeight();
                //设置GridView高度
                int heightPerRow = 0;
                // Extra height goes in steps of 5 categories: 1–5 add 110dp, 6–10 add 220dp, 11–15
                // add 330dp. More than 15 add nothing. For example, 7 categories under a 300px
                // header give 300px + dip2px(220).
                if (bizBeans.size() > 5 && bizBeans.size() <= 10) {
                    heightPerRow = UITools.dip2px(getActivity(), 220);
                } else if (bizBeans.size() > 10 && bizBeans.size() <= 15) {
                    heightPerRow = UITools.dip2px(getActivity(), 330);
                } else if (bizBeans.size() > 0 && bizBeans.size() <= 5) {
                    heightPerRow = UITools.dip2px(getActivity(), 110);
                }
                totalHeigth = totalHeigth + heightPerRow;
                // The cast requires the grid's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hgv.getLayoutParams();
                params.height = totalHeigth;
                params.gravity = Gravity.CENTER_VERTICAL;
                hgv.setLayoutParams(params);
            }
        });
    }

    /**
     * A single handler serves all three views; the generated binding wires them with debounced
     * listeners.
     */
    @OnClick({R.id.search_main, R.id.ll_mall_sort, R.id.ll_mall_shopping_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_main://搜索
                JumpActTool.jumpActivity(getActivity(), SearchFuzzyActivity.class);
                break;
            case R.id.ll_mall_sort://商品分类
                JumpActTool.jumpActivity(getActivity(), GoodsCategoryActivity.class);
                break;
            case R.id.ll_mall_shopping_car://商城购物车
                JumpActTool.jumpActivity(getActivity(), ShoppingCartH5Activity.class);
                break;
        }
    }

    @Override
    public void getMallInfoSuccess(MallInfoResp resp) {
        // A null response is ignored. Because all three steps share one try, an exception in one
        // step skips the steps after it.
        if (resp != null) {
            try {
                addBannerImg(resp);//轮播图
                addGridViewData(resp);//分类图标
                addMallBody(resp);//数据渲染
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //往主体部分addView
    private void addMallBody(MallInfoResp resp) {
        // Each call appends new MallGoodsMainView children to llGoods without removing earlier
        // ones. Blocks are skipped when the fragment has no activity.
        List<MallInfoResp.MallBodyBean> body_banners = resp.getBiz().getBody_banners();//对应活动标布局
        for (int i = 0; i < body_banners.size(); i++) {
            MallInfoResp.MallBodyBean bean = body_banners.get(i);
            if (getActivity() != null) {
                MallGoodsMainView mainView = new MallGoodsMainView(getActivity());
                mainView.setData(bean);
                llGoods.addView(mainView);
            }
        }
    }

    //填充HeaderGridView点击数据
    private void addGridViewData(MallInfoResp resp) {
        List<MallInfoResp.MallCategoryBean> category_data = resp.getBiz().getCategory_data();//图标布局
        // An empty category list leaves the previous bizBeans and adapter in place, so the layout
        // listener keeps waiting.
        if (category_data.size() > 0) {
            bizBeans.clear();
            bizBeans.addAll(category_data);
            if (adapter == null) {
                adapter = new MallGridViewAdapter(getActivity(), bizBeans);
            }
            hgv.setAdapter(adapter);
        }
    }

    //页面最上面轮播图
    private void addBannerImg(MallInfoResp resp) {
        List<MallInfoResp.MallBannerBean> head_banners = resp.getBiz().getHead_banners();//轮播图布局
        // An empty banner list leaves the previous banners, links and ids unchanged.
        if (head_banners.size() > 0) {
            mallBannerBean.clear();
            mallBannerBean.addAll(head_banners);
            List<String> imgList = new ArrayList<>();
            links.clear();
            bannerIds.clear();
            for (int i = 0; i < mallBannerBean.size(); i++) {
                imgList.add(mallBannerBean.get(i).getBanner_address());
                links.add(mallBannerBean.get(i).getBanner_link());
                bannerIds.add(mallBannerBean.get(i).getId());
            }
            rollHeaderView.setImageUrlData(imgList, true);
        }
    }

    @Override
    public void getMallInfoFail(String msg) {
        // When connected, the server or error message is shown. When offline, a fixed disconnected
        // string is shown instead.
        if (NetWorkUtils.isConnectedByState(getActivity())) {
            ToastUtils.showToastShort(msg);
        } else {
            ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    /**
     * Banner click results need no UI response, so this callback and clickBannerFail are empty.
     */
    @Override
    public void clickBannerSuccess(BaseResp resp) {
    }

    @Override
    public void clickBannerFail(BaseResp resp) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i("onDestroyView");
        // presenter stays null if onCreateView threw before creating it.
        if (presenter != null) {
            presenter.cancelObservable();
        }
    }
}
