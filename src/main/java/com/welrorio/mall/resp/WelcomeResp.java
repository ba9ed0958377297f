/*
 * Carries one int read by getType, which stays 0 when unset.
 */
package com.welrorio.mall.resp;

/**
 * type 为 1 时显示信用入口
 */
public class WelcomeResp extends BaseResp {
    private int type;

    public int getType() {
        return type;
    }
}
