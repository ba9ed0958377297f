/*
 * Writes each message to logcat under one tag, then passes the level letter and the raw message to
 * LogService.
 */
package com.welrorio.mall.tools;

import android.util.Log;

import com.welrorio.mall.LogService;

/**
 * 日志输出，统一 TAG；LogService 运行时同时写入日志文件
 */
public class LogUtil {
    private static final String TAG = "mall";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
        LogService.write("I", msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
        LogService.write("E", msg);
    }
}
