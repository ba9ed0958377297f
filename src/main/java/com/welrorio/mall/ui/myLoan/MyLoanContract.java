/*
 * Pairs the loan-list presenter with the view it reports to; the presenter fetches pages by
 * status, and the view gets a separate success callback for each list.
 */
package com.welrorio.mall.ui.myLoan;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.MyLoanResp;

/**
 * 我的贷款 业务契约类
 */
public class MyLoanContract{

    /**
     * 我的贷款控制器
     */
    public interface MyLoanPresenter extends MvpBasePresenter{

        /**
         * 我的贷款列表加载
         */
        void getMyLoan(int orderStatus, int page, int pageSize);
    }

    /**
     * 我的贷款视图
     */
    public interface MyLoanview extends MvpBaseView<MyLoanPresenter>{

        /**
         * 我的贷款列表加载成功
         * @param myLoanResp
         */
        void getMyLoanRepaySuccess(MyLoanResp myLoanResp);

        /**
         * Receives status 2 pages, which are shown in the finished list.
         */
        void getMyLoanFinishSucccess(MyLoanResp myLoanResp);
    }
}
