/*
 * Shows the home page as a pull-to-refresh list of recommended goods whose header holds banner,
 * category and promotion views. onCreateView builds the list and refresh handler, then creates a
 * HomePagePresenterImpl with this fragment as its view and asks it for the home data and page 1 of
 * recommendations. Pull-down reloads page 1 and pull-up requests the next page. The presenter
 * answers through getHomePageDataSuccess, getRecommndGoodsSuccess or showError, and the recommend
 * callbacks and showError share pageNum and recommendGoodsRespList. onDestroyView cancels whatever
 * requests are still pending.
 */
package com.welrorio.mall.ui.homePage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.MoreRecommendAdapter;
import com.welrorio.mall.resp.HomePageResp;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.message.MessageActivity;
import com.welrorio.mall.ui.searchFuzzy.SearchFuzzyActivity;
import com.welrorio.mall.view.HomepageGoodsView;
import com.welrorio.mall.view.OperationRelativeLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment implements MoreRecommendAdapter.CusOnItemOnClickListener, HomePageContract.HomePageView{

    @BindView(R.id.search_main)
    LinearLayout llSearch;
    @BindView(R.id.rcv_homepage_recommend)
    RecyclerView rcv;
    @BindView(R.id.ptr_homepage_recommend)
    PtrClassicFrameLayout ptr;
    /**
     * Lives in the list header rather than the fragment layout, so initPtr looks it up instead of
     * ButterKnife binding it. updateView appends the home page sections to it.
     */
    LinearLayout llGoodsMain;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    OperationRelativeLayout orl;
    TextView tvMaxLimit;
    private HomePageContract.HomePagePresener presener;

    private MoreRecommendAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built. getRecommndGoodsSuccess replaces or
     * extends it in place and then passes it back through updateList.
     */
    private List<RecommendResp.RecommendGoodsBean> recommendGoodsRespList = new ArrayList<>( );
    /**
     * Read when a recommend response arrives, not when it was requested. A refresh sets it to 1,
     * and each load-more raises it by one first; a failed one takes it back.
     */
    private int pageNum=1;
    private int pageSize=10;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_home_page, container, false );
        ButterKnife.bind( this, view );

        // Setup failures are only printed, so the inflated view is still returned. If initPtr
        // throws, presener stays null and no request is made.
        try {
            initPtr();
            // Built here with this fragment as its view rather than through setPresenter, because
            // the ptr handlers and onDestroyView call into it later.
            presener=new HomePagePresenterImpl( getActivity(),this, MallApplication.getApiService() );
            presener.getHomePageData();
            // Uses the initial pageNum of 1, so the first answer replaces the list rather than
            // appending to it.
            presener.getRecommendGoods(pageNum);
        }catch (Exception e){
            e.printStackTrace();
        }



        return view;
    }

    private void initPtr(){

        rcv.setLayoutManager( new LinearLayoutManager(getActivity()) );
        adapter=new MoreRecommendAdapter( getActivity(), recommendGoodsRespList );
        adapter.setListener( this );
        rcv.setAdapter(adapter );
        // Inflated with no parent and then given to the adapter through setHeaderView. llGoodsMain
        // and orl are taken from it first.
        View headerView = LayoutInflater.from( getActivity() ).inflate( R.layout.view_homepage_recommend_header, null );

        llGoodsMain=headerView.findViewById( R.id.ll_homepage_goods_main );
        orl= headerView.findViewById( R.id.orl_main );

        adapter.setHeaderView( headerView );

        ptr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtil.i( "onRefreshBegin" );
                // Resetting to 1 before the request makes the arriving answer clear the list
                // instead of appending to it.
                pageNum=1;
                presener.getRecommendGoods( pageNum );
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                LogUtil.i( "onLoadMoreBegin" );
                // For example, after pages 1 and 2 have loaded, pageNum is 2, so this asks for
                // page 3.
                pageNum +=1;
                presener.getRecommendGoods( pageNum );
            }
        });

    }



    @OnClick({R.id.search_main,R.id.ll_msg})
    public void onClick(View view){
        // Sends the two views that the ViewBinding class wires to onClick to the search screen and
        // the message screen.
        switch (view.getId()){
            case R.id.search_main:
                JumpActTool.jumpActivity( getActivity(), SearchFuzzyActivity.class );
                break;
            case R.id.ll_msg:
                JumpActTool.jumpActivity( getActivity(), MessageActivity.class );
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presener is null when setup in onCreateView failed before it was built.
        if (presener != null) {
            presener.cancelObservable();
        }
    }

    @Override
    public void OnItemClick(View view, int position) {

    }

    /**
     * Not used for wiring, because presener is assigned directly in onCreateView.
     */
    @Override
    public void setPresenter(HomePageContract.HomePagePresener presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showError(String error) {
        // Stops the refresh or load-more indicator, whichever request failed.
        ptr.refreshComplete();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        // Shows the server or exception text only while a network is connected. When offline, a
        // fixed disconnect message replaces it.
        if(NetWorkUtils.isConnectedByState(getActivity())) {
                    ToastUtils.showToastShort(error);
        }else{
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }

    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * 获取首页数据
     * @param resp
     */
    @Override
    public void getHomePageDataSuccess(HomePageResp resp) {
        updateView(resp);
    }

    /**
     * 获取推荐商品
     * @param resp
     */

    @Override
    public void getRecommndGoodsSuccess(RecommendResp resp) {
        // Stops the refresh or load-more indicator before the list is touched, and also when resp
        // is null.
        ptr.refreshComplete();
        if(resp != null){
            List<RecommendResp.RecommendGoodsBean> recommendGoodsBeanList = resp.getBiz().getGoods();
            // Example with 10 goods per page: a refresh leaves 10 items, and one load-more that
            // returns 10 makes 20. Another refresh drops the list back to 10.
            if (pageNum==1){
                recommendGoodsRespList.clear();
                recommendGoodsRespList.addAll( recommendGoodsBeanList );
            }else if (pageNum > 1) {
                recommendGoodsRespList.addAll( recommendGoodsBeanList );
            }
            // Passes the same list the adapter was built with, after changing it in place.
            adapter.updateList( recommendGoodsRespList );
        }
    }

    /**
     * 首页更新控件信息
     */
    private void updateView(HomePageResp homePageResp){
        // A null response leaves the header unchanged.
        if(homePageResp == null){
            return;
        }
        HomePageResp.HomePageBean bizBean = homePageResp.getBiz();
        List<HomePageResp.HeadBean> headAdList = bizBean.getHead_ad();
        List<HomePageResp.CategoryBean> categoryBeanList = bizBean.getCategory_ad();
        // The head banner and the categories share one view, added only when both lists are
        // non-empty. If either list is missing, neither is shown.
        if(headAdList != null && headAdList.size() > 0 && categoryBeanList != null && categoryBeanList.size() > 0){
            HomepageGoodsView homepageGoodsView = new HomepageGoodsView( getActivity() );
            homepageGoodsView.setData( headAdList,categoryBeanList );
            llGoodsMain.addView( homepageGoodsView );
        }
        List<HomePageResp.PromotionBean> promotionBeanList = bizBean.getPromotion_da();
        if(promotionBeanList != null && promotionBeanList.size() > 0){
            // Each promotion gets its own view, appended in list order. Earlier children of
            // llGoodsMain are not removed here.
            for (int i = 0; i < promotionBeanList.size(); i++) {
                HomePageResp.PromotionBean promotionBean = promotionBeanList.get( i );
                HomepageGoodsView homepageGoodsView = new HomepageGoodsView( getActivity() );
                homepageGoodsView.setData( promotionBean );
                llGoodsMain.addView( homepageGoodsView );
            }
        }

    }


}
