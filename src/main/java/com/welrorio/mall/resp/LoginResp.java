/*
 * Wraps a single token string reached through getBiz().getToken(); both levels are null until
 * filled, so check biz first.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class LoginResp extends BaseResp {
    private LoginBean biz;

    public LoginBean getBiz() {
        return biz;
    }

    public static class LoginBean implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
