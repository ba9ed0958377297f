/*
 * Settings screen whose rows open the login-password, pay-password and about screens through
 * JumpActTool. Logout sends ACTION_EXIT_LOGIN with LocalBroadcastManager, so only receivers in
 * this app process see it, then calls Tools.logout and JumpActTool.jumpFinish.
 */
package com.welrorio.mall.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.about.AboutActivity;
import com.welrorio.mall.ui.modifyLoginPsd.ModifyLoginPsdActivity;
import com.welrorio.mall.ui.modifyPayPsd.ModifyPayPsdActivity;

/**
 * 设置：修改登录密码、修改支付密码、关于、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.ll_setting_login_psd).setOnClickListener(this);
        findViewById(R.id.ll_setting_pay_psd).setOnClickListener(this);
        findViewById(R.id.ll_setting_about).setOnClickListener(this);
        findViewById(R.id.btn_setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_login_psd:
                JumpActTool.jumpActivity(this, ModifyLoginPsdActivity.class);
                break;
            case R.id.ll_setting_pay_psd:
                JumpActTool.jumpActivity(this, ModifyPayPsdActivity.class);
                break;
            case R.id.ll_setting_about:
                JumpActTool.jumpActivity(this, AboutActivity.class);
                break;
            case R.id.btn_setting_logout:
                Intent it = new Intent();
                it.setAction("ACTION_EXIT_LOGIN");
                // LocalBroadcastManager's sendBroadcast hands delivery to the main looper, so
                // receivers run only after Tools.logout and jumpFinish below have returned.
                LocalBroadcastManager.getInstance(this).sendBroadcast(it);
                Tools.logout(this);
                JumpActTool.jumpFinish(this);
                break;
            default:
                break;
        }
    }
}
