/*
 * Loads credit info for the stored user token and passes the answer to the view. Successful
 * responses go to getCreditInfoSuccess, while failed responses and errors go to showError. The
 * subscription handle is kept so that cancelObservable can stop the request.
 */
package com.welrorio.mall.ui.credit;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.CreditInfoResp;
import com.welrorio.mall.tools.SpUtils;

public class CreditPresenterImpl implements CreditContract.CreditPresenter {
    private Context context;
    private CreditContract.CreditView creditView;
    private APIService apiService;
    private Disposable disposable;

    public CreditPresenterImpl(Context context, CreditContract.CreditView creditView, APIService apiService) {
        this.context = context;
        this.creditView = creditView;
        this.apiService = apiService;
    }

    @Override
    public void getCreditInfo() {
        // An absent token is sent as an empty string, and the request still goes out.
        String token = SpUtils.getString("key_user_token", "");
        ObservableDecorator.decorate(apiService.getCreditInfo(token))
                .subscribe(new Observer<CreditInfoResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Each call replaces the stored handle, so cancelObservable only reaches
                        // the latest request.
                        CreditPresenterImpl.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull CreditInfoResp creditInfoResp) {
                        // A response that arrives but reports failure is shown through its
                        // description, the same path a transport error takes.
                        if (creditInfoResp != null && creditInfoResp.isSuccess()) {
                            creditView.getCreditInfoSuccess(creditInfoResp);
                        } else {
                            creditView.showError(creditInfoResp.getDescription());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parsing failures reach the view only as the throwable's
                        // message text.
                        creditView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Drops the running request, so its answer no longer reaches the view.
     */
    public void cancelObservable() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
