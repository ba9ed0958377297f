/*
 * Returns a list of loan records: unlike the single-bean responses, biz is a List of MyLoanBean,
 * and each MyLoanBean holds four strings.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class MyLoanResp extends BaseResp {
    /**
     * biz stays null until set, which differs from an empty list, so a loop over getBiz needs a
     * null check first.
     */
    private List<MyLoanBean> biz;

    public List<MyLoanBean> getBiz() {
        return biz;
    }

    public void setBiz(List<MyLoanBean> biz) {
        this.biz = biz;
    }

    public static class MyLoanBean implements Serializable {
        private String by_stages_orderno;//订单
        /**
         * Amounts and update_at are kept as String, so no parsing or rounding happens here; a
         * caller doing sums or date comparisons must convert them first.
         */
        private String loan_money;//借款金额
        private String pace;//进度
        private String update_at;

        public String getBy_stages_orderno() {
            return by_stages_orderno;
        }

        public void setBy_stages_orderno(String by_stages_orderno) {
            this.by_stages_orderno = by_stages_orderno;
        }

        public String getLoan_money() {
            return loan_money;
        }

        public void setLoan_money(String loan_money) {
            this.loan_money = loan_money;
        }

        public String getPace() {
            return pace;
        }

        public void setPace(String pace) {
            this.pace = pace;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }
    }
}
