/*
 * Loads a fixed server path with the token instead of the intent's address.
 */
package com.welrorio.mall.ui.H5;

/**
 * 信用授权页
 */
public class AuthH5Activity extends CommonH5Activity {

    @Override
    protected String getUrl() {
        return h5Url("h5/auth");
    }
}
