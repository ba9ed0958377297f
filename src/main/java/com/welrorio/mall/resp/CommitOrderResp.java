/*
 * Reply of commitOrder; biz.order_no carries the new order number, which the payment endpoints
 * take in their order_no field.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class CommitOrderResp extends BaseResp {
    private CommitOrderBean biz;

    public CommitOrderBean getBiz() {
        return biz;
    }

    public static class CommitOrderBean implements Serializable {
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
