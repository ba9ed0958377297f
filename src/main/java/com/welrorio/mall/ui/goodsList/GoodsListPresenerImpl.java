/*
 * Loads one page of goods for a category and reports the result to its view. getGoodsList shows
 * loading while the view is active and subscribes to the API request wrapped by
 * ObservableDecorator. On each response or error it checks that the view is still active, hides
 * loading, then calls getGoodsListSuccess, showTip with the response description, or showError
 * with the throwable's message.
 */
package com.welrorio.mall.ui.goodsList;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.GoodsListResp;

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
        // An inactive view gets no request and no loading indicator, and therefore no callback
        // either.
        if (goodsListView.isActive()) {
            goodsListView.showLoading();
            ObservableDecorator.decorate(apiService.getGoodsList(categoryId, pageNum)).subscribe(new Observer<GoodsListResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable disposable) {

                }

                @Override
                public void onNext(@NonNull GoodsListResp goodsListResp) {
                    // Activity is checked again since the answer arrives later; loading is hidden
                    // first so the dialog closes on both branches.
                    if (goodsListView.isActive()) {
                        goodsListView.hideLoading();
                        if (goodsListResp != null && goodsListResp.isSuccess()) {
                            goodsListView.getGoodsListSuccess(goodsListResp);
                        } else {
                            goodsListView.showTip(goodsListResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (goodsListView.isActive()) {
                        goodsListView.hideLoading();
                        // Only the message is passed; the activity's showError picks the final
                        // wording from connectivity.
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
