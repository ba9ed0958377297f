/*
 * Unchecked exception that carries the order detail parsed as OrderDetailErrorResp; its message is
 * that reply's logistics text, read through getBiz().getLogistics() when it is constructed.
 */
package com.welrorio.mall.net;

import com.welrorio.mall.resp.OrderDetailErrorResp;

/**
 * 订单详情中 logistics 为字符串（未分配物流公司）时抛出，携带按字符串解析的订单详情
 */
public class NoLogisticsException extends RuntimeException {
    private final OrderDetailErrorResp orderDetailErrorResp;

    public NoLogisticsException(OrderDetailErrorResp orderDetailErrorResp) {
        super(orderDetailErrorResp.getBiz().getLogistics());
        this.orderDetailErrorResp = orderDetailErrorResp;
    }

    public OrderDetailErrorResp getOrderDetailErrorResp() {
        return orderDetailErrorResp;
    }
}
