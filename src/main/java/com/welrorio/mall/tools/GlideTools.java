/*
 * Loads images into ImageView widgets through Glide and saves a downloaded image to device
 * storage. The URL loaders log an empty URL and load nothing, except the round head loader, which
 * falls back to its int overload with the bundled default header. savePicture has Glide fetch an
 * image as bytes without blocking the caller; its callback passes them to savaFileToSD, which
 * picks a folder, writes a randomly named PNG file and then asks ImageUtils to scan it.
 */
package com.welrorio.mall.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.welrorio.mall.R;

import java.io.File;
import java.io.FileOutputStream;

public class GlideTools {
    private static final String TAG = "GlideTools";

    /**
     * 使用glide加载url
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void setRoundHeadImage(Context context, String url, ImageView imageView) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(" ******" + context.getClass().getName() + ":setRoundHeadImage url is null ******");
            // Shows the default header through the resource overload, so the same circular crop is
            // applied as for a URL.
            setRoundHeadImage(context, R.mipmap.header_normal, imageView);
        } else {
            // The placeholder shows while loading and the error image replaces it if the download
            // fails; crossFade(1000) fades the result in over 1000 ms.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.header_normal)
                    .error(R.mipmap.header_normal)
                    .bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))//圆形变换
                    .crossFade(1000)
                    .into(imageView);
        }
    }

    /**
     * 使用glide加载resourceID
     *
     * @param context
     * @param resourceId
     * @param imageView
     */
    public static void setRoundHeadImage(Context context, int resourceId, ImageView imageView) {
        // The int is boxed with Integer.valueOf so Glide takes it as an Android resource ID; this
        // path uses ic_launcher as its own placeholder and error image.
        Glide.with(context)
                .load(Integer.valueOf(resourceId))
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))//圆形变换
                .crossFade(1000)
                .into(imageView);
    }

    /**
     * 普通的加载图片，使用glide加载url
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void setNormalImage(Context context, String url, ImageView imageView) {
        // With an empty URL the view is left untouched, so it keeps whatever image it already had.
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(" ******" + context.getClass().getName() + ":setNormalImage url is null ******");
        } else {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * 普通的加载图片，使用glide加载resourceId
     *
     * @param context
     * @param resourceId
     * @param imageView
     */
    public static void setNormalImage(Context context, int resourceId, ImageView imageView) {
        Glide.with(context)
                .load(Integer.valueOf(resourceId))
                .into(imageView);
    }

    /**
     * 加载验证码图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void setImageCodePic(Context context, String url, ImageView imageView) {
        // Unlike setNormalImage, a failed load shows the image_code_error picture instead of
        // leaving the view unchanged.
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(" ******" + context.getClass().getName() + ":setImageCodePic url is null ******");
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.image_code_error)
                    .error(R.mipmap.image_code_error)
                    .into(imageView);
        }
    }

    /**
     * 保存图片至本地
     *
     * @param mContext
     * @param url
     */
    public static void savePicture(final Context mContext, String url) {
        // asBitmap().toBytes() decodes the image and hands over its encoded bytes. Saving happens
        // later in onResourceReady; if the load fails that callback is not called and nothing is
        // saved.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        // Any error while writing is printed and swallowed, so the caller of
                        // savePicture never learns whether the save worked.
                        try {
                            savaFileToSD(mContext, resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 存文件到本地
     *
     * @param context
     * @param byte_file
     * @throws Exception
     */
    private static void savaFileToSD(Context context, byte[] byte_file) throws Exception {
        // The name is Math.round((random*9+1)*100000); for example random 0.5 gives 5.5*100000 =
        // 550000, so "550000.png". Names fall between 100000 and 1000000.
        File file;
        //如果Sd卡挂载了
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //随机文件名
            file = new File(Environment.getExternalStorageDirectory() + "/imagepicker", Math.round((Math.random() * 9 + 1) * 100000) + ".png");
        } else {
            // Without mounted external storage, the image goes under the app's own data directory.
            file = new File("/data/data/com.welrorio.mall/imagepicker", Math.round((Math.random() * 9 + 1) * 100000) + ".png");
        }
        // Either folder is created on first use.
        if (!file.getParentFile().exists()) {
            // If mkdirs fails, the FileOutputStream below throws and the exception reaches the
            // catch in savePicture.
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream even when write throws, and the scan runs only
        // after the file is fully written and closed.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(byte_file);
            fos.flush();
        }
        //扫描图片
        ImageUtils.scanPhoto(context, file.getAbsolutePath());
    }


}
