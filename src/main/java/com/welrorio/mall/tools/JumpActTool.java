/*
 * Starts activities from any Context. Every overload that opens a screen builds an Intent and
 * passes it to jumpActivity(Context, Intent), which adds the new-task flag whenever the Context is
 * not an Activity, as Android requires when starting from such a Context.
 */
package com.welrorio.mall.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * 页面跳转
 */
public class JumpActTool {

    public static void jumpActivity(Context context, Class<?> cls) {
        jumpActivity(context, new Intent(context, cls));
    }

    public static void jumpActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jumpActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        jumpActivity(context, intent);
    }

    public static void jumpActivity(Context context, Class<?> cls, String key, int value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        jumpActivity(context, intent);
    }

    /** Integer 按 int 放入，getIntExtra 可读 */
    public static void jumpActivity(Context context, Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(context, cls);
        // An Integer argument lands in this overload rather than the int one, because Java tries
        // widening to Serializable before unboxing.
        if (value instanceof Integer) {
            intent.putExtra(key, ((Integer) value).intValue());
        } else {
            intent.putExtra(key, value);
        }
        jumpActivity(context, intent);
    }

    public static void jumpActivityForResult(Activity activity, Intent intent, int requestCode) {
        // No new-task handling here; a result only comes back to an Activity.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void jumpFinish(Activity activity) {
        activity.finish();
    }
}
