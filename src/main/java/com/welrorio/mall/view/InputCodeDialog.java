/*
 * Shows a modal dialog with a price and a DialogInputPsdView. When that view reports a code, the
 * code goes to the CallBack given in the constructor and the dialog closes. The back key and
 * outside taps do not close it, so only the close area or a finished code does.
 */
package com.welrorio.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;

public class InputCodeDialog extends Dialog {

    private Context         context;
    private DialogInputPsdView      dialogInputPsdView;
    private LinearLayout    llClose;
    private String          price;
    private TextView        tvPrice;
    private CallBack        callBack;

    /**
     * price is shown as given, and callBack must not be null, because the result listener calls it
     * without a check.
     */
    public InputCodeDialog(@NonNull Context context, String price, CallBack callBack) {
        super(context, R.style.style_my_dialog);
        this.context    = context;
        this.price      = price;
        this.callBack   = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_pay_psd, null);
        setContentView(view);

        setCancelable(false);//点击返回键不可用关闭
        setCanceledOnTouchOutside(false);//点击外部不可用关闭

        llClose = view.findViewById(R.id.ll_close);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPrice.setText(price);
        dialogInputPsdView = view.findViewById(R.id.dialog_input_psd);

        dialogInputPsdView.setResultListener(new DialogInputPsdView.ResultListener() {
            @Override
            public void getCode(String code) {//获取密码
                // The callback runs before dismiss, so it receives the code while the dialog is
                // still showing.
                callBack.getCode(code);
                dismiss();
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The width is set after setContentView in onCreate and is 80% of the screen width, for
        // example 864 px on a screen 1080 px wide.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width   = context.getResources().getDisplayMetrics().widthPixels;
        lp.width    = (int)(width * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Receives the code reported by DialogInputPsdView.
     */
    public interface CallBack{
        void getCode(String code);
    }
}
