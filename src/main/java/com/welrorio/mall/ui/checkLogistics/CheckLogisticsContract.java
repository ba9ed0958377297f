/*
 * Pairs the logistics view and presenter: the presenter fetches an order's details by id and
 * state, and the view receives a successful response through getLogisticsSuccess.
 */
package com.welrorio.mall.ui.checkLogistics;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.OrderDetailResp;

public class CheckLogisticsContract {
    public interface CheckLogisticsView extends MvpBaseView<CheckLogisticsPresenter> {
        void getLogisticsSuccess(OrderDetailResp orderDetailResp);
    }

    public interface CheckLogisticsPresenter extends MvpBasePresenter {
        void getLogistics(int orderId, int fqgState);
    }

}
