/*
 * Describes a payment step: biz holds one PayMainInfoBean with an order number, a pay URL, a float
 * total and a list of LoanBean rows. Each row holds an int stage count, a name and a float amount.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class PayMainInfoResp extends BaseResp {
    private PayMainInfoBean biz;

    public PayMainInfoBean getBiz() {
        return biz;
    }

    public void setBiz(PayMainInfoBean biz) {
        this.biz = biz;
    }

    public static class PayMainInfoBean implements Serializable {
        private float total_price;//商品实际总价格
        /**
         * Nothing here ties the rows to total_price. The list and the total are set separately, so
         * whether they agree depends on whoever fills them.
         */
        private List<LoanBean> loan_list;//每笔次的信息，期数，第几个每月金额
        private String pay_url;
        private String order_no;//订单号

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public float getTotal_price() {
            return total_price;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public List<LoanBean> getLoan_list() {
            return loan_list;
        }

        public void setLoan_list(List<LoanBean> loan_list) {
            this.loan_list = loan_list;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }

    public static class LoanBean implements Serializable {
        /**
         * by_stages is int and reads 0 when unset.
         */
        private int by_stages;//期数
        private String name;//状态,比如，第一个月，第二个月
        /**
         * money is float, which cannot hold most decimal fractions exactly: 0.1f is stored as
         * about 0.100000001, so summing rows can drift away from a decimal total.
         */
        private float money;//每月的金额

        public int getBy_stages() {
            return by_stages;
        }

        public void setBy_stages(int by_stages) {
            this.by_stages = by_stages;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }
    }
}
