/*
 * Asks the system media scanner to index one file by broadcasting a scan request that carries its
 * file URI.
 */
package com.welrorio.mall.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 图片工具
 */
public class ImageUtils {

    /** 通知媒体库扫描新保存的图片 */
    public static void scanPhoto(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
