/*
 * Base for the app's activities: it registers each instance with AppManager on creation and
 * finishes it there on destruction, keeping an isActive flag in between. It also owns a single
 * loading dialog in mDialog, shown with or without a message and animated by a rotating image,
 * plus a short-toast helper.
 */
package com.welrorio.mall.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.AppManager;
import com.welrorio.mall.R;
import com.welrorio.mall.tools.ToastUtils;

/**
 * @desc: 所有Activity的基类
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    private Handler handler = new Handler();
    private int count = 0;
    /**
     * 1000 * 60 * 10 = 600000 ms, ten minutes.
     */
    private int TIME = 1000 * 60 * 10;
    private boolean isShowLock = false;

    protected Dialog mDialog;
    private ImageView ivRoatate;
    //页面是否被销毁
    protected boolean isActive;
    //是否是第一次上传坐标
    private boolean isCanUploadLocation = true;
    /**
     * 1000 * 100 = 100000 ms, i.e. 100 seconds.
     */
    private int UPLOAD_LOCATION_TIME = 1000 * 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入栈集合
        AppManager.getInstance().addActivity(this);
        this.isActive = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before the dialog is dismissed and before AppManager removes the activity, so
        // subclasses can check isActive and skip UI work once teardown has begun.
        this.isActive = false;
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // 结束Activity&从栈中移除该Activity
        AppManager.getInstance().finishActivity(this);
    }

    protected void showDialog(String msg) {
        // Only one loading dialog is tracked; an open one is dismissed first, because replacing
        // mDialog would otherwise leave it on screen with no reference left to close it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        View dialog = LayoutInflater.from(this).inflate(R.layout.view_load_wait, null);
        // 获取到布局中的内容
        ImageView ivLoan = (ImageView) dialog.findViewById(R.id.iv_loan_wait);
        TextView tvTextMsg = (TextView) dialog.findViewById(R.id.tv_load_wait_remind);
        tvTextMsg.setVisibility(View.VISIBLE);
        tvTextMsg.setText(msg);
        startRotate(ivLoan);

        mDialog = new Dialog(this, R.style.load_wait);
        // 设置布局
        mDialog.setContentView(dialog);
        mDialog.setTitle(null);
        // 设置点击外部或者物理返回键不能隐藏该loadingDialog
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Same dialog as showDialog(String), but with the message line hidden.
     */
    protected void showDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        View dialog = LayoutInflater.from(this).inflate(R.layout.view_load_wait, null);
        // 获取到布局中的内容
        ImageView ivLoan = (ImageView) dialog.findViewById(R.id.iv_loan_wait);
        TextView tvTextMsg = (TextView) dialog.findViewById(R.id.tv_load_wait_remind);
        tvTextMsg.setVisibility(View.GONE);
        startRotate(ivLoan);

        mDialog = new Dialog(this, R.style.load_wait);
        // 设置布局
        mDialog.setContentView(dialog);
        mDialog.setTitle(null);
        // 设置点击外部或者物理返回键不能隐藏该loadingDialog
        mDialog.setCancelable(false);
        mDialog.show();
    }

    protected void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * 开始转动图片
     *
     * @param iv 图片ImageView
     */
    public void startRotate(ImageView iv) {
        Animation operatingAnim = AnimationUtils.loadAnimation(BaseActivity.this,
                R.anim.load_wait);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out on
        // each cycle.
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null && iv != null) {
            iv.startAnimation(operatingAnim);
        }
    }

    /**
     * 停止旋转图片
     *
     * @param iv 图片ImageView
     */
    public void stopRotate(ImageView iv) {
        // iv must not be null here, unlike in startRotate, which checks it.
        iv.clearAnimation();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 显示toast提示信息
     **/
    public void showToast(String msg) {
        ToastUtils.showToastShort(msg);

    }




}
