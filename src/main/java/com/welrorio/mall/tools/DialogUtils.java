package com.welrorio.mall.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Static helpers that build and show AlertDialogs. Every showAlert variant returns a dialog that
 * is already on screen.
 */
public class DialogUtils {
    /**
     * 展示提示框和可自定义的按钮选项
     *
     * @param ctx              Context实例
     * @param title            标题的文本
     * @param msg              消息提示文本
     * @param positiveBtnTxt   肯定按钮的文本按钮内容
     * @param positiveListener 肯定按钮对应的自定义监听
     * @param midBtnTxt        中性按钮的文本按钮内容
     * @param midBtnListener   中性按钮对应的自定义监听
     * @param negativeBtnTxt   否定按钮的文本按钮内容
     * @param negativeListener 否定按钮对应的自定义监听
     * @param showListener     显示的监听
     * @param backKeyCancel    是否设置取消的监听
     * @param cancelListener   撤销的监听
     * @param dismissListener  消息框的监听，关闭对话框的监听
     * @return 返回AlertDialog实例的对象
     */
    static public AlertDialog showAlert(Context ctx,
                                        String title, String msg,
                                        String positiveBtnTxt, DialogInterface.OnClickListener positiveListener,
                                        String midBtnTxt, DialogInterface.OnClickListener midBtnListener,
                                        String negativeBtnTxt, DialogInterface.OnClickListener negativeListener,
                                        DialogInterface.OnShowListener showListener,
                                        final boolean backKeyCancel,
                                        DialogInterface.OnCancelListener cancelListener,
                                        DialogInterface.OnDismissListener dismissListener) {

        // A null text leaves that part out, so if all button texts are null the dialog has no
        // buttons. A button whose listener is null still closes the dialog when tapped.
        AlertDialog.Builder ab = new AlertDialog.Builder(ctx);

        // 设置提示的标题，若其为空值，则不设置标题
        if (title != null)
            ab.setTitle(title);

        // 设置提示框内容，提示消息
        if (msg != null)
            ab.setMessage(msg);

        // 设置提示框内容，肯定按钮
        if (positiveBtnTxt != null)
            ab.setPositiveButton(positiveBtnTxt, positiveListener);

        // 设置提示框内容，中性按钮默认无提示框
        if (midBtnTxt != null)
            ab.setNeutralButton(midBtnTxt, midBtnListener);

        // 设置提示框内容，否定按钮默认无提示框
        if (negativeBtnTxt != null)
            ab.setNegativeButton(negativeBtnTxt, negativeListener);

        // The back key cancels the dialog whatever backKeyCancel says. The flag only decides
        // whether cancelListener is attached.
        ab.setCancelable(true);
        if (backKeyCancel)
            ab.setOnCancelListener(cancelListener);

        // 创建AlertDialog实例
        AlertDialog alert = ab.create();

        // A dialog on a non-Activity context has no window token to attach to, so it is raised as
        // a system alert window instead, which needs the overlay permission. The window type and
        // both listeners are set before show(), so showListener sees the first display.
        if (!(ctx instanceof Activity))
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        // 设置dismiss的监听器
        alert.setOnDismissListener(dismissListener);

        // 设置dissplay消息的监听器
        alert.setOnShowListener(showListener);

        // 显示对话框
        alert.show();

        return alert;
    }

    /**
     * 展示提示框和可自定义的按钮选项
     *
     * @param ctx              Context实例
     * @param title            标题的文本
     * @param msg              消息提示文本
     * @param positiveBtnTxt   肯定按钮的文本按钮内容
     * @param positiveListener 肯定按钮对应的自定义监听
     * @param negativeBtnTxt   否定按钮的文本按钮内容
     * @param negativeListener 否定按钮对应的自定义监听
     * @return 返回AlertDialog实例的对象
     */
    static public AlertDialog showAlert(Context ctx,
                                        String title, String msg,
                                        String positiveBtnTxt, DialogInterface.OnClickListener positiveListener,
                                        String negativeBtnTxt, DialogInterface.OnClickListener negativeListener) {
        // Two-button form with no neutral button and no show, cancel or dismiss listener. The back
        // key still cancels.
        return showAlert(ctx, title, msg,
                positiveBtnTxt, positiveListener,
                null, null,
                negativeBtnTxt, negativeListener,
                null,
                true, null, null);
    }
    /**
     * 显示提示字符串，只显示一个按钮
     *
     * @param ctx              Context实例
     * @param msg              消息提示文本
     * @param positiveBtnTxt   肯定按钮的文本按钮内容
     * @return 返回AlertDialog实例的对象
     */
    static public AlertDialog showPrompt(Context ctx,
                                        String msg, String positiveBtnTxt) {
        // Single positive button with no listener, so tapping it only closes the dialog.
        return showAlert(ctx, null, msg, positiveBtnTxt, null, null, null, null, null, null, true, null, null);
    }

    /**
     * 显示提示字符串，只显示一个右下方按钮，文字为默认"OK"
     *
     * @param ctx              Context实例
     * @param msg              消息提示文本
     * @return 返回AlertDialog实例的对象
     */
    static public AlertDialog showPrompt(Context ctx,
                                        String msg) {
        // The button text is the literal "OK", not a string resource, so it is the same in every
        // locale.
        return showAlert(ctx, null, msg, "OK", null, null, null, null, null, null, true, null, null);
    }

    /**
     * 显示一个普通的AlertDialog
     * @param activity
     * @param title  标题
     * @param content 内容
     * @param leftBtnsStr 左按钮显示内容
     * @param rightBtnsStr 右按钮显示内容
     * @param onclick 按钮点击事件
     */
    public static void createNormalDialog(Activity activity, String title, String content, String leftBtnsStr, String rightBtnsStr, DialogInterface.OnClickListener onclick) {
        // leftBtnsStr goes on the positive button, which is the only one wired to onclick.
        // rightBtnsStr only closes the dialog. Nothing is returned, so the caller cannot dismiss
        // this dialog later.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setCancelable(true)
                .setPositiveButton(leftBtnsStr, onclick)
                .setNegativeButton(rightBtnsStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
