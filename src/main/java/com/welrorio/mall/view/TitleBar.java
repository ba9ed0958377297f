/*
 * Title bar that inflates a back button and a title text and takes the initial title from the
 * NormalTitleBar styleable attribute. Back taps go to a listener or, if none is set, close the
 * hosting Activity. The one- and two-argument constructors both pass through to the three-argument
 * one. That constructor does all setup inside a try block that prints any exception and carries
 * on.
 */
package com.welrorio.mall.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.R;

public class TitleBar extends RelativeLayout {
    private LinearLayout llBack;
    private TextView tvTitle;
    private ClickTitleBarListener listener;

    public ClickTitleBarListener getListener() {
        return listener;
    }

    public void setListener(ClickTitleBarListener listener) {
        this.listener = listener;
    }

    public interface ClickTitleBarListener{
        void clickBack();
    }


    public TitleBar(Context context) {
        this(context,null);
    }

    public TitleBar(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TitleBar(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
            llBack = (LinearLayout) findViewById(R.id.ll_common_back);
            tvTitle = (TextView) findViewById(R.id.tv_title_content);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalTitleBar);
            // Index 0 reads the first attribute declared in NormalTitleBar; the array is recycled
            // straight after the read.
            String titleContent = typedArray.getString(0);
            typedArray.recycle();
            tvTitle.setText(titleContent);
            llBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.clickBack();
                    }else {
                        // Without a listener, the back tap casts the context to Activity, so this
                        // fallback needs the bar to have been created with an Activity context.
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the title read from XML at any time after construction.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }


}
