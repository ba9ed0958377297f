/*
 * Wraps one boolean read through getBiz().isType(); it is false when never set, and biz itself may
 * be null.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class MessageStateResp extends BaseResp {
    private MessageStateBean biz;

    public MessageStateBean getBiz() {
        return biz;
    }

    public static class MessageStateBean implements Serializable {
        private boolean type;

        public boolean isType() {
            return type;
        }
    }
}
