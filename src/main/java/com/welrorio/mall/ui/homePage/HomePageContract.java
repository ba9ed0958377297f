/*
 * Declares the contract between the home page screen and its presenter: the presenter fetches home
 * page data and paged recommended goods and can cancel pending requests, while the view receives
 * each successful response.
 */
package com.welrorio.mall.ui.homePage;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.HomePageResp;
import com.welrorio.mall.resp.RecommendResp;

public class HomePageContract {

    public interface HomePagePresener extends MvpBasePresenter{
         void getHomePageData();
         void getRecommendGoods(int pageNum);

         void cancelObservable();
    }

    public interface  HomePageView extends MvpBaseView<HomePagePresener>{

        void getHomePageDataSuccess(HomePageResp homePageResp);

        void getRecommndGoodsSuccess(RecommendResp resp);
    }
}
