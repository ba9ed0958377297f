/*
 * Carries one auth_status string inside biz. The status is kept as raw text, so any comparison
 * against expected values happens in the caller, not here.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class StagesPayResp extends BaseResp{
    private StagesPayBean biz;

    public StagesPayBean getBiz() {
        return biz;
    }

    public void setBiz(StagesPayBean biz) {
        this.biz = biz;
    }

    public static class StagesPayBean implements Serializable{
        private String auth_status;

        public String getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(String auth_status) {
            this.auth_status = auth_status;
        }
    }
}
