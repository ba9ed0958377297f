/*
 * Opens the H5 instalment page with the loan extra in the query; a missing extra puts the text
 * null there.
 */
package com.welrorio.mall.ui.H5;

/**
 * 现金分期页：key_xjfq_tixian 为可借额度
 */
public class XJFQH5Activity extends CommonH5Activity {

    @Override
    protected String getUrl() {
        return h5Url("h5/xjfq?loan=" + getIntent().getStringExtra("key_xjfq_tixian"));
    }
}
