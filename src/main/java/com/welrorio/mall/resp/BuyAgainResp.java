/*
 * Carries a single return_url string inside biz, a nested Serializable bean; biz and return_url
 * both stay null until a setter or a deserializer fills them.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class BuyAgainResp extends BaseResp{
    private BuyAgainBean biz;

    public BuyAgainBean getBiz() {
        return biz;
    }

    public void setBiz(BuyAgainBean biz) {
        this.biz = biz;
    }

    public static class BuyAgainBean implements Serializable{
        private String return_url;

        public String getReturn_url() {
            return return_url;
        }

        public void setReturn_url(String return_url) {
            this.return_url = return_url;
        }
    }
}
