/*
 * Loads the order to confirm and commits it, each as a single request carrying the stored user
 * token. Both methods follow one pattern: do nothing unless the view is active, show loading, call
 * APIService, wrap the call with ObservableDecorator and subscribe an anonymous observer. Each
 * callback rechecks isActive before touching the view, then hides loading. A successful response
 * goes to the view's success method and any other response's description goes to showTip;
 * transport errors go to showError. Subscriptions are not stored, so only the isActive checks keep
 * a late result away from a closed screen.
 */
package com.welrorio.mall.ui.writeOrder;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.CommitOrderResp;
import com.welrorio.mall.resp.WriteOrderResp;
import com.welrorio.mall.tools.SpUtils;

public class WriteOrderPresenterImpl implements WriteOrderContract.WriteOrderPresenter {

    private WriteOrderContract.WriteOrderView writeOrderView;
    private APIService apiService;
    private Context context;

    public WriteOrderPresenterImpl(WriteOrderContract.WriteOrderView writeOrderView, APIService apiService) {
        this.writeOrderView = writeOrderView;
        this.apiService = apiService;
        this.context = writeOrderView.getContext();
    }

    @Override
    public void getOrderDetail() {
        // While the view is inactive nothing happens: no loading dialog appears and no request is
        // made.
        if (writeOrderView.isActive()) {
            writeOrderView.showLoading();
            // A missing token falls back to "" and is sent as it is; the server's response decides
            // the outcome.
            String token = SpUtils.getString("key_user_token", "");
            Observable<WriteOrderResp> writeOrderRespObservable = apiService.writeOrderDetail(token);
            ObservableDecorator
                    .decorate(writeOrderRespObservable)
                    .subscribe(new Observer<WriteOrderResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull WriteOrderResp writeOrderResp) {
                            // Rechecked because the screen may have closed while the request ran;
                            // hideLoading pairs with the showLoading above.
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
                                // Success requires both a non-null response and isSuccess;
                                // otherwise the server's description is shown as a tip.
                                if (writeOrderResp != null && writeOrderResp.isSuccess()) {
                                    writeOrderView.getOrderDetailSuccess(writeOrderResp);
                                } else {
                                    writeOrderView.showTip(writeOrderResp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
                                // showError replaces the message with a disconnected text when the
                                // device is offline.
                                writeOrderView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void commitOrder(int address_id) {
        // Same guarded pattern as getOrderDetail; address_id comes from currentAddressId and is 0
        // if no address was ever loaded.
        if (writeOrderView.isActive()) {
            writeOrderView.showLoading();
            String token = SpUtils.getString("key_user_token", "");
            Observable<CommitOrderResp> commitOrderRespObservable = apiService.commitOrder(token, address_id);
            ObservableDecorator
                    .decorate(commitOrderRespObservable)
                    .subscribe(new Observer<CommitOrderResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull CommitOrderResp commitOrderResp) {
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
                                if (commitOrderResp != null && commitOrderResp.isSuccess()) {
                                    // On success the view opens payment with the new order number,
                                    // so no further loading state is needed here.
                                    writeOrderView.commitOrderSuccess(commitOrderResp);
                                } else {
                                    writeOrderView.showTip(commitOrderResp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
                                // Transport failures leave the screen open, so the user can press
                                // commit again.
                                writeOrderView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
