/*
 * Builds the header of a logistics screen: four text fields filled by setHeaderData, above a
 * vertical list of goods rows filled by setLogisticsGoods. Each of the three constructors calls
 * init, which inflates the layout into this view and caches the child views. Both setters can
 * therefore be called right after construction, in any order.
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
import com.welrorio.mall.resp.MyOrderResp;

import java.util.List;

public class LogisticsInfoHeader extends FrameLayout {

    private Context context;

    private LinearLayout llSingleGoodsList;
    private TextView tvState, tvCompany, tvNumber, tvDate;

    public LogisticsInfoHeader(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LogisticsInfoHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LogisticsInfoHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes this FrameLayout the layout's parent, so the
     * findViewById calls below search its own subtree.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_logistics_info_header, this, true);

        llSingleGoodsList = (LinearLayout) findViewById(R.id.ll_logistics_info_header);
        tvState = (TextView) findViewById(R.id.tv_logistics_info_state);
        tvCompany = (TextView) findViewById(R.id.tv_logistics_info_express);
        tvNumber = (TextView) findViewById(R.id.tv_logistics_info_number);
        tvDate = (TextView) findViewById(R.id.tv_logistics_info_time);
    }

    /**
     * 设置物流商品列表
     *
     * @param singleGoodsBeanList 物流商品数组
     */
    public void setLogisticsGoods(List<MyOrderResp.SingleGoodsBean> singleGoodsBeanList) {
        // Clearing first makes each call replace the rows rather than append to them. An empty
        // list leaves no rows, and a null list throws after the old rows are already cleared.
        llSingleGoodsList.removeAllViews();
        for (int i = 0; i < singleGoodsBeanList.size(); i++) {
            OrderDetailGoodsView orderDetailGoodsView = new OrderDetailGoodsView(context, false);
            orderDetailGoodsView.setData(singleGoodsBeanList.get(i));
            llSingleGoodsList.addView(orderDetailGoodsView);
        }
    }

    public void setHeaderData(String state, String express, String number, String date) {
        tvState.setText(state);
        tvCompany.setText(express);
        tvNumber.setText(number);
        tvDate.setText(date);
    }
}
