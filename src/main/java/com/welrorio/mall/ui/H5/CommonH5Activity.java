/*
 * Hosts a WebView screen: onCreate configures the view through initWebView and loads whatever
 * getUrl returns, and subclasses override getUrl to choose a fixed server path. Every address
 * passes through withToken, which appends the stored user token as a query parameter, and
 * navigation to the checkout path opens WriteOrderActivity instead of loading the page.
 */
package com.welrorio.mall.ui.H5;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.writeOrder.WriteOrderActivity;

/**
 * 通用 H5 页面：打开 key_common_h5_url 指定的地址；其他 H5 页面继承它，只改 getUrl
 */
public class CommonH5Activity extends BaseActivity {
    /** 购物车、商品页结算时跳转的路径，由 WriteOrderActivity 接手 */
    private static final String CHECKOUT_PATH = "/h5/checkout";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        webView = (WebView) findViewById(R.id.wv_h5);
        // The client is installed before loadUrl so that later navigations from the page are
        // intercepted.
        initWebView(this, webView);
        webView.loadUrl(getUrl());
    }

    /** 要打开的地址 */
    protected String getUrl() {
        return withToken(getIntent().getStringExtra("key_common_h5_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** 服务端 H5 页面的完整地址，带上用户 token */
    protected static String h5Url(String path) {
        // The path is joined with no separator added, so the result depends on whether getBaseUrl
        // ends in a slash.
        return withToken(MallApplication.getBaseUrl() + path);
    }

    protected static String withToken(String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty address, such as a missing intent extra, loads a blank page rather
            // than failing.
            return "about:blank";
        }
        // An address that already holds a token parameter gets a second one, and after logout the
        // appended value is empty.
        return Uri.parse(url).buildUpon().appendQueryParameter("token", SpUtils.getString("key_user_token", "")).build().toString();
    }

    /** WebView 设置：开启 JS，页面内跳转留在本 WebView，结算路径改为打开 WriteOrderActivity */
    public static void initWebView(final Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the path is compared, so host and query are ignored, and the match is
                // exact, so a trailing slash misses.
                if (CHECKOUT_PATH.equals(Uri.parse(url).getPath())) {
                    JumpActTool.jumpActivity(context, WriteOrderActivity.class);
                    // Returning true stops the WebView from loading the address; false lets it
                    // load in this same view.
                    return true;
                }
                return false;
            }
        });
    }
}
