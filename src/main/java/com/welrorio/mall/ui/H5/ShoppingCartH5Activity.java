/*
 * Shows the H5 cart page; cartUrl is static so the cart fragment loads the same address.
 */
package com.welrorio.mall.ui.H5;

/**
 * 购物车页
 */
public class ShoppingCartH5Activity extends CommonH5Activity {

    @Override
    protected String getUrl() {
        return cartUrl();
    }

    public static String cartUrl() {
        return h5Url("h5/cart");
    }
}
