/*
 * Mixed helpers: resource text lookup, phone number and null-text checks, an MD5 request
 * signature, logout, and opening this app's settings screen.
 */
package com.welrorio.mall.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.welrorio.mall.MallApplication;

import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Tools {
    /** 获取验证码时的签名盐值，服务端以同样的方式校验 */
    private static final String SIGN_KEY = "welrorio_mall";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getStringByResouceId(int resId) {
        return MallApplication.getAppContext().getResources().getString(resId);
    }

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    public static boolean isMobile(String mobile) {
        // matches() needs the whole string to fit, so a 10-digit string or one starting with 12 is
        // rejected.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isNull(String str) {
        // True for null, empty or the literal text null; a single space counts as not null.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /** 签名：md5(手机号 + 盐值)，小写十六进制 */
    public static String getSign(String mobile) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((mobile + SIGN_KEY).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0 to 255, so -1 prints ff, and %02x
                // pads 10 to 0a; the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 退出登录：清除 token */
    public static void logout(Context context) {
        // Writes an empty string rather than removing the key; withToken in CommonH5Activity then
        // appends an empty token.
        SpUtils.putString("key_user_token", "");
        MallApplication.isLogin = false;
    }

    /** 打开本应用的系统设置页 */
    public static void jumpSystemSet(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        JumpActTool.jumpActivity(context, intent);
    }
}
