/*
 * Pairs the fuzzy-search presenter with its view: the presenter runs a keyword search or a
 * hot-search fetch, and each one answers through its own view callback with a search response or a
 * hot-search response.
 */
package com.welrorio.mall.ui.searchFuzzy;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.SearchFuzzyResp;
import com.welrorio.mall.resp.SearchHotResp;

public class SearchFuzzyContract {

    //Presenter接口
    public interface SearchFuzzyPresenter extends MvpBasePresenter {
        //搜索关键字
        void doSearch(String str);
        //获取热门搜索
        void getHotSearch();
    }

    //View接口
    public interface SearchFuzzyView extends MvpBaseView<SearchFuzzyPresenter> {
        //搜索结果成功回调
        void getSearchResult(SearchFuzzyResp resp);
        //获取热门搜索结果
        void getHotSearchSuccess(SearchHotResp resp);
    }
}
