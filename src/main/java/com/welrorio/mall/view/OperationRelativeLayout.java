/*
 * Shows a row of four entries (mall, housekeeping, education, cash) from an inflated layout, and
 * gives each one its icon and label. When an entry is tapped, a short toast names it. The
 * constructor inflates the layout and then calls init, which finds the four entries, registers
 * this view as their click listener and fills the name and icon arrays. It then calls
 * setDefaultData, which copies those arrays into each entry's image and text by index.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class OperationRelativeLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * names and ids line up by index with layouts: 0 mall, 1 housekeeping, 2 education, 3 cash.
     * Each array is sized for exactly the four entries that init adds.
     */
    private String[] names = new String[4];
    private int []ids = new int[4];

    private List<LinearLayout> layouts = new ArrayList<>();

    public OperationRelativeLayout( Context context) {
        this(context,null);
    }

    public OperationRelativeLayout( Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OperationRelativeLayout( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated entries become children of this view, which is
        // what lets findViewById in init reach them.
        LayoutInflater.from(context).inflate(R.layout.view_main_operation, this, true);

        // init must run before setDefaultData, because setDefaultData reads the layouts list and
        // both arrays that init fills.
        init();
        setDefaultData();
    }


    private void init(){
        LinearLayout mall = (LinearLayout) findViewById(R.id.view_operation_mall);
        LinearLayout housekeeping = (LinearLayout) findViewById(R.id.view_operation_housekeeping);
        LinearLayout education = (LinearLayout) findViewById(R.id.view_operation_education);
        LinearLayout cash = (LinearLayout) findViewById(R.id.view_operation_cash);

        mall.setOnClickListener(this);
        housekeeping.setOnClickListener(this);
        education.setOnClickListener(this);
        cash.setOnClickListener(this);

        // The order of these adds fixes each entry's index, which must match the slots filled in
        // names and ids below.
        layouts.add(mall);
        layouts.add(housekeeping);
        layouts.add(education);
        layouts.add(cash);

        names[0] = Tools.getStringByResouceId(R.string.homepage_operation_mall);
        names[1] = Tools.getStringByResouceId(R.string.homepage_operation_housekeeper);
        names[2] = Tools.getStringByResouceId(R.string.homepage_operation_education);
        names[3] = Tools.getStringByResouceId(R.string.homepage_operation_cash);

        ids[0] = R.mipmap.operation__mall;
        ids[1] = R.mipmap.operation__housekeeping;
        ids[2] = R.mipmap.operation_education;
        ids[3] = R.mipmap.operation__get_money;
    }

    private void setDefaultData(){
        for (int i = 0; i < layouts.size(); i++){
            LinearLayout linearLayout = layouts.get(i);
            // Every entry layout uses the same child ids, so the lookup is scoped to linearLayout
            // to get that entry's own icon and label.
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.iv_operation_img);
            TextView textView = (TextView) linearLayout.findViewById(R.id.tv_operation_name);

            imageView.setImageResource(ids[i]);
            textView.setText(names[i]);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by the clicked view's id, and only the four entries have this listener, so
        // other ids are never seen.
        switch (v.getId()){
            case R.id.view_operation_mall:
                ToastUtils.showToastShort("商城");
                break;
            case R.id.view_operation_housekeeping:
                ToastUtils.showToastShort("家政");
                break;
            case R.id.view_operation_education:
                ToastUtils.showToastShort("教育");
                break;
            case R.id.view_operation_cash:
                ToastUtils.showToastShort("取现");
                break;
        }
    }
}
