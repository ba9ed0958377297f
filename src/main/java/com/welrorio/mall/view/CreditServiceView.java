/*
 * Wraps a credit service row layout: each constructor inflates it and finds the title, price and
 * operate text views, and setData fills them.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;

public class CreditServiceView extends FrameLayout{

    private LinearLayout llMain;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvOperate;
    private OnClickListener onClickListener;

    public CreditServiceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CreditServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditServiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_credit_service, this,true);
        llMain = (LinearLayout) findViewById(R.id.ll_useful);
        tvTitle = (TextView) findViewById(R.id.tv_credit_service_title);
        tvPrice = (TextView) findViewById(R.id.tv_credit_service_price);
        tvOperate = (TextView) findViewById(R.id.tv_credit_service_operate);
    }

    public void setData(String title, String price, String operate){
        // An empty or null title or operate keeps the text from the layout; the price is always
        // set, even when empty.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(operate)){
            tvOperate.setText(operate);
        }
        tvPrice.setText(price);
    }


    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
