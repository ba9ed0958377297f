/*
 * Sends new and edited delivery addresses to the server for the address screen. Each call checks
 * that the view is still active, shows loading, reads the saved user token and subscribes to the
 * decorated API observable. The result callback hides loading and then either reports success to
 * the view or shows the response's description. An error instead shows the throwable's message
 * through the view's showError.
 */
package com.welrorio.mall.ui.addAddress;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.tools.SpUtils;

public class AddAddressPresenterImpl implements AddAddressContract.AddAddressPresenter {
    private APIService apiService;
    private AddAddressContract.AddAddressView addAddressView;
    private Context context;

    public AddAddressPresenterImpl(AddAddressContract.AddAddressView view, APIService apiService) {
        this.addAddressView = view;
        this.apiService = apiService;
        this.context = addAddressView.getContext();
    }

    @Override
    public void addAddress(String receiver, String mobile, String fullName, String province, String city, String area, int isDefault) {
        // If the view is no longer active, the request is not sent at all.
        if (addAddressView.isActive()) {
            addAddressView.showLoading();
            // The token is read from shared preferences under this key; an empty string is sent
            // when nothing is stored.
            String token = SpUtils.getString("key_user_token", "");
            ObservableDecorator.decorate(apiService.addAddress(token, receiver, mobile, fullName, province, city, area, isDefault))
                    .subscribe(new Observer<BaseResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BaseResp baseResp) {
                            // Checked again because the activity may have finished while the
                            // request was running; in that case the view is not touched.
                            if (addAddressView.isActive()) {
                                addAddressView.hideLoading();
                                // A response not marked successful shows its description through
                                // showTip; success lets the view close the screen.
                                if (null == baseResp || !baseResp.isSuccess()) {
                                    addAddressView.showTip(baseResp.getDescription());
                                } else {
                                    addAddressView.addAddressSuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (addAddressView.isActive()) {
                                addAddressView.hideLoading();
                                // showError replaces the message with a disconnect notice when the
                                // device has no network.
                                addAddressView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void updateAddress(int addressId, String name, String mobile, String fullName, String province, String city, String area, int isDefault) {
        // Same flow as addAddress, except that the request carries the address id and success
        // calls updateAddressSuccess.
        if (addAddressView.isActive()) {
            addAddressView.showLoading();
            String token = SpUtils.getString("key_user_token", "");
            ObservableDecorator.decorate(apiService.updateAddress(token, addressId, name, mobile, fullName, province, city, area, isDefault))
                    .subscribe(new Observer<BaseResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BaseResp baseResp) {
                            if (addAddressView.isActive()) {
                                addAddressView.hideLoading();
                                if (null == baseResp || !baseResp.isSuccess()) {
                                    addAddressView.showTip(baseResp.getDescription());
                                } else {
                                    addAddressView.updateAddressSuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (addAddressView.isActive()) {
                                addAddressView.hideLoading();
                                addAddressView.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
