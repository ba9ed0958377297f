/*
 * Forwards each line from OkHttp's logging interceptor to LogUtil.i, prefixed with "http: ".
 */
package com.welrorio.mall.net;

import com.welrorio.mall.tools.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtil.i("http: " + message);
    }
}
