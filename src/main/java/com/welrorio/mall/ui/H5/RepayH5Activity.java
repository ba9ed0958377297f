/*
 * Opens the repayment address from the intent extra, passed through withToken.
 */
package com.welrorio.mall.ui.H5;

/**
 * 还款页：打开 key_xjfq_repay 指定的地址
 */
public class RepayH5Activity extends CommonH5Activity {

    @Override
    protected String getUrl() {
        return withToken(getIntent().getStringExtra("key_xjfq_repay"));
    }
}
