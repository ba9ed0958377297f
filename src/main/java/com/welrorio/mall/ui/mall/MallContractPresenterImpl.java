/*
 * Fetches the mall home data and reports banner clicks over the network, handing the results to an
 * IMallView. getMallInfo sends the stored user token through ObservableDecorator.decorate and
 * keeps the subscription handle so cancelObservable can dispose of it. A successful response goes
 * to getMallInfoSuccess, while a null or unsuccessful response or an error goes to
 * getMallInfoFail. clickBanner sends the token, the device IMEI and the banner id, and passes only
 * successful responses to clickBannerSuccess. The context is used only to read the IMEI.
 */
package com.welrorio.mall.ui.mall;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.MallInfoResp;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.tools.SpUtils;

/**
 * description：商城首页P层
 */
public class MallContractPresenterImpl {
    /*
    * View层接口
    * */
    private IMallView iMallView;

    /*
    * 网络服务接口
    * */
    private APIService apiService;
    /**
     * Set only by getMallInfo's subscription, and overwritten by each later call, so
     * cancelObservable disposes only the most recent mall info request.
     */
    private Disposable disposable;
    private Context context;

    public MallContractPresenterImpl(Context context, IMallView iMallView, APIService apiService) {
        this.iMallView = iMallView;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * 获取商城相关信息
     */
    public void getMallInfo() {
        // The request carries the token stored under key_user_token, or an empty string when none
        // is stored.
        ObservableDecorator.decorate(apiService.getMallInfo(SpUtils.getString("key_user_token", "")))
                .subscribe(new Observer<MallInfoResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull MallInfoResp mallInfoResp) {
                        if (mallInfoResp != null && mallInfoResp.isSuccess()) {
                            iMallView.getMallInfoSuccess(mallInfoResp);
                        } else {
                            // A null response reports an empty message; otherwise the server's
                            // description is shown.
                            iMallView.getMallInfoFail(mallInfoResp != null ? mallInfoResp.getDescription() : "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable's message is passed as is and may be null.
                        iMallView.getMallInfoFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点击轮播图上报
     */
    public void clickBanner(int id) {
        // The subscription handle is not kept, so cancelObservable does not stop this request.
        // Errors and unsuccessful responses produce no callback, so clickBannerFail is never
        // called from here.
        ObservableDecorator.decorate(apiService.clickBanner(SpUtils.getString("key_user_token", ""),
                PhoneUtil.getPhoneIMEI(context),
                id))
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResp baseResp) {
                        if (baseResp != null && baseResp.isSuccess()) {
                            iMallView.clickBannerSuccess(baseResp);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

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
