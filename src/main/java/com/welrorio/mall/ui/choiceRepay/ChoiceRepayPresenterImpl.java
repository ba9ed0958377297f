/*
 * Carries out the two repayment routes for the view. doAlipay runs only while the view is active:
 * it shows loading and requests an Alipay order with the stored user token. If the view is still
 * active when the response or error arrives, it hides loading and passes on the successful
 * response, its description or the error message. jumpToBaoFuH5 starts CommonH5Activity with the
 * url as an extra, using the context captured from the view.
 */
package com.welrorio.mall.ui.choiceRepay;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.DoAlipayResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.H5.CommonH5Activity;

public class ChoiceRepayPresenterImpl implements ChoiceRepayContract.ChoiceRepayPresenter {

    private ChoiceRepayContract.ChoiceRepayView choiceRepayView;
    private APIService apiService;
    private Context context;

    public ChoiceRepayPresenterImpl(ChoiceRepayContract.ChoiceRepayView choiceRepayView, APIService apiService) {
        this.choiceRepayView = choiceRepayView;
        this.apiService = apiService;
        // For the activity, getContext returns the activity itself, which is what jumpToBaoFuH5
        // later starts from.
        context = choiceRepayView.getContext();
    }

    @Override
    public void doAlipay() {
        if (choiceRepayView.isActive()) {
            choiceRepayView.showLoading();
            // The token is read on each call and defaults to an empty string when none is stored.
            ObservableDecorator.decorate(apiService.doRepayByAlipay(SpUtils.getString("key_user_token", ""))).subscribe(new Observer<DoAlipayResp>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull DoAlipayResp doAlipayResp) {
                    // The check is repeated because the screen may have closed while the request
                    // was pending; the loading dialog is then left alone.
                    if (choiceRepayView.isActive()) {
                        choiceRepayView.hideLoading();
                        if (doAlipayResp != null && doAlipayResp.isSuccess()) {
                            choiceRepayView.doAlipayCallBack(doAlipayResp);
                        } else {
                            // A response that is not a success shows its description, and no
                            // payment is started.
                            choiceRepayView.showTip(doAlipayResp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (choiceRepayView.isActive()) {
                        choiceRepayView.hideLoading();
                        choiceRepayView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void jumpToBaoFuH5(String url) {
        // No active check is made here, and the url is passed under the extra key as given, even
        // when it is null.
        JumpActTool.jumpActivity(context, CommonH5Activity.class, "key_common_h5_url", url);
    }

}
