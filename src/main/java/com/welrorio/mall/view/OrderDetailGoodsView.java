/*
 * Displays one goods line of an order: title, description, paid amount, quantity and an image
 * loaded through GlideTools. It is built in code with a flag that decides whether the whole view
 * is clickable. setData stores the bean and fills the views. A click then opens the goods detail
 * page with that bean's id, so setData must come before any click.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

public class OrderDetailGoodsView extends FrameLayout implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvPrice;
    private TextView tvNumber;
    private ImageView ivImg;

    /**
     * This flag is set only by the constructor, before init reads it, so the listener is attached
     * at construction or not at all.
     */
    private boolean isCanClick = true;

    private Context context;
    private MyOrderResp.SingleGoodsBean singleGoodsBean;

    public OrderDetailGoodsView(@NonNull Context context, boolean isCanClick) {
        super(context);
        this.isCanClick = isCanClick;
        init(context);
    }

    private void init(Context context){
        // The context is kept for later image loading in setData and for starting the detail
        // activity in onClick.
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_order_detail_goods,this,true);

        tvTitle = (TextView) findViewById(R.id.tv_order_detail_title);
        tvDesc = (TextView) findViewById(R.id.tv_order_detail_desc);
        tvPrice = (TextView) findViewById(R.id.tv_order_detail_price);
        tvNumber = (TextView) findViewById(R.id.tv_order_detail_number);
        ivImg = (ImageView) findViewById(R.id.iv_order_detail_img);

        if (isCanClick){
           setOnClickListener(this);
        }
    }

    public void setData(MyOrderResp.SingleGoodsBean bean){
        // The bean is stored because onClick reads its id; a click before setData would find it
        // null.
        singleGoodsBean = bean;
        // Appending "" turns each value into a String for setText; a null getter result would show
        // as the text "null".
        tvTitle.setText(bean.getGoods_name()+"");
        tvDesc.setText(bean.getDetail_name()+"");
        tvPrice.setText(bean.getReal_payment()+"");
        tvNumber.setText(bean.getNumber()+"");
        GlideTools.setNormalImage(context,bean.getGoods_images(),ivImg);

    }


    @Override
    public void onClick(View v) {
        // Opens the goods detail page, passing the goods id as an int extra under
        // key_goods_detail_url.
        JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url",
                singleGoodsBean.getId());
    }
}
