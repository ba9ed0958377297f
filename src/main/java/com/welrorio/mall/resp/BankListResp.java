/*
 * Gson target for the bank card reply; biz.bank_list holds one BankBean per card, each with its
 * bank and bankno strings, named after the JSON keys.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class BankListResp extends BaseResp {
    private BankListBean biz;

    public BankListBean getBiz() {
        return biz;
    }

    /**
     * Serializable like BaseResp, so a whole reply can be serialized including its nested list.
     */
    public static class BankListBean implements Serializable {
        private List<BankBean> bank_list;

        public List<BankBean> getBank_list() {
            return bank_list;
        }
    }

    public static class BankBean implements Serializable {
        private String bank;
        private String bankno;

        public String getBank() {
            return bank;
        }

        public String getBankno() {
            return bankno;
        }
    }
}
