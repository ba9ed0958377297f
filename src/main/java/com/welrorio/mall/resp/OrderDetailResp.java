/*
 * Typed holder for an order detail response: getBiz gives the order detail list and a logistics
 * bean whose data list holds entries of text and time. The biz level also exposes its own context
 * and ftime strings, which are separate fields from those inside each LogisticsData. No field is
 * assigned here, so every value is null or 0 until set.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResp extends BaseResp {
    private OrderDetailBiz biz;

    public OrderDetailBiz getBiz() {
        return biz;
    }

    public static class OrderDetailBiz implements Serializable {
        private List<OrderDetailBean> orderdetail;
        /**
         * Structured here, while OrderDetailErrorResp keeps this value as a plain string, so code
         * that reads both must pick the matching response type.
         */
        private LogisticsBean logistics;
        /**
         * Independent of the entries in logistics.getData(); reading one never fills the other.
         */
        private String context;
        private String ftime;

        public List<OrderDetailBean> getOrderdetail() {
            return orderdetail;
        }

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }

    public static class OrderDetailBean implements Serializable {
        private String order_no;
        private String address_name;
        private String address_phone;
        private String address_address;
        private String created_at;
        private String pay_time;
        private String deliver_time;
        private String real_payment;
        /**
         * Text like the payment field; no numeric check is made.
         */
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

    public static class LogisticsBean implements Serializable {
        private String com;
        private String nu;
        /**
         * Returned as held; both null and empty must be handled before entries are shown, and this
         * class enforces no order on the entries.
         */
        private List<LogisticsData> data;

        public String getCom() {
            return com;
        }

        public String getNu() {
            return nu;
        }

        public List<LogisticsData> getData() {
            return data;
        }
    }

    public static class LogisticsData implements Serializable {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
