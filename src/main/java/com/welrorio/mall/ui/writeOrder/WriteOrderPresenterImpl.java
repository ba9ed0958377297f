package com.welrorio.mall.ui.writeOrder;

import android.content.Context;

import b.a.ae;
import b.a.b.f_2;
import b.a.c.c_2;
import b.a.y;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.CommitOrderResp;
import com.welrorio.mall.resp.WriteOrderResp;
import com.welrorio.mall.tools.SpUtils;

/**
 * Each request and callback checks isActive first, so no result reaches an inactive view. Loading
 * is hidden in both onNext and onError.
 */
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
        // When the view is inactive, no request is made and no loading is shown.
        if (writeOrderView.isActive()) {
            writeOrderView.showLoading();
            // The token defaults to an empty string when none is stored, and it is sent as is.
            String token = SpUtils.getString("key_user_token", "");
            y<WriteOrderResp> writeOrderRespObservable = apiService.writeOrderDetail(token);
            ObservableDecorator
                    .decorate(writeOrderRespObservable)
                    .d(new ae<WriteOrderResp>() {
                        @Override
                        public void onSubscribe(@f_2 c_2 d) {

                        }

                        @Override
                        public void onNext(@f_2 WriteOrderResp writeOrderResp) {
                            // Checked again because the reply can arrive after the view stopped
                            // being active. In that case hideLoading is skipped as well.
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
                                // A reply whose isSuccess() is false shows its description as a
                                // tip.
                                if (writeOrderResp != null && writeOrderResp.isSuccess()) {
                                    writeOrderView.getOrderDetailSuccess(writeOrderResp);
                                } else {
                                    writeOrderView.showTip(writeOrderResp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@f_2 Throwable e) {
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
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
        if (writeOrderView.isActive()) {
            writeOrderView.showLoading();
            String token = SpUtils.getString("key_user_token", "");
            // address_id is whatever the activity holds, which is 0 if no address was ever loaded.
            y<CommitOrderResp> commitOrderRespObservable = apiService.commitOrder(token, address_id);
            ObservableDecorator
                    .decorate(commitOrderRespObservable)
                    .d(new ae<CommitOrderResp>() {
                        @Override
                        public void onSubscribe(@f_2 c_2 d) {

                        }

                        @Override
                        public void onNext(@f_2 CommitOrderResp commitOrderResp) {
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
                                // Only a successful reply reaches commitOrderSuccess, which reads
                                // the order number without checks.
                                if (commitOrderResp != null && commitOrderResp.isSuccess()) {
                                    writeOrderView.commitOrderSuccess(commitOrderResp);
                                } else {
                                    writeOrderView.showTip(commitOrderResp.getDescription());
                                }
                            }
                        }

                        @Override
                        public void onError(@f_2 Throwable e) {
                            if (writeOrderView.isActive()) {
                                writeOrderView.hideLoading();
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
