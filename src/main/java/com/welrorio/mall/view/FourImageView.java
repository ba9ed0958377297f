/*
 * Shows four category images in a two-by-two grid and opens a goods detail screen for the tapped
 * one. The cells are kept in imageViews in the order left top, right top, left bottom, right
 * bottom, and that index links each cell to its entry in the URL list, the size map and
 * categoryBeanList. setImage loads the banners and keeps the category list that onClick reads, so
 * it must be called before any cell is tapped. setImageHeightByWidth sets each cell's height from
 * a width-to-height ratio before loading its URL.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.HomePageResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

import java.util.ArrayList;
import java.util.List;

public class FourImageView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private ImageView leftTop, rightTop, leftBottom, rightBottom;
    /**
     * This index order is what setImageHeightByWidth, setImage and onClick rely on.
     */
    List<ImageView> imageViews = new ArrayList<>();
    Bitmap bmp;
    private int bmpWidth;
    private int bmpHeight;
    private int imageViewHeight;
    private int imageViewWidth;
    private List<HomePageResp.CategoryBean> categoryBeanList;

    public FourImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FourImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FourImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Attached to this view, so the findViewById calls below find the four cells.
        LayoutInflater.from(context).inflate(R.layout.view_four_img, this, true);
        leftTop = (ImageView) findViewById(R.id.left_top);
        rightTop = (ImageView) findViewById(R.id.right_top);
        leftBottom = (ImageView) findViewById(R.id.left_bottom);
        rightBottom = (ImageView) findViewById(R.id.right_bottom);
        imageViews.add(leftTop);
        imageViews.add(rightTop);
        imageViews.add(leftBottom);
        imageViews.add(rightBottom);
        leftTop.setOnClickListener(this);
        rightTop.setOnClickListener(this);
        leftBottom.setOnClickListener(this);
        rightBottom.setOnClickListener(this);
    }

    /**
     * Entries are taken in SparseArray order, so entry i sets cell i and shows URL i. There must be
     * at most four entries. A value has the form "width=height", and both parts must be integers
     * with a non-zero width.
     */
    public void setImageHeightByWidth(List<String> urlList, SparseArray<String> hashMap) {
        for (int i = 0; i < hashMap.size(); i++) {
            String s = hashMap.valueAt(i);
            // 值的格式为 "宽=高"
            if (s.contains("=")) {
                String[] sc = s.split("=");
                int start = Integer.valueOf(sc[0]);
                // start holds the width part of the ratio and max the height part.
                int max = Integer.valueOf(sc[1]);
                ImageView imgView = imageViews.get(i);
                // The cast needs each cell to sit in a LinearLayout; the height is written into
                // these params in place.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgView.getLayoutParams();
                // Keeps the aspect ratio. Example: width 300 with "2=1" gives a height of 150.
                // Each cell is half of the screen-wide grid.
                imageViewWidth = PhoneUtil.getScreenWidth(context) / 2;
                // Multiplying before dividing keeps integer precision. Example: a 1080 px screen
                // gives 540 px cells, and "3=4" gives 540*4/3 = 720 px.
                lp.height = imageViewWidth * max / start;
                // urlList needs an entry at every index the map has.
                String url = urlList.get(i);
                GlideTools.setNormalImage(context,url,imgView);
            }
        }
    }


    public void setImage(List<HomePageResp.CategoryBean> categoryList) {
        this.categoryBeanList = categoryList;
        // categoryList may hold at most four entries, one per cell; with fewer, the remaining
        // cells keep their old images.
        for (int i = 0; i < categoryList.size(); i++) {
            ImageView imgView = imageViews.get(i);
            GlideTools.setNormalImage(context,categoryList.get(i).getBanner_address(),imgView);
        }
    }


    public void test(int resId) {
        // Decodes the resource and records its pixel size in bmpWidth and bmpHeight.
        bmp = BitmapFactory.decodeResource(getResources(), resId);
        bmpWidth = bmp.getWidth();
        bmpHeight = bmp.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_top:
                // Each cell passes its category's id under key_goods_detail_url, indexed as in
                // imageViews; categoryBeanList must have been set by setImage and hold an entry
                // for the tapped cell.
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class,"key_goods_detail_url",categoryBeanList.get(0).getCategory_id());
                break;
            case R.id.right_top:
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class,"key_goods_detail_url",categoryBeanList.get(1).getCategory_id());
                break;
            case R.id.left_bottom:
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class,"key_goods_detail_url",categoryBeanList.get(2).getCategory_id());
                break;
            case R.id.right_bottom:
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class,"key_goods_detail_url",categoryBeanList.get(3).getCategory_id());
                break;
        }
    }
}
