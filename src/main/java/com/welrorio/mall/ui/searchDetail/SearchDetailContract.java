/*
 * Pairs the search-detail presenter and view interfaces: the presenter starts a keyword search, a
 * hot-search fetch or a recommendation page fetch, and the view receives each matching response
 * type through its own callback.
 */
package com.welrorio.mall.ui.searchDetail;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.SearchDetailResp;
import com.welrorio.mall.resp.SearchHotResp;

public class SearchDetailContract {

    public interface SearchDetailPresenter extends MvpBasePresenter {
        /**
         * In SearchDetailPresenterImpl all six arguments go unchanged to APIService.searchByJump.
         */
        void doSearch(String keyword, int page, String sort, String order, String o, String orderId);
        void getSearchHot();
        void getRecommendGoods(int pageNum);
    }

    public interface SearchDetailView extends MvpBaseView<SearchDetailPresenter> {
        void getSearchDetailResult(SearchDetailResp resp);
        void getSearchHot(SearchHotResp resp);
        /**
         * Called only for a non-null response whose isSuccess() holds; failures reach showError
         * instead.
         */
        void getRecommndGoodsSuccess(RecommendResp resp);
    }
}
