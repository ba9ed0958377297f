package com.welrorio.mall.pojo;

/**
 * 订单详情中的商品条目
 */
public class OrderDetailGoodsItemMo {
}
