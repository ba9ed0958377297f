/*
 * Typed holder for an order detail response whose logistics part is a plain string, unlike
 * OrderDetailResp, where it is a nested bean with entries. The detail arrives as a list of
 * OrderDetailBean, and nothing here assigns any field.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class OrderDetailErrorResp extends BaseResp {
    private OrderDetailErrorBiz biz;

    public OrderDetailErrorBiz getBiz() {
        return biz;
    }

    public static class OrderDetailErrorBiz implements Serializable {
        private List<OrderDetailBean> orderdetail;
        private String logistics;

        public List<OrderDetailBean> getOrderdetail() {
            return orderdetail;
        }

        public String getLogistics() {
            return logistics;
        }
    }

    /**
     * Distinct from OrderDetailResp.OrderDetailBean despite identical fields, so an instance of
     * one cannot be passed where the other is expected; converting means copying field by field.
     */
    public static class OrderDetailBean implements Serializable {
        private String order_no;
        private String address_name;
        private String address_phone;
        private String address_address;
        /**
         * Dates and times stay as unparsed strings; their format and null handling are left to the
         * caller.
         */
        private String created_at;
        private String pay_time;
        private String deliver_time;
        private String real_payment;
        private String loan_amount;
        private int by_stages;

        public String getOrder_no() {
            return order_no;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public String getAddress_address() {
            return address_address;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getDeliver_time() {
            return deliver_time;
        }

        public String getReal_payment() {
            return real_payment;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public int getBy_stages() {
            return by_stages;
        }
    }
}
