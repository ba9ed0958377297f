/*
 * Fetches an order's detail for the logistics screen and reports the result back through the view.
 * getLogistics does nothing when the view is inactive. Otherwise it shows loading and sends the
 * request with the stored user token. When the response or error arrives, it checks again that the
 * view is still active, then hides loading and passes on the successful response, the response
 * description, or the error message.
 */
package com.welrorio.mall.ui.checkLogistics;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.OrderDetailResp;
import com.welrorio.mall.tools.SpUtils;

public class CheckLogisticsPresenterImpl implements CheckLogisticsContract.CheckLogisticsPresenter {

    private CheckLogisticsContract.CheckLogisticsView checkLogisticsView;
    private APIService apiService;
    private Context context;

    public CheckLogisticsPresenterImpl(CheckLogisticsContract.CheckLogisticsView checkLogisticsView, APIService apiService) {
        this.checkLogisticsView = checkLogisticsView;
        this.apiService = apiService;
        // The context is taken from the view once, at construction.
        context = checkLogisticsView.getContext();
    }

    @Override
    public void getLogistics(int orderId, int fqgState) {
        if (checkLogisticsView.isActive()) {
            checkLogisticsView.showLoading();
            // The token is read fresh on each call, defaulting to an empty string. orderId and
            // fqgState are passed through unchanged.
            ObservableDecorator.decorate(apiService.getOrderDetail(SpUtils.getString("key_user_token", ""), orderId, fqgState)).subscribe(new Observer<OrderDetailResp>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull OrderDetailResp orderDetailResp) {
                    // The check is repeated because the screen may have closed while the request
                    // was pending; the loading dialog is then left alone.
                    if (checkLogisticsView.isActive()) {
                        checkLogisticsView.hideLoading();
                        // A response that is not a success shows its description as a tip, and the
                        // view is not updated.
                        if (orderDetailResp != null && orderDetailResp.isSuccess()) {
                            checkLogisticsView.getLogisticsSuccess(orderDetailResp);
                        } else {
                            checkLogisticsView.showTip(orderDetailResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (checkLogisticsView.isActive()) {
                        checkLogisticsView.hideLoading();
                        // showError chooses between this message and an offline notice.
                        checkLogisticsView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

}
