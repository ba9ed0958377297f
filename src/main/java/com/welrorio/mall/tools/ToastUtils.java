/*
 * Shows short toasts with the application Context, taking either text or a string resource id.
 */
package com.welrorio.mall.tools;

import android.widget.Toast;

import com.welrorio.mall.MallApplication;

/**
 * 短时间的 Toast
 */
public class ToastUtils {

    public static void showToastShort(String msg) {
        Toast.makeText(MallApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(int resId) {
        // An unknown id throws from the resource lookup.
        showToastShort(Tools.getStringByResouceId(resId));
    }
}
