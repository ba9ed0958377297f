/*
 * Pairs the category view and presenter: the presenter fetches one category by id, and the view
 * receives the whole GoodsCategoryResp through getGoodsCategorySuccess.
 */
package com.welrorio.mall.ui.goodsCategory;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.GoodsCategoryResp;

public class GoodsCategoryContract {
    public interface GoodsCategoryView extends MvpBaseView<GoodsCategoryPresenter>{
        void getGoodsCategorySuccess(GoodsCategoryResp categoryResp);
    }

    public interface GoodsCategoryPresenter extends MvpBasePresenter{
        void getGoodsCategory(int categoryId);
    }
}
