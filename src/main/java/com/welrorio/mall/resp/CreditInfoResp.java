/*
 * Holds a credit summary response: biz wraps one CreditInfoBean whose float amounts, repay URL
 * strings and xjfq_loan string sit beside a list of BannkBean entries. Callers read everything
 * through getters. Nothing here computes, validates or links the amounts to one another, and every
 * nested type is a plain Serializable holder.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class CreditInfoResp extends BaseResp {

    private CreditInfoBean biz;

    public CreditInfoBean getBiz() {
        return biz;
    }

    public void setBiz(CreditInfoBean biz) {
        this.biz = biz;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing
     * or renaming a field makes instances serialized before the change fail to read.
     */
    public static class CreditInfoBean implements Serializable {
        private String xjfq_loan;//额度
        /**
         * Amounts are float, which keeps about seven significant digits: a value of 12345678.9 is
         * stored as 12345679.0. Any amount never set stays 0.0f, so zero and absent look the same
         * to a caller.
         */
        private float fqg_amount;
        private float fqg_over_repay_amount;
        private float fqg_repay_amount;
        private String fqg_repay_url;
        private float xjfq_amount;
        private float xjfq_over_repay_amount;
        private float xjfq_repay_amount;
        private String xjfq_repay_url;

        private List<BannkBean> feq_bankList;

        public String getXjfq_loan() {
            return xjfq_loan;
        }

        public void setXjfq_loan(String xjfq_loan) {
            this.xjfq_loan = xjfq_loan;
        }

        public List<BannkBean> getFeq_bankList() {
            return feq_bankList;
        }

        public void setFeq_bankList(List<BannkBean> feq_bankList) {
            this.feq_bankList = feq_bankList;
        }

        public float getFqg_amount() {
            return fqg_amount;
        }

        public void setFqg_amount(float fqg_amount) {
            this.fqg_amount = fqg_amount;
        }

        public float getFqg_over_repay_amount() {
            return fqg_over_repay_amount;
        }

        public void setFqg_over_repay_amount(float fqg_over_repay_amount) {
            this.fqg_over_repay_amount = fqg_over_repay_amount;
        }

        public float getFqg_repay_amount() {
            return fqg_repay_amount;
        }

        public void setFqg_repay_amount(float fqg_repay_amount) {
            this.fqg_repay_amount = fqg_repay_amount;
        }

        public String getFqg_repay_url() {
            return fqg_repay_url;
        }

        public void setFqg_repay_url(String fqg_repay_url) {
            this.fqg_repay_url = fqg_repay_url;
        }

        public float getXjfq_amount() {
            return xjfq_amount;
        }

        public void setXjfq_amount(float xjfq_amount) {
            this.xjfq_amount = xjfq_amount;
        }

        public float getXjfq_over_repay_amount() {
            return xjfq_over_repay_amount;
        }

        public void setXjfq_over_repay_amount(float xjfq_over_repay_amount) {
            this.xjfq_over_repay_amount = xjfq_over_repay_amount;
        }

        public float getXjfq_repay_amount() {
            return xjfq_repay_amount;
        }

        public void setXjfq_repay_amount(float xjfq_repay_amount) {
            this.xjfq_repay_amount = xjfq_repay_amount;
        }

        public String getXjfq_repay_url() {
            return xjfq_repay_url;
        }

        public void setXjfq_repay_url(String xjfq_repay_url) {
            this.xjfq_repay_url = xjfq_repay_url;
        }

        /**
         * This pair reads and writes the same feq_bankList field as getFeq_bankList and
         * setFeq_bankList. Setting through either pair replaces what both getters return, and both
         * hand back the stored list itself, so changes made to it show through both.
         */
        public List<BannkBean> getBankList() {
            return feq_bankList;
        }

        public void setBankList(List<BannkBean> feq_bankList) {
            this.feq_bankList = feq_bankList;
        }
    }

    public static class BannkBean implements Serializable {
        private String bank;
        /**
         * bankno is a String, so leading zeros or non-digit characters are kept as given; uid is
         * an int and reads 0 when never set.
         */
        private String bankno;
        private int uid;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getBankno() {
            return bankno;
        }

        public void setBankno(String bankno) {
            this.bankno = bankno;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }
    }
}
