/*
 * Reads and writes strings in one private preferences file, opened through the application Context
 * on each call.
 */
package com.welrorio.mall.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrorio.mall.MallApplication;

/**
 * SharedPreferences 存取，使用 MallApplication 的 Context
 */
public class SpUtils {
    private static final String SP_NAME = "mall_sp";

    private static SharedPreferences getSp() {
        return MallApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // afterwards sees the new value.
        getSp().edit().putString(key, value).apply();
    }
}
