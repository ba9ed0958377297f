/*
 * Pairs the goods-list presenter, which loads one page of goods for a category, with the view that
 * receives the loaded response.
 */
package com.welrorio.mall.ui.goodsList;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.GoodsListResp;

public class GoodsListContract {
    public interface GoodsListPresenter extends MvpBasePresenter {
        void getGoodsList(int categoryId, int pageNum);
    }

    public interface GoodsListView extends MvpBaseView<GoodsListPresenter> {
        void getGoodsListSuccess(GoodsListResp goodsListResp);
    }
}
