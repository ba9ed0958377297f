/*
 * Shows one ordered goods item (image, title, detail name, paid amount and quantity) and opens the
 * order detail screen when tapped. Every constructor runs init, which inflates the layout into
 * this frame and finds its child views. setData then fills those views and keeps the item, plus
 * the list it came from, for the click handler.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.ui.orderDetail.OrderDetailActivity;

import java.io.Serializable;
import java.util.List;

public class SingleGoodsView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private ImageView ivImg;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvPrice;
    private TextView tvNumber;
    /**
     * Passed as a whole to the order detail screen; it is only set through setData.
     */
    private List<MyOrderResp.SingleGoodsBean> singleGoodsBeanList;
    /**
     * Null until setData runs, so a tap before that does nothing.
     */
    private MyOrderResp.SingleGoodsBean singleGoodsBean;

    public SingleGoodsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SingleGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_my_order_single_goods, this, true);
        ivImg = (ImageView) findViewById(R.id.iv_single_goods_img);
        tvTitle = (TextView) findViewById(R.id.tv_single_goods_title);
        tvDesc = (TextView) findViewById(R.id.tv_single_goods_desc);
        tvPrice = (TextView) findViewById(R.id.tv_single_goods_price);
        tvNumber = (TextView) findViewById(R.id.tv_single_goods_number);

        setOnClickListener(this);
    }

    public void setData(MyOrderResp.SingleGoodsBean bean,List<MyOrderResp.SingleGoodsBean> beanList){
        this.singleGoodsBeanList = beanList;
        this.singleGoodsBean=bean;
        GlideTools.setNormalImage(context,bean.getGoods_images(),ivImg);
        // String concatenation turns any value into text: a number 3 becomes "3", and a null field
        // shows as "null".
        tvTitle.setText(""+bean.getGoods_name());
        tvDesc.setText(""+bean.getDetail_name());
        tvPrice.setText(""+bean.getReal_payment());
        tvNumber.setText(""+bean.getNumber());
    }

    @Override
    public void onClick(View view) {
        if (singleGoodsBean!=null){
            int id = singleGoodsBean.getId();
            int type = singleGoodsBean.getType();
            // The order id, type, status and the full goods list go out under plain string keys,
            // so any reader must use identical key strings.
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("key_my_order_id",id);
            intent.putExtra("key_my_order_type",type);
            // The cast lets putExtra take the list as one extra, which requires the concrete list
            // type to be serializable.
            intent.putExtra("key_my_order_goods", (Serializable) singleGoodsBeanList);
            intent.putExtra("key_order_status",singleGoodsBean.getOrder_status());
            JumpActTool.jumpActivity(context,intent);
        }
    }
}
