package com.welrorio.mall.IInterface;

import com.welrorio.mall.resp.MyOrderResp;

import java.util.List;

/**
 * Order actions fired from an order list. All of them take an order id except the logistics view,
 * which takes the goods list and image counts.
 */
public interface ILogisticsChangeTransaction {

    void byAudit(String orderId);

    /** 取消订单 */
    void cancelOrder(String orderId);

    /** 物流查看 */
    void checkLogistcs(List<MyOrderResp.SingleGoodsBean> singleGoodsList, int imgCount, int lastIndex);
    /** 确认收货 */
    void confirmReceive(String orderId,String logistics);
    /** 再次购买 */
    void doBuyAgain(String orderId);

    /** 去付款 */
    void doPay(String orderId);
    /** 再次支付 */
    void doRepay(String orderId);
    /** 重新下单 */
    void newOrder(String orderId);
}
