package com.welrorio.mall.IInterface;

import com.welrorio.mall.resp.MyOrderResp;

import java.util.List;

/**
 * Order actions fired from an order list. Most of them take an order number; the logistics view
 * takes the goods list, an id and the order type.
 */
public interface ILogisticsChangeTransaction {

    void byAudit(String orderId);

    /** 取消订单 */
    void cancelOrder(String orderId);

    /** 物流查看 */
    void checkLogistcs(List<MyOrderResp.SingleGoodsBean> singleGoodsList, int orderId, int type);
    /** 确认收货 */
    void confirmReceive(String shopOrderNo,String orderNo);
    /** 再次购买 */
    void doBuyAgain(String orderId);

    /** 去付款 */
    void doPay(String orderNo);
    /** 再次支付 */
    void doRepay(String orderId);
    /** 重新下单 */
    void newOrder(String orderNo);
}
