package com.welrorio.mall.ui.goodsCategory;

import android.content.Context;

import b.a.ae;
import b.a.b.f_2;
import b.a.c.c_2;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.GoodsCategoryResp;
import com.welrorio.mall.tools.SpUtils;

/**
 * Presenter for the goods category screen. Every view call is guarded by isActive, so a response
 * that arrives after the view has gone inactive is dropped.
 */
public class GoodsCategoryPresenterImpl implements GoodsCategoryContract.GoodsCategoryPresenter {
    private GoodsCategoryContract.GoodsCategoryView goodsCategoryView;
    private APIService apiService;
    private Context contxt;

    public GoodsCategoryPresenterImpl(GoodsCategoryContract.GoodsCategoryView goodsCategoryView, APIService apiService) {
        this.goodsCategoryView = goodsCategoryView;
        this.apiService = apiService;
        contxt = goodsCategoryView.getContext();
    }

    @Override
    public void getGoodsCategory(int type) {

        // No request is sent while the view is inactive, so no loading indicator is shown either.
        if (goodsCategoryView.isActive()) {
            goodsCategoryView.showLoading();
            // Sends the saved user token, or an empty string when none is stored, together with
            // the requested category type.
            ObservableDecorator.decorate(apiService.getGoodsCategory(SpUtils.getString("key_user_token", ""), type))
                    .d(new ae<GoodsCategoryResp>() {
                        @Override
                        public void onSubscribe(@f_2 c_2 disposable) {

                        }

                        @Override
                        public void onNext(@f_2 GoodsCategoryResp goodsCategoryResp) {
                            // Loading is hidden only if the view is still active when the result
                            // arrives.
                            if (goodsCategoryView.isActive()) {
                                goodsCategoryView.hideLoading();
                                if (goodsCategoryResp != null && goodsCategoryResp.isSuccess()) {
                                    goodsCategoryView.getGoodsCategorySuccess(goodsCategoryResp);
                                } else {
                                    goodsCategoryView.showTip(goodsCategoryResp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@f_2 Throwable e) {
                            if (goodsCategoryView.isActive()) {
                                goodsCategoryView.hideLoading();
                                goodsCategoryView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
