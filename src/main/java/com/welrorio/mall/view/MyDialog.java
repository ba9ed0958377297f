/*
 * Shows a modal confirm dialog, 80 % of the screen wide, with an optional title, a message, and
 * confirm and cancel buttons. The constructor and setters only store the texts. onCreate reads
 * them when the dialog builds its views, so changes made after that are not shown. Button taps go
 * to a MyClickListner if one is set.
 */
package com.welrorio.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;

public class MyDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private boolean isShowTitle;
    private String title;
    private String confirmText, cancelText;
    private String content;
    private MyClickListner myClickListner;


    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This takes a String, so it overloads Dialog's setTitle rather than overriding it. It only
     * stores the text for onCreate and does not set the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MyClickListner getMyClickListner() {
        return myClickListner;
    }

    public void setMyClickListner(MyClickListner myClickListner) {
        this.myClickListner = myClickListner;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }



    public MyDialog(Context context, String title, String content, String confirmText, String cancelText) {
        // The style resource sets the window's appearance. The context is kept so onCreate can
        // read the screen width.
        super(context, R.style.style_my_dialog);
        this.context = context;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_common_white);
            // Neither back nor an outside touch dismisses the dialog, and the button handlers
            // don't dismiss it either, so closing it is left to the listener's code.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            LinearLayout llTitleLayout = (LinearLayout) findViewById(R.id.ll_title);
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            TextView tvContent = (TextView) findViewById(R.id.tv_content);
            LinearLayout llCancel = (LinearLayout) findViewById(R.id.ll_cancel);
            LinearLayout llCommit = (LinearLayout) findViewById(R.id.ll_commit);
            TextView tvCommit = (TextView) findViewById(R.id.tv_commit);
            TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
            // A null or empty title hides the whole title row.
            if (TextUtils.isEmpty(title)) {
                llTitleLayout.setVisibility(View.GONE);
            } else {
                llTitleLayout.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            tvContent.setText(content);
            tvCommit.setText(confirmText);
            tvCancel.setText(cancelText);

            llCancel.setOnClickListener(this);
            llCommit.setOnClickListener(this);

            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is a share of the display's pixel width: 1080 px gives (int) (1080 * 0.8)
            // = 864.
            int dw = context.getResources().getDisplayMetrics().widthPixels;
            params.width = (int) (dw * 0.8);
            window.setAttributes(params);
        } catch (Exception e) {
            // A failure while building the views is printed and swallowed, so onCreate returns
            // normally with its remaining steps skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing.
        switch (v.getId()) {
            case R.id.ll_commit:
                if (myClickListner != null) {
                    myClickListner.clickConfirm();
                }
                break;
            case R.id.ll_cancel:
                if (myClickListner != null) {
                    myClickListner.clickCancel();
                }
                break;
        }
    }

    public interface MyClickListner {
        void clickCancel();

        void clickConfirm();
    }

}
