/*
 * Builds in code a horizontal row with a square thumbnail and a label. update fills it from an
 * AlbumModel by loading the recent photo through GlideTools and showing the name with the count in
 * parentheses, e.g. "Camera (12)".
 */
package com.welrorio.mall.pojo;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.UITools;

/**
 * 相册列表的一行：最近一张照片、相册名和照片数
 */
public class AlbumItem extends LinearLayout {
    private final ImageView ivAlbum;
    private final TextView tvName;

    public AlbumItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dip2px turns 64dp into pixels for the screen density, so the thumbnail keeps the same
        // physical size on every screen.
        int size = UITools.dip2px(context, 64);
        ivAlbum = new ImageView(context);
        // CENTER_CROP fills the square and trims the overflow, so photos of any shape line up.
        ivAlbum.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivAlbum, new LayoutParams(size, size));
        tvName = new TextView(context);
        tvName.setPadding(UITools.dip2px(context, 12), 0, 0, 0);
        addView(tvName);
    }

    public void update(AlbumModel album) {
        GlideTools.setNormalImage(getContext(), album.getRecent(), ivAlbum);
        tvName.setText(album.getName() + " (" + album.getCount() + ")");
    }
}
