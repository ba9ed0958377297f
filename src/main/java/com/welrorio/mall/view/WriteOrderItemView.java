/*
 * Lists the goods of one shopping group on the order-writing screen as a column of rows, each of
 * which opens the goods detail page when tapped. The only constructor runs init, which inflates
 * the outer layout and finds llSingleGoods. setData then rebuilds the rows from a ShoppingGoods,
 * inflating view_single_goods once per item.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.WriteOrderItemResp;
import com.welrorio.mall.resp.WriteOrderResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

import java.util.List;

public class WriteOrderItemView extends FrameLayout implements View.OnClickListener {
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvStyle;
    private TextView tvPrice;
    private TextView tvNumber;
    private Context context;
    private TextView tvTitle;
    private WriteOrderItemResp.WriteOrderItem writeOrderItem;
    private LinearLayout llSingleGoods;

    /**
     * Only a Context constructor exists, so the view is created in code, as WriteOrderMainView
     * does.
     */
    public WriteOrderItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_write_order_item,this,true);
        llSingleGoods = (LinearLayout) findViewById(R.id.ll_single_goods);
        ivImg = (ImageView) findViewById(R.id.iv_write_order_item_img);
        tvName = (TextView)  findViewById(R.id.tv_write_order_item_name);
        tvStyle = (TextView)  findViewById(R.id.tv_write_order_item_style);
        tvPrice = (TextView)  findViewById(R.id.tv_write_order_item_price);
        tvNumber = (TextView) findViewById(R.id.tv_write_order_item_number);
        tvTitle = (TextView)  findViewById(R.id.tv_title);
        setBackgroundResource(R.drawable.selector_common_white_bg);
        setOnClickListener(this);

    }

    public void setData(WriteOrderResp.ShoppingGoods goods){
        // Clearing first means a repeat call replaces the rows rather than appending; for example,
        // two calls with 3 items each leave 3 rows.
        llSingleGoods.removeAllViews();
        List<WriteOrderResp.ShoppingGoodsSingle> list = goods.getList();
        for (int i = 0; i < list.size(); i++) {
          // Declared final so the anonymous click listener below can capture this item.
          final   WriteOrderResp.ShoppingGoodsSingle single = list.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.view_single_goods, null);
            // These locals shadow the fields of the same names and point into the newly inflated
            // row, not into the outer layout.
            ImageView ivImg = (ImageView) view.findViewById(R.id.iv_write_order_item_img);
            TextView tvName = (TextView) view.findViewById(R.id.tv_write_order_item_name);
            TextView tvStyle = (TextView) view.findViewById(R.id.tv_write_order_item_style);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_write_order_item_price);
            TextView tvNumber = (TextView) view.findViewById(R.id.tv_write_order_item_number);
            // The image comes from the item's detail images, and the style text comes from its
            // detail name.
            GlideTools.setNormalImage(context,single.getDetail_images().getImg(),ivImg);
            tvName.setText(""+single.getGoods_name());
            tvStyle.setText(""+single.getDetail_name());
            tvPrice.setText(""+single.getDetail_sale_price());
            tvNumber.setText(""+single.getNumber());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id is passed under the key "key_goods_detail_url". Each row
                    // captures its own item, so a tap opens the goods that the row shows.
                    JumpActTool.jumpActivity(WriteOrderItemView.this.context, GoodsDetailH5Activity.class, "key_goods_detail_url",single.getGoods_id());

                }
            });
            llSingleGoods.addView(view);
        }

    }

    @Override
    public void onClick(View v) {
    }
}
