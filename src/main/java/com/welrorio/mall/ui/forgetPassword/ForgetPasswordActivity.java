/*
 * Runs the code-login screen used when the password is forgotten. On creation it reads the mobile
 * number from the launching intent, shows it, and asks the presenter to send a code at once. When
 * the code request succeeds, getCodeSuccess starts a countdown and arms the resend button. When
 * the user finishes typing in InputCodeView, the result is sent with the mobile number to log in.
 * A successful login stores the mobile and token in SpUtils, flags the app as logged in,
 * broadcasts ACTION_LOGIN locally and closes with RESULT_OK.
 */
package com.welrorio.mall.ui.forgetPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.LoginResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.view.CountDownView;
import com.welrorio.mall.view.CustomTimerTask;
import com.welrorio.mall.view.InputCodeView;

import java.util.Timer;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.ForgetPasswordView {
    @BindView(R.id.tv_input_code_mobile)
    TextView tvMobile;
    @BindView(R.id.input_code_view)
    InputCodeView inputCodeView;
    @BindView(R.id.count_down_view)
    CountDownView countDownView;
    @BindView(R.id.btn_input_code)
    Button btnCode;
    private ForgetPasswordContract.ForgetPasswordPresenter presenter;
    /**
     * Stays null when the intent lacks key_write_some; presenter.getCode is still called with it,
     * but typed codes are then only logged.
     */
    String mobile;
    private Timer timer;
    private CustomTimerTask timerTask;
    /**
     * 120, handed to each new CustomTimerTask; with the one-second schedule in getCodeSuccess that
     * gives 120 ticks.
     */
    private static final int MAX_TIME = 60 * 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must come before initIntent, which writes into tvMobile.
        ButterKnife.bind(this);
        // Every step after binding shares one try block, so an exception in any step is only
        // printed and the later steps, such as setting the result listener, are skipped.
        try {
            //初始化传过来的值
            initIntent();
            presenter = new ForgetPasswordPresenterImpl(this, MallApplication.getApiService());
            // The first code is requested as soon as the screen opens; the resend button has no
            // listener until a request succeeds.
            presenter.getCode(mobile, Tools.getSign(mobile));
            inputCodeView.setResultListener(new InputCodeView.ResultListener() {
                @Override
                public void getCode(String result) {
                    LogUtil.i("result ... " + result);
                    // A code typed while no mobile is known is logged and goes nowhere.
                    if (!TextUtils.isEmpty(mobile))
                        presenter.doForgetPsdLogin(mobile, result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        if (getIntent() != null && getIntent().hasExtra("key_write_some")) {
            mobile = getIntent().getStringExtra("key_write_some");
            tvMobile.setText(mobile);
        }
    }

    @Override
    public void setPresenter(ForgetPasswordContract.ForgetPasswordPresenter presenter) {

    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }

    /**
     * The server message is shown only when the network is up; otherwise a fixed
     * disconnected-network toast replaces it.
     */
    @Override
    public void showError(String errorMsg) {
        if (NetWorkUtils.isConnectedByState(this))
            showTip(errorMsg);
        else
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doForgetPsdLoginSuccess(LoginResp loginResp) {
        // The mobile saved is the one from the intent, not anything read from loginResp; getBiz()
        // must be non-null or the token read throws.
        SpUtils.putString("key_user_mobile", mobile);
        SpUtils.putString("key_user_token", loginResp.getBiz().getToken());
        MallApplication.isLogin = true;
        Intent intent = new Intent();
        intent.setAction("ACTION_LOGIN");
        // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // RESULT_OK is set before finishing so a caller that started this screen for a result sees
        // success.
        setResult(RESULT_OK);
        JumpActTool.jumpFinish(this);
    }

    @Override
    public void getCodeSuccess() {
        // One Timer serves every countdown; each successful request schedules a new
        // CustomTimerTask, first run after one second and then once per second.
        if (timer == null)
            timer = new Timer();
        timerTask = new CustomTimerTask(MAX_TIME, btnCode, countDownView);
        timer.schedule(timerTask, 1000, 1000);
        // The button gets its listener only after a code request succeeds; each tap asks for a
        // new code, and its success starts a new countdown on the same timer.
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getCode(mobile, Tools.getSign(mobile));
            }
        });
    }

    /**
     * The countdown stops with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null if no code request ever succeeded; cancel drops all tasks still
        // scheduled, so no tick touches btnCode or countDownView afterwards.
        if (timer != null) {
            timer.cancel();
        }
    }
}
