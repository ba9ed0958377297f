/*
 * Splits the order screen: the presenter loads the order detail and commits an order for an
 * address id, and the view receives each successful response for display or navigation.
 */
package com.welrorio.mall.ui.writeOrder;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.CommitOrderResp;
import com.welrorio.mall.resp.WriteOrderResp;

public class WriteOrderContract {
    public interface WriteOrderView extends MvpBaseView<WriteOrderPresenter> {
        void getOrderDetailSuccess(WriteOrderResp writeOrderResp);
        void commitOrderSuccess(CommitOrderResp commitOrderResp);
    }

    public interface WriteOrderPresenter extends MvpBasePresenter {
        void getOrderDetail();
        void commitOrder(int address_id);
    }
}
