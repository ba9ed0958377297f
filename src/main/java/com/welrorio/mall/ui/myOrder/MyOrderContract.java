/*
 * Pairs the order-list screen with its presenter. The presenter exposes one request, getMyOrder,
 * with a status code and paging values. The view receives results through one success callback per
 * status, plus callbacks for a cancelled order and confirmed receipt of goods.
 */
package com.welrorio.mall.ui.myOrder;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.MyOrderResp;

public class MyOrderContract {
    public interface MyOrderView extends MvpBaseView<MyOrderPresenter>{

        /**
         * Receives the result for orderType 0, the all-orders tab.
         */
        void getMyOrderSuccess(MyOrderResp myOrderResp);

        //获取待支付订单成功返回值
        void getMyOrderPaySuccess(MyOrderResp myOrderResp);

        //获取待发货订单信息
        void getMyOrderSendSuccess(MyOrderResp myOrderResp);

        //获取待收货订单数据返回
        void getMyOrderReceiverSuccess(MyOrderResp myOrderResp);

        //获取已完成订单数据
        void getMyOrderFinishSuccess(MyOrderResp myOrderResp);

        /**
         * Called after an order is cancelled; the activity uses it to broadcast and reload every
         * tab.
         */
        void cancelOrderSuccess();

        /**
         * Called after receipt of goods is confirmed, with the server's base response.
         */
        void confirmGetGoods(BaseResp baseResp);
    }

    public interface MyOrderPresenter extends MvpBasePresenter{

        /**
         *  获取订单
         * @param orderType 0所有，1待付款，3待发货，4待收货，5已完成
         * @param orderPageno 当前页
         * @param orderPagesize 每页数据数
         */
        void getMyOrder(int orderType, int orderPageno, int orderPagesize);
    }
}
