/*
 * Reads the screen size in pixels from a Context's display metrics and returns a device id string.
 */
package com.welrorio.mall.tools;

import android.content.Context;
import android.provider.Settings;

/**
 * 屏幕尺寸与设备标识
 */
public class PhoneUtil {

    public static int getScreenWidth(Context context) {
        // Pixels, not dp, taken from the passed Context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 设备标识：系统不再向应用提供 IMEI，这里用 ANDROID_ID 代替
     */
    public static String getPhoneIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null; a missing id becomes an empty string.
        return id == null ? "" : id;
    }
}
