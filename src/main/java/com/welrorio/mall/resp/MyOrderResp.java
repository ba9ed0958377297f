/*
 * Typed holder for an order list: getBiz gives the orders, each order carries its own goods list,
 * and each goods entry repeats an order number, a status and a type of its own. No field is
 * assigned here, so unset ints read 0 and unset strings and lists read null.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class MyOrderResp extends BaseResp {
    private MyOrderBean biz;

    public MyOrderBean getBiz() {
        return biz;
    }

    public static class MyOrderBean implements Serializable {
        private List<SingleOrderBean> orderlist;

        public List<SingleOrderBean> getOrderlist() {
            return orderlist;
        }
    }

    public static class SingleOrderBean implements Serializable {
        private String order_no;
        private String name;
        /**
         * A plain int code with no mapping in this class; 0 means either that value or a missing
         * field, and the two cannot be told apart here.
         */
        private int order_status;
        private int by_stages;
        private String real_payment;
        private int type;
        /**
         * Returned as held; an order with no goods may give null rather than an empty list, so
         * guard before iterating.
         */
        private List<SingleGoodsBean> goods;

        public String getOrder_no() {
            return order_no;
        }

        public String getName() {
            return name;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getBy_stages() {
            return by_stages;
        }

        public String getReal_payment() {
            return real_payment;
        }

        public int getType() {
            return type;
        }

        public List<SingleGoodsBean> getGoods() {
            return goods;
        }
    }

    public static class SingleGoodsBean implements Serializable {
        private int id;
        private String shop_order_no;
        private String goods_name;
        private String detail_name;
        /**
         * Payment is text at both the order level and the goods level; nothing here ties the two
         * together or sums them.
         */
        private String real_payment;
        private int number;
        private String goods_images;
        private int type;
        private int order_status;

        public int getId() {
            return id;
        }

        public String getShop_order_no() {
            return shop_order_no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public String getReal_payment() {
            return real_payment;
        }

        public int getNumber() {
            return number;
        }

        public String getGoods_images() {
            return goods_images;
        }

        public int getType() {
            return type;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
