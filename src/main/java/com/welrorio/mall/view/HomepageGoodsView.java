/*
 * Inflates a home-page block with a big image, a four-image category area and a word-and-image
 * area of four goods slots, then fills it through one of three setData forms. initView collects
 * each slot's title, price and image views into parallel lists in slot order 1 to 4, and adds the
 * slots to layouts in the same order. The promotion form stores its goods list, which onClick
 * later indexes by slot. The head-and-category form shows the four-image area instead, and clicks
 * on a slot or the big image open GoodsDetailH5Activity.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.HomePageResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

import java.util.ArrayList;
import java.util.List;

public class HomepageGoodsView extends FrameLayout implements View.OnClickListener{

    private Context         context;
    private ImageView       ivBigImg;
    private FourImageView   fourImageView;
    private LinearLayout    llWordImage;

    /**
     * Index i in layouts and in the three lists below always refers to the same slot, because all
     * four lists are filled in slot order 1 to 4.
     */
    private List<RelativeLayout>    layouts     = new ArrayList<>();//4个小框框
    private List<TextView>          titlTextViewList    = new ArrayList<>();//4个标题
    private List<TextView>         priceTextViewList   = new ArrayList<>();//4个价格
    private List<ImageView>         imageViewList       = new ArrayList<>();//4个图片

    private TextView        title1;
    private TextView        title2;
    private TextView        title3;
    private TextView        title4;

    private TextView        price1;
    private TextView        price2;
    private TextView        price3;
    private TextView        price4;

    private ImageView       iv1;
    private ImageView       iv2;
    private ImageView       iv3;
    private ImageView       iv4;

    /**
     * Only the promotion setData assigns this list, and onClick reads entries 0 to 3 from it by
     * slot.
     */
    private List<HomePageResp.GoodsBean> goodsBeanList;//4个小框框的商品

    public HomepageGoodsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomepageGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomepageGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing attachToRoot as true makes the inflated children part of this FrameLayout, so
        // findViewById in initView can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_homepage_goods, this, true);

        initView();
    }

    private void initView() {
        ivBigImg = findViewById(R.id.iv_homepage_goods_img);

        RelativeLayout  view1 = findViewById(R.id.view_goods_1);
        RelativeLayout  view2 = findViewById(R.id.view_goods_2);
        RelativeLayout  view3 = findViewById(R.id.view_goods_3);
        RelativeLayout  view4 = findViewById(R.id.view_goods_4);

        // These calls must stay in slot order, because each one appends to the three lists and
        // that order fixes the index onClick and setData rely on.
        initGoodsView1(view1);
        initGoodsView2(view2);
        initGoodsView3(view3);
        initGoodsView4(view4);

        layouts.add(view1);
        layouts.add(view2);
        layouts.add(view3);
        layouts.add(view4);

        // The big image is clickable from construction on, before any data is set; the goods slots
        // get their listener only in the promotion setData.
        ivBigImg.setOnClickListener(this);

        fourImageView   = findViewById(R.id.four_image_view);
        llWordImage     = findViewById(R.id.ll_word_image);
    }

    private void initGoodsView4(RelativeLayout view4) {
        // All four slots reuse the same child ids, so the lookup is scoped to the slot view rather
        // than to this whole view.
        title4 = view4.findViewById(R.id.tv_homepage_goods_title);
        price4 = view4.findViewById(R.id.tv_homepage_goods_price);
        iv4    = view4.findViewById(R.id.iv_homepage_goods_1);
        titlTextViewList.add(title4);
        priceTextViewList.add(price4);
        imageViewList.add(iv4);
    }

    private void initGoodsView3(RelativeLayout view3) {
        title3 = view3.findViewById(R.id.tv_homepage_goods_title);
        price3 = view3.findViewById(R.id.tv_homepage_goods_price);
        iv3    = view3.findViewById(R.id.iv_homepage_goods_1);
        titlTextViewList.add(title3);
        priceTextViewList.add(price3);
        imageViewList.add(iv3);
    }

    private void initGoodsView2(RelativeLayout view2) {
        title2 = view2.findViewById(R.id.tv_homepage_goods_title);
        price2 = view2.findViewById(R.id.tv_homepage_goods_price);
        iv2    = view2.findViewById(R.id.iv_homepage_goods_1);
        titlTextViewList.add(title2);
        priceTextViewList.add(price2);
        imageViewList.add(iv2);
    }

    private void initGoodsView1(RelativeLayout view) {
        title1 = view.findViewById(R.id.tv_homepage_goods_title);
        price1 = view.findViewById(R.id.tv_homepage_goods_price);
        iv1    = view.findViewById(R.id.iv_homepage_goods_1);
        titlTextViewList.add(title1);
        priceTextViewList.add(price1);
        imageViewList.add(iv1);
    }

    /**
     * Switches between the four-image area and the word-and-image area; position reaches
     * fourImageView.test only when showImage is true.
     */
    public void setData(String text, boolean showImage, int position) {
        if(showImage) {
            fourImageView.setVisibility(VISIBLE);
            llWordImage.setVisibility(GONE);

            fourImageView.test(position);
        }else {
            fourImageView.setVisibility(GONE);
            llWordImage.setVisibility(VISIBLE);
        }
    }

    public void setData(List<HomePageResp.HeadBean> headBeans, List<HomePageResp.CategoryBean> categoryBeans) {
        fourImageView.setVisibility(VISIBLE);
        llWordImage.setVisibility(GONE);
        // Only the first head entry is used, so headBeans must hold at least one element or get(0)
        // throws IndexOutOfBoundsException.
        String banner_address = headBeans.get(0).getBanner_address();
        GlideTools.setNormalImage(context, banner_address, ivBigImg);
        fourImageView.setImage(categoryBeans);
    }

    public void setData(HomePageResp.PromotionBean promotionBean) {
        fourImageView.setVisibility(GONE);
        llWordImage.setVisibility(VISIBLE);
        GlideTools.setNormalImage(context, promotionBean.getBanner_address(), ivBigImg);

        List<HomePageResp.GoodsBean> banner_goods = promotionBean.getBanner_goods();
        // Kept so that onClick can map a slot index back to its goods.
        goodsBeanList = banner_goods;
        int size;
        // At most four slots are filled: six goods fill slots 1 to 4, while two goods fill slots 1
        // and 2 and leave slots 3 and 4 showing what they held before.
        if(banner_goods.size() >= 4) {
            size = 4;
        }else {
            size = banner_goods.size();
        }

        for (int i = 0;i < size; i++) {
            HomePageResp.GoodsBean goodsBean = banner_goods.get(i);
            titlTextViewList.get(i).setText(goodsBean.getGoods_name());
            priceTextViewList.get(i).setText(goodsBean.getMin_price());
            GlideTools.setNormalImage(context, goodsBean.getGoods_images().getImg(), imageViewList.get(i));
            // Only a slot that shows goods opens them.
            layouts.get(i).setOnClickListener(this);
        }
    }

    /**
     * A slot opens its own goods. The big image opens the goods page with nothing about it passed
     * along.
     */
    @Override
    public void onClick(View v) {
        // The four slot ids map to indexes 0 to 3. A slot gets this listener only when its index
        // is below the size of the list stored in setData, so get() finds an entry.
        switch (v.getId()) {
            case R.id.view_goods_1 :
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url", goodsBeanList.get(0).getId());
                break;
            case R.id.view_goods_2 :
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url", goodsBeanList.get(1).getId());
                break;
            case R.id.view_goods_3 :
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url", goodsBeanList.get(2).getId());
                break;
            case R.id.view_goods_4 :
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url", goodsBeanList.get(3).getId());
                break;
            case R.id.iv_homepage_goods_img :
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class);
                break;
        }
    }
}
