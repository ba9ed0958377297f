/*
 * Cart tab that shows the cart H5 page in an embedded WebView. CommonH5Activity.initWebView sets
 * up the WebView, and the page comes from ShoppingCartH5Activity.cartUrl, the same address as the
 * standalone cart screen.
 */
package com.welrorio.mall.ui.shoppingCart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseFragment;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.H5.ShoppingCartH5Activity;

/**
 * 购物车 tab：服务端的购物车页面
 */
public class ShoppingCartFragment extends BaseFragment {
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        webView = (WebView) view.findViewById(R.id.wv_shopping_cart);
        CommonH5Activity.initWebView(getActivity(), webView);
        reLoad();
        return view;
    }

    /** 重新加载购物车 */
    public void reLoad() {
        // reLoad is public and may be called before onCreateView; the null check makes it do
        // nothing until the WebView exists.
        if (webView != null) {
            webView.loadUrl(ShoppingCartH5Activity.cartUrl());
        }
    }
}
