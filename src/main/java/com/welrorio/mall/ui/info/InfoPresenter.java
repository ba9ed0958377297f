package com.welrorio.mall.ui.info;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.InfoResp;
import com.welrorio.mall.resp.MessageStateResp;
import com.welrorio.mall.tools.SpUtils;

public class InfoPresenter {
    private IInfoView iInfoView;
    private APIService apiService;
    private Context context;
    public InfoPresenter(Context context, IInfoView iInfoView, APIService apiService){
        this.iInfoView = iInfoView;
        this.apiService = apiService;
        this.context = context;
    }

    public void getMessageStatus(){
        ObservableDecorator.decorate(apiService.haveUnread(SpUtils.getString("key_user_token", ""))).subscribe(new Observer<MessageStateResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull MessageStateResp smsResp) {
                if (smsResp != null && smsResp.isSuccess()) {
                    iInfoView.checkMessageStatusSuccess(smsResp);
                } else {
                    iInfoView.showTip(smsResp.getDescription());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                iInfoView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getInfo() {
        ObservableDecorator.decorate(apiService.getInfo(SpUtils.getString("key_user_token", ""))).subscribe(new Observer<InfoResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InfoResp smsResp) {
                if (smsResp != null && smsResp.isSuccess()) {
                    iInfoView.getInfoSuccess(smsResp);
                } else {
                    iInfoView.showTip(smsResp.getDescription());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                iInfoView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
