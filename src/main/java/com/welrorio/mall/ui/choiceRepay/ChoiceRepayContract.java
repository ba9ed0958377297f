/*
 * Pairs the repayment view and presenter: the presenter either requests an Alipay order string,
 * which reaches the view through doAlipayCallBack, or opens a url in a web page.
 */
package com.welrorio.mall.ui.choiceRepay;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.DoAlipayResp;

public class ChoiceRepayContract {

    public interface ChoiceRepayView extends MvpBaseView<ChoiceRepayPresenter> {
        void doAlipayCallBack(DoAlipayResp doAlipayResp);
    }

    public interface ChoiceRepayPresenter extends MvpBasePresenter {
        void doAlipay();
        void jumpToBaoFuH5(String url);
    }
}
