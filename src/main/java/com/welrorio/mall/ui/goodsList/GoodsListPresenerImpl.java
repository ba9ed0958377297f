package com.welrorio.mall.ui.goodsList;

import android.content.Context;

import b.a.ae;
import b.a.b.f_2;
import b.a.c.c_2;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.GoodsListResp;

/**
 * Loads goods list pages. Like the category presenter, it checks isActive both before requesting
 * and when the result arrives.
 */
public class GoodsListPresenerImpl implements GoodsListContract.GoodsListPresenter {
    private GoodsListContract.GoodsListView goodsListView;
    private APIService apiService;
    private Context context;

    public GoodsListPresenerImpl(GoodsListContract.GoodsListView goodsListView, APIService apiService) {
        this.goodsListView = goodsListView;
        this.apiService = apiService;
        context = goodsListView.getContext();
    }

    @Override
    public void getGoodsList(int categoryId, int pageNum) {
        // An inactive view gets no request and no loading dialog.
        if (goodsListView.isActive()) {
            goodsListView.showLoading();
            // Unlike the category request, this call sends no user token.
            ObservableDecorator.decorate(apiService.getGoodsList(categoryId, pageNum)).d(new ae<GoodsListResp>() {
                @Override
                public void onSubscribe(@f_2 c_2 disposable) {

                }

                @Override
                public void onNext(@f_2 GoodsListResp goodsListResp) {
                    if (goodsListView.isActive()) {
                        goodsListView.hideLoading();
                        // Only a successful response reaches getGoodsListSuccess. Otherwise the
                        // response's description is shown as a tip.
                        if (goodsListResp != null && goodsListResp.isSuccess()) {
                            goodsListView.getGoodsListSuccess(goodsListResp);
                        } else {
                            goodsListView.showTip(goodsListResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@f_2 Throwable e) {
                    // Passes the raw exception message on. GoodsListActivity replaces it with a
                    // disconnected notice when offline.
                    if (goodsListView.isActive()) {
                        goodsListView.hideLoading();
                        goodsListView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
