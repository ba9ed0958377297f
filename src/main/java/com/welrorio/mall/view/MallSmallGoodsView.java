/*
 * Displays a single goods card: an image with title, stage, price and struck-through old price
 * text, inflated into this RelativeLayout at construction. setImageWidthAndHeight resizes the
 * image afterward.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.R;

public class MallSmallGoodsView extends RelativeLayout {


    private ImageView ivImg;
    private TextView tvTitle, tvStage, tvRealPrice, tvOldPrice;


    /**
     * Only the three-argument constructor inflates the layout and looks up the child views. These
     * two hand on to it.
     */
    public MallSmallGoodsView(@NonNull Context context) {
        this(context, null);
    }


    public MallSmallGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallSmallGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any failure during inflation or lookup is printed and swallowed, which leaves the later
        // fields null. A following setImageWidthAndHeight call would then throw.
        try {
            LayoutInflater.from(context).inflate(R.layout.view_mall_small_godds, this, true);

            ivImg = (ImageView) findViewById(R.id.iv_mall_small_goods_img);
            tvTitle = (TextView) findViewById(R.id.tv_mall_small_goods_name);
            tvStage = (TextView) findViewById(R.id.tv_mall_small_goods_stage);
            tvRealPrice = (TextView) findViewById(R.id.tv_mall_small_goods_price);
            tvOldPrice = (TextView) findViewById(R.id.tv_mall_small_goods_old);
            // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
            // strike-through.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOldPrice.setText("123");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传递进来的图片宽高
     *
     * @param newWidth  宽
     * @param newHeight 高
     */
    public void setImageWidthAndHeight(int newWidth, int newHeight) {
        // Both sizes are in pixels and are written straight into the existing params. The cast
        // requires the image's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        params.height = newHeight;
        params.width = newWidth;
    }
}
