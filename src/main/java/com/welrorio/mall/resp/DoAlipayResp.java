/*
 * Reply shape shared by doAlipayRepay and doRepayByAlipay; biz.result is one string, passed on as
 * the server sent it.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class DoAlipayResp extends BaseResp {
    private DoAlipayBean biz;

    public DoAlipayBean getBiz() {
        return biz;
    }

    public static class DoAlipayBean implements Serializable {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
