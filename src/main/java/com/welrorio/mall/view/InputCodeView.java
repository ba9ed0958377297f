/*
 * Numeric EditText capped at CODE_LENGTH characters that hands the whole code to its
 * ResultListener once the text reaches that length. The filter stops the text at six.
 * afterTextChanged runs on every edit, so deleting a digit and typing it again reports the code a
 * second time.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 验证码输入框：只收数字，输满 6 位后把整个验证码交给 ResultListener
 */
public class InputCodeView extends AppCompatEditText {
    public static final int CODE_LENGTH = 6;
    private ResultListener resultListener;

    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, a full code is dropped, and setting a listener later does
                // not report the text already there.
                if (s.length() == CODE_LENGTH && resultListener != null) {
                    resultListener.getCode(s.toString());
                }
            }
        });
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void getCode(String code);
    }
}
