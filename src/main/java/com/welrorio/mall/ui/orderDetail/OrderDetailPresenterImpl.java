/*
 * Loads one order's detail for the order-detail screen and routes the outcome to its view.
 * getOrderDetail reads the saved user token under "key_user_token" (empty string if absent), sends
 * it with the order ID and status to the API, and subscribes to the result wrapped by
 * ObservableDecorator. Every callback first checks that the view is still active, so nothing
 * touches a screen that has gone away. A NoLogisticsException is not shown as an error: it carries
 * a partial detail response that is handed to a separate view method.
 */
package com.welrorio.mall.ui.orderDetail;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.NoLogisticsException;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.OrderDetailErrorResp;
import com.welrorio.mall.resp.OrderDetailResp;
import com.welrorio.mall.tools.SpUtils;

public class OrderDetailPresenterImpl implements OrderDetailContract.OrderDetailPresenter {
    private APIService apiService;
    private OrderDetailContract.OrderDetailView orderDetailView;
    private Context context;

    public OrderDetailPresenterImpl(OrderDetailContract.OrderDetailView view, APIService apiService) {
        this.orderDetailView = view;
        this.apiService = apiService;
        this.context = view.getContext();
    }

    @Override
    public void getOrderDetail(int orderID, int status) {
        // An inactive view gets no request at all, so no loading indicator can be left showing.
        if (orderDetailView.isActive()) {
            orderDetailView.showLoading();
            ObservableDecorator.decorate(apiService.getOrderDetail(SpUtils.getString("key_user_token", ""), orderID, status))
                    .subscribe(new Observer<OrderDetailResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull OrderDetailResp orderDetailResp) {
                            // Loading is hidden before branching, so it closes on both the success
                            // path and the tip path.
                            if (orderDetailView.isActive()) {
                                orderDetailView.hideLoading();
                                if (orderDetailResp != null && orderDetailResp.isSuccess()) {
                                    orderDetailView.getOrderDetailSuccess(orderDetailResp);
                                } else {
                                    // A response that arrives but is not marked successful is
                                    // shown as a short tip with the server's description, not as
                                    // an error.
                                    orderDetailView.showTip(orderDetailResp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (orderDetailView.isActive()) {
                                orderDetailView.hideLoading();
                                if (e != null) {
                                    // An order with no logistics company yet arrives as this
                                    // exception, and the detail inside it is still passed on as a
                                    // success variant.
                                    if (e instanceof NoLogisticsException) {
                                        //未分配物流公司
                                        OrderDetailErrorResp orderDetailErrorResp = ((NoLogisticsException) e).getOrderDetailErrorResp();
                                        orderDetailView.getNoLogisticsOrderDetailSuccess(orderDetailErrorResp);
                                    } else {
                                        // Any other failure goes to showError with its raw
                                        // message.
                                        orderDetailView.showError(e.getMessage());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
