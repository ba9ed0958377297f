/*
 * Carries a user's profile summary: biz holds one InfoBean with username and avatar strings and
 * four int counts, all exposed through plain getters and setters.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class InfoResp extends BaseResp {


    private InfoBean biz;

    public InfoBean getBiz() {
        return biz;
    }

    public void setBiz(InfoBean biz) {
        this.biz = biz;
    }

    public static class InfoBean implements Serializable {
        /**
         * username and avatar are null until set; avatar is a plain string with no format check
         * here.
         */
        private String username;
        private String avatar;
        /**
         * The counts are int, so a count never set reads 0, which a caller cannot tell apart from
         * a true zero. The type also caps each count at 2147483647.
         */
        private int consignment_count;
        private int be_paid_count;
        private int recevied_count;
        private int bankList_count;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getBe_paid_count() {
            return be_paid_count;
        }

        public void setBe_paid_count(int be_paid_count) {
            this.be_paid_count = be_paid_count;
        }

        public int getConsignment_count() {
            return consignment_count;
        }

        public void setConsignment_count(int consignment_count) {
            this.consignment_count = consignment_count;
        }

        public int getRecevied_count() {
            return recevied_count;
        }

        public void setRecevied_count(int recevied_count) {
            this.recevied_count = recevied_count;
        }

        public int getBankList_count() {
            return bankList_count;
        }

        public void setBankList_count(int bankList_count) {
            this.bankList_count = bankList_count;
        }
    }

}
