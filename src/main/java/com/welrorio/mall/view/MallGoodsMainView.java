/*
 * Shows one mall section: a banner image above three goods slots, each with a picture, name, price
 * and a struck-through text field. init inflates the layout and routes taps on the banner and the
 * three slots to onClick. setData keeps the response bean and its goods list, and onClick reads
 * them later to open a goods detail page or the banner's page. A registered OnClickCallBack takes
 * all four taps instead. onMeasure keeps the three small pictures square at the width of the first
 * slot.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.MallInfoResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

import java.util.List;

public class MallGoodsMainView extends FrameLayout implements View.OnClickListener {

    private OnClickCallBack clickCallBack;

    private Context context;
    /**
     * Set by setData and read by onClick, which indexes it by slot; it stays null until setData
     * runs.
     */
    private List<MallInfoResp.MallBodySingleBean> singleBeanList;
    private MallInfoResp.MallBodyBean mallBodyBean;

    ImageView ivImg;

    LinearLayout goods1, goods2, goods3;
    ImageView iv1, iv2, iv3;
    TextView tv1, tv2, tv3;
    TextView name1, name2, name3;
    TextView price1, price2, price3;

    public MallGoodsMainView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MallGoodsMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MallGoodsMainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mall_goods_main, this, true);
        ivImg = (ImageView) findViewById(R.id.iv_mall_big_goods_img);

        goods1 = (LinearLayout) findViewById(R.id.goods_1);
        goods2 = (LinearLayout) findViewById(R.id.goods_2);
        goods3 = (LinearLayout) findViewById(R.id.goods_3);

        // Every slot uses the same child IDs, so each lookup is scoped to its slot's layout rather
        // than to this whole view.
        iv1 = (ImageView) goods1.findViewById(R.id.iv_mall_small_goods_img);
        iv2 = (ImageView) goods2.findViewById(R.id.iv_mall_small_goods_img);
        iv3 = (ImageView) goods3.findViewById(R.id.iv_mall_small_goods_img);

        tv1 = (TextView) goods1.findViewById(R.id.tv_mall_small_goods_old);
        tv2 = (TextView) goods2.findViewById(R.id.tv_mall_small_goods_old);
        tv3 = (TextView) goods3.findViewById(R.id.tv_mall_small_goods_old);
        // setFlags replaces all paint flags, so anti-aliasing has to be set again alongside the
        // strike-through.
        tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        name1 = (TextView) goods1.findViewById(R.id.tv_mall_small_goods_name);
        name2 = (TextView) goods2.findViewById(R.id.tv_mall_small_goods_name);
        name3 = (TextView) goods3.findViewById(R.id.tv_mall_small_goods_name);

        price1 = (TextView) goods1.findViewById(R.id.tv_mall_small_goods_price);
        price2 = (TextView) goods2.findViewById(R.id.tv_mall_small_goods_price);
        price3 = (TextView) goods3.findViewById(R.id.tv_mall_small_goods_price);

        goods1.setOnClickListener(this);
        goods2.setOnClickListener(this);
        goods3.setOnClickListener(this);
        ivImg.setOnClickListener(this);
    }

    /**
     * 设置大图的比例
     * @param context  ..
     * @param bigWidth 原图宽度
     * @param bigHeight 原始高度
     */
    public void setDataWidthAndHeight(Context context, int bigWidth, int bigHeight) {
        // Only the screen width sets the size; the height only gates the update. The image height
        // keeps the source ratio: a 1080 px wide screen and a 750 x 300 image give 1080 * 300 /
        // 750 = 432. bigWidth must be nonzero. The multiply runs before the integer divide, so the
        // result is truncated only once.
        int width = PhoneUtil.getScreenWidth(context);
        int height = PhoneUtil.getScreenHeight(context);
        LogUtil.i("width ... " + width + "  height ... " + height);
        if (width > 0 && height > 0) {
            int newImageHeight = width * bigHeight / bigWidth;
            // The cast requires the banner's parent in the inflated layout to be a LinearLayout;
            // its params are edited in place.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
            params.width = width;
            params.height = newImageHeight;
        }
    }

    public void setData(MallInfoResp.MallBodyBean newBean) {
        // One try covers the whole update, so a failure partway stops it at that point. With only
        // two goods, slots one and two are filled, get(2) throws, and slot three keeps whatever it
        // showed before. A null goods list or a null image bean stops the update the same way.
        try {
            mallBodyBean = newBean;
            singleBeanList = newBean.getBanner_goods();
            // The banner loads before the goods list is read, so the banner still updates even if
            // the slots then fail.
            GlideTools.setNormalImage(context, newBean.getBanner_address(), ivImg);

            // A null entry leaves that slot's views untouched rather than clearing them.
            MallInfoResp.MallBodySingleBean beanOne = singleBeanList.get(0);
            if (beanOne != null) {
                name1.setText(beanOne.getGoods_name());
                price1.setText(beanOne.getMin_price());
                GlideTools.setNormalImage(context, beanOne.getGoods_images().getImg(), iv1);
            }

            MallInfoResp.MallBodySingleBean beanTwo = singleBeanList.get(1);
            if (beanTwo != null) {
                name2.setText(beanTwo.getGoods_name());
                price2.setText(beanTwo.getMin_price());
                GlideTools.setNormalImage(context, beanTwo.getGoods_images().getImg(), iv2);
            }

            MallInfoResp.MallBodySingleBean beanThree = singleBeanList.get(2);
            if (beanThree != null) {
                name3.setText(beanThree.getGoods_name());
                price3.setText(beanThree.getMin_price());
                GlideTools.setNormalImage(context, beanThree.getGoods_images().getImg(), iv3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first slot's width from this measure pass becomes both sides of all three pictures,
        // which assumes the three slots are equally wide.
        int width = goods1.getMeasuredWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv1.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;

        layoutParams = (LinearLayout.LayoutParams) iv2.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;

        layoutParams = (LinearLayout.LayoutParams) iv3.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_1:
                // A set callback replaces the default navigation entirely. The default path reads
                // singleBeanList, so a slot that setData gave no goods opens nothing.
                if (clickCallBack != null) {
                    clickCallBack.clickLeft(v);
                } else if (singleBeanList != null && singleBeanList.size() > 0) {
                    int resId = singleBeanList.get(0).getGoods_id();
                    JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class,
                            "key_goods_detail_url", singleBeanList.get(0).getGoods_id());
                }
                break;
            // Each size check matches its slot index, so with n goods only the first n slots open
            // a detail page. The goods ID is passed under the detail-URL key.
            case R.id.goods_2:
                if (clickCallBack != null) {
                    clickCallBack.clickMiddle(v);
                } else if (singleBeanList != null && singleBeanList.size() > 1) {
                    JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url",
                            singleBeanList.get(1).getGoods_id());
                }
                break;
            case R.id.goods_3:
                if (clickCallBack != null) {
                    clickCallBack.clickRight(v);
                } else if (singleBeanList != null && singleBeanList.size() > 2) {
                    JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url",
                            singleBeanList.get(2).getGoods_id());
                }
                break;
            case R.id.iv_mall_big_goods_img:
                if (clickCallBack != null) {
                    clickCallBack.clickImage(v);
                } else {
                    // Without a callback, a banner tap does nothing without data or when the link
                    // is null or empty.
                    if (mallBodyBean != null && !TextUtils.isEmpty(mallBodyBean.getBanner_link())) {
                        JumpActTool.jumpActivity(context, CommonH5Activity.class, "key_common_h5_url", mallBodyBean
                                .getBanner_link());
                    }
                }
                break;
        }
    }

    public OnClickCallBack getClickCallBack() {
        return clickCallBack;
    }

    public void setClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * The four methods map to the banner and to goods slots 1, 2 and 3, in that order. Each
     * receives the view that was tapped.
     */
    public interface OnClickCallBack {
        void clickImage(View view);

        void clickLeft(View view);

        void clickMiddle(View view);

        void clickRight(View view);
    }
}
