/*
 * Pairs the order detail view and presenter: getOrderDetail requests an order by id and type, and
 * the view receives either the full detail or the variant without logistics.
 */
package com.welrorio.mall.ui.orderDetail;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.OrderDetailErrorResp;
import com.welrorio.mall.resp.OrderDetailResp;

public class OrderDetailContract {
    public interface OrderDetailView extends MvpBaseView<OrderDetailPresenter>{
        void getOrderDetailSuccess(OrderDetailResp orderDetailResp);
        void getNoLogisticsOrderDetailSuccess(OrderDetailErrorResp orderDetailResp);
    }
    public interface OrderDetailPresenter extends MvpBasePresenter{
        void getOrderDetail(int id,int type);
    }
}
