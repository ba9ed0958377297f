/*
 * Runs the three address requests for the manager screen and reports results back to its view.
 * Each method follows the same path: it does nothing if the view is inactive, otherwise it shows
 * loading, reads the stored user token, builds the request from APIService, passes it through
 * ObservableDecorator and subscribes. The handlers recheck isActive before touching the view and
 * hide loading. They then either call the matching success callback or show the server's
 * description, and request failures go to showError.
 */
package com.welrorio.mall.ui.addressManager;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.AddressListResp;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.tools.SpUtils;

public class AddressManagerPresenterImpl implements AddressManagerContract.AddressManagerPresenter {

    private AddressManagerContract.AddressManagerView managerView;
    private APIService apiService;
    private Context context;

    /**
     * Keeps the view for every callback; the context is read from the view once here.
     */
    public AddressManagerPresenterImpl(AddressManagerContract.AddressManagerView managerView, APIService apiService) {
        this.managerView = managerView;
        this.apiService = apiService;
        this.context = managerView.getContext();
    }

    @Override
    public void getAddressList() {
        if (managerView.isActive()) {
            managerView.showLoading();
            // If no token is saved, the default is passed and the request is still sent.
            String token = SpUtils.getString("key_user_token", "");
            Observable<AddressListResp> observable = apiService.getAddressList(token);
            ObservableDecorator.decorate(observable).subscribe(new Observer<AddressListResp>() {
                // The Disposable is not stored, so the isActive checks below are what keep a
                // response arriving after the screen closes from updating it.
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull AddressListResp addressListResp) {
                    // If the view became inactive while waiting, the result is dropped and loading
                    // is not hidden. A reply that is present but unsuccessful shows its
                    // description as a tip.
                    if (managerView.isActive()) {
                        managerView.hideLoading();
                        if (addressListResp != null && addressListResp.isSuccess()) {
                            managerView.getAddressListSuccess(addressListResp);
                        } else {
                            managerView.showTip(addressListResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Failures of the request arrive here; the view then chooses between the
                    // message and an offline notice.
                    if (managerView.isActive()) {
                        managerView.hideLoading();
                        managerView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void deleteAddress(int addressId) {
        // On a successful reply the view reloads the whole list rather than removing the row
        // locally.
        if (managerView.isActive()) {
            managerView.showLoading();
            String token = SpUtils.getString("key_user_token", "");
            Observable<BaseResp> observable = apiService.deleteAddress(token, addressId);
            ObservableDecorator.decorate(observable).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp baseResp) {
                    if (managerView.isActive()) {
                        managerView.hideLoading();
                        if (baseResp != null && baseResp.isSuccess()) {
                            managerView.deleteAddressSuccess();
                        } else {
                            managerView.showTip(baseResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (managerView.isActive()) {
                        managerView.hideLoading();
                        managerView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void setDefaultAddress(int addressId,
                                  String name,
                                  String phone,
                                  String linkedAddress,
                                  String province,
                                  String city,
                                  String county,
                                  int isDefault) {
        // Setting the default goes through the general update request, so every address field is
        // sent along with the flag; the activity passes 1 and copies the rest from the cached
        // bean.
        if (managerView.isActive()) {
            managerView.showLoading();
            String token = SpUtils.getString("key_user_token", "");
            Observable<BaseResp> observable = apiService.updateAddress(token,
                    addressId,
                    name,
                    phone,
                    linkedAddress,
                    province,
                    city,
                    county,
                    isDefault);
            ObservableDecorator.decorate(observable).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull BaseResp baseResp) {
                    if (managerView.isActive()) {
                        managerView.hideLoading();
                        if (baseResp != null && baseResp.isSuccess()) {
                            // On success the view reloads the list, and the new default shows up
                            // only after that reload.
                            managerView.setDefaultAddressSuccess();
                        } else {
                            managerView.showTip(baseResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (managerView.isActive()) {
                        managerView.hideLoading();
                        managerView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
