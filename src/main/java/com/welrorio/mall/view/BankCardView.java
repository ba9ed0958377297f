/*
 * Inflates the credit bank card layout into itself and finds its bank, holder and number text
 * views plus a check-card area. Tapping that area only shows a short toast. Each of the three
 * constructors runs init, so the view is set up whether it is created in code or from XML.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.ToastUtils;

public class BankCardView extends FrameLayout {

    private TextView tvBank, tvUser, tvNumber;
    private LinearLayout llCheck;

    public BankCardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BankCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BankCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching the layout to this frame puts it inside the view, so the lookups below search
        // it and must come after this call.
        inflater.inflate(R.layout.view_credit_bank_card, this, true);

        tvBank = (TextView) findViewById(R.id.tv_credit_bank_name);
        tvUser = (TextView) findViewById(R.id.tv_credit_bank_user);
        tvNumber = (TextView) findViewById(R.id.tv_credit_bank_number);
        llCheck = (LinearLayout) findViewById(R.id.ll_credit_check_card);

        llCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToastShort("查看卡片");
            }
        });

    }
}
