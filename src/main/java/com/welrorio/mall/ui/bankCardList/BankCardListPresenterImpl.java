/*
 * Loads the bank card list for the view. getBankList shows loading and sends the stored user token
 * to the card-list API call, wrapped by ObservableDecorator. When it is answered, loading is
 * hidden, and a successful response goes to the view's getBankList while any other becomes a tip
 * with its description. Errors hide loading and pass the throwable's message to showError. Each
 * step first checks that the view is active.
 */
package com.welrorio.mall.ui.bankCardList;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BankListResp;
import com.welrorio.mall.tools.SpUtils;

public class BankCardListPresenterImpl implements BankCardListContract.BankCardListPresenter {

    private BankCardListContract.BankCardListView bankCardListView;
    private APIService apiService;
    private Context context;

    public BankCardListPresenterImpl(BankCardListContract.BankCardListView bankCardListView,
                                     APIService apiService){
        this.bankCardListView = bankCardListView;
        this.apiService = apiService;
        this.context = bankCardListView.getContext();
    }

    @Override
    public void getBankList() {
        // With an inactive view no request is sent and no loading is shown.
        if (bankCardListView.isActive()) {
            bankCardListView.showLoading();
            // The token is read on every call, with an empty string when none is stored.
            ObservableDecorator.decorate(apiService.getBankCardList(SpUtils.getString("key_user_token", ""))).subscribe(new Observer<BankListResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable disposable) {

                }

                @Override
                public void onNext(@NonNull BankListResp bankListResp) {
                    if (bankCardListView.isActive()) {
                        bankCardListView.hideLoading();
                        // Only a non-null response that reports success reaches the view;
                        // otherwise its description is shown as a tip.
                        if(bankListResp != null && bankListResp.isSuccess()){
                            bankCardListView.getBankList(bankListResp);
                        }else{
                            bankCardListView.showTip(bankListResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    if (bankCardListView.isActive()) {
                        bankCardListView.hideLoading();
                        // The view may replace this message with its disconnect text when offline.
                        bankCardListView.showError(throwable.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void addBankCard() {

    }
}
