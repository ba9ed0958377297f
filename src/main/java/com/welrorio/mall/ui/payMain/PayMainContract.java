/*
 * Pairs the payment screen's view and presenter. Presenter methods start requests for pay info,
 * recommendations and the three payment paths, and the view methods receive each result.
 * checkPayPsd follows doStagesRepay when authorization passes.
 */
package com.welrorio.mall.ui.payMain;

import android.app.Activity;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.DoAlipayResp;
import com.welrorio.mall.resp.PayMainInfoResp;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.StagesPayResp;

public class PayMainContract {
    public interface PayMainView extends MvpBaseView<PayMainPresenter> {
        void getPayMainInfoSuccess(PayMainInfoResp resp);

        void getRecommendSuccess(RecommendResp resp);

        void doStageRepaySuccess(StagesPayResp resp);

        void doAliPayCallBack(DoAlipayResp resp);

        void payPsdSuccess(BaseResp resp);
    }

    public interface PayMainPresenter extends MvpBasePresenter {
        void getPayMainInfo(String orderNo);

        void getRecommend(int pageNum);

        /**
         * by_stages is the chosen plan's getBy_stages value turned into a string.
         */
        void doStagesRepay(String orderNo, String by_stages);

        void doAlipay(String orderNo, String price);

        /**
         * url is the pay_url from the pay info response, and the activity lets the presenter leave
         * this screen for that address.
         */
        void doBankCardRepay(Activity activity,String url);
        /**
         * payPassword is the payment password entered in the dialog. by_stages is the chosen
         * stage's value as a string.
         */
        void checkPayPsd(String orderNo, String payPassword, String by_stages);
    }
}
