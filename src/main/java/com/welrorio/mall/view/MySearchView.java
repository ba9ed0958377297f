/*
 * Wraps a search text field, a clear control and a cart button, and reports user actions to an
 * optional EnterSearchListener. The constructor inflates the layout and wires all listeners
 * through addListener. If that throws, the exception is printed and any field not yet reached
 * stays null. Every text change toggles the clear control and forwards the text, the keyboard's
 * search action forwards non-empty text, and the cart button forwards a plain callback. The
 * listener can be set at any time because each callback checks it for null when the event happens.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.R;

public class MySearchView extends FrameLayout {

    private ImageView ivRedPoint;
    private RelativeLayout rlGou;
    private EditText et;
    private LinearLayout llClear;
    private ImageView ivGou;
    /**
     * Optional. When it is null, events still update this view's own UI, but nothing is reported.
     */
    private EnterSearchListener listener;

    public interface EnterSearchListener {
        /**
         * 点击搜索按钮
         *
         * @param content
         */
        void enterSearch(String content);

        /**
         * 输入文本变化
         *
         * @param s
         */
        void afterChange(Editable s);

        /**
         * 点击进入 其他界面 购物车
         */
        void enterOther();
    }

    public MySearchView(@NonNull Context context) {
        this(context, null);
    }

    public MySearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        try {

            LayoutInflater.from(context).inflate(R.layout.view_search, this, true);

            llClear = (LinearLayout) findViewById(R.id.ll_clear);
            rlGou = (RelativeLayout) findViewById(R.id.rl_gouwuche);
            ivGou = (ImageView) findViewById(R.id.iv_gou);
            ivRedPoint = (ImageView) findViewById(R.id.iv_red_point);
            et = (EditText) findViewById(R.id.et_search_text);


            // Must run after the lookups above, because it attaches listeners to et, llClear and
            // rlGou.
            addListener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addListener() {
        //输入文字监听
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear control is shown only while there is text. INVISIBLE keeps its space,
                // so the field does not resize.
                if (s.length() > 0) {
                    //显示清空文字
                    llClear.setVisibility(VISIBLE);
                } else {
                    //隐藏清空文字
                    llClear.setVisibility(INVISIBLE);
                }

                if (listener != null) {
                    listener.afterChange(s);
                }
            }
        });

        //搜索按钮
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isAction = false;
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isAction = true;
                    //搜索内容
                    String content = et.getText().toString();
                    // Empty text is consumed but not reported, so the listener never receives an
                    // empty query.
                    if (!TextUtils.isEmpty(content)) {
                        if (listener != null) {
                            listener.enterSearch(content);
                        }
                    }
                }
                return isAction;
            }
        });

        //清除按钮
        llClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged, which hides the clear control and
                // reports the empty text through afterChange.
                et.setText("");
            }
        });

        //购物车按钮
        rlGou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.enterOther();
                }
            }
        });
    }

    public void setSearchContent(String keyword) {
        // This also goes through the text watcher, so afterChange fires for text set from code as
        // well.
        et.setText(keyword);
    }

    public ImageView getIvRedPoint() {
        return ivRedPoint;
    }

    public void setIvRedPoint(ImageView ivRedPoint) {
        // Only replaces the reference that getIvRedPoint returns; the image inside the inflated
        // layout is not changed.
        this.ivRedPoint = ivRedPoint;
    }

    public EnterSearchListener getListener() {
        return listener;
    }

    public void setListener(EnterSearchListener listener) {
        this.listener = listener;
    }
}
