/*
 * Shows the goods part of the order-writing screen: the goods total, the freight, and one
 * WriteOrderItemView per shopping group. Each constructor inflates the layout and finds its views,
 * and addGoodsView fills them from a WriteOrderResp.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.WriteOrderResp;

import java.util.List;

public class WriteOrderMainView extends FrameLayout {
    private LinearLayout llList;
    private Context context;
    private TextView tvGoodsPrice;
    private TextView tvExpressPrice;

    public WriteOrderMainView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WriteOrderMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WriteOrderMainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_write_order_main,this,true);
        llList = (LinearLayout) findViewById(R.id.ll_write_order_list);
        tvExpressPrice = (TextView) findViewById(R.id.tv_write_order_express_price);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_write_order_goods_price);
    }

    /**
     * Prices are shown as given and turned into text by concatenation. Clearing llList before
     * adding means a second call replaces the groups instead of doubling them.
     */
    public void addGoodsView(WriteOrderResp resp){
        tvGoodsPrice.setText(""+resp.getBiz().getGoods_total_price());
        tvExpressPrice.setText(""+resp.getBiz().getFreight());
        List<WriteOrderResp.ShoppingGoods> list = resp.getBiz().getShopping_goods();
        llList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each group gets its own item view, which builds its rows from that group's goods
            // list.
            WriteOrderItemView view = new WriteOrderItemView(context);
            view.setData(list.get(i));
            llList.addView(view);
        }
    }
}
