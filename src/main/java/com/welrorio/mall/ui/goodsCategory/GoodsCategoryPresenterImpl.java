/*
 * Fetches goods category data for one category id and passes the outcome to its view. The
 * constructor keeps the view and API service. getGoodsCategory checks that the view is active,
 * shows loading and subscribes to the request wrapped by ObservableDecorator. On each result or
 * error it checks activity again, hides loading, then reports success, shows the response's
 * description as a tip, or shows the error message.
 */
package com.welrorio.mall.ui.goodsCategory;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.GoodsCategoryResp;
import com.welrorio.mall.tools.SpUtils;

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
    public void getGoodsCategory(int categoryId) {

        // While the view reports inactive, nothing is requested and no loading indicator appears.
        if (goodsCategoryView.isActive()) {
            goodsCategoryView.showLoading();
            // Sends the saved user token, or an empty string when none is stored, together with
            // the requested category id.
            ObservableDecorator.decorate(apiService.getGoodsCategory(SpUtils.getString("key_user_token", ""), categoryId))
                    .subscribe(new Observer<GoodsCategoryResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull GoodsCategoryResp goodsCategoryResp) {
                            // The view is checked again because the response arrives after the
                            // request and the screen may have gone inactive; hideLoading runs
                            // before either report so the indicator closes on both branches.
                            if (goodsCategoryView.isActive()) {
                                goodsCategoryView.hideLoading();
                                if (goodsCategoryResp != null && goodsCategoryResp.isSuccess()) {
                                    goodsCategoryView.getGoodsCategorySuccess(goodsCategoryResp);
                                } else {
                                    // A response that is present but not successful shows its own
                                    // description as a tip.
                                    goodsCategoryView.showTip(goodsCategoryResp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Failures of the request arrive here instead of onNext, and only the
                            // throwable's message is passed on.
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
