/*
 * Runs the screen for changing the login password with a texted code. onCreate picks the mobile
 * number, shows the code panel and asks the presenter to send a code. The presenter reports back
 * through getCodeSuccess, which shows the number, starts a countdown on a shared Timer and arms
 * the resend button. When InputCodeView reports a finished code, the code is stored in the code
 * field and the new-password panel replaces the code panel. Commit checks both inputs and calls
 * modifyPsdByCode, and on success the user is logged out. The screen cancels the Timer in
 * onDestroy.
 */
package com.welrorio.mall.ui.inputCode;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.view.CountDownView;
import com.welrorio.mall.view.CustomTimerTask;
import com.welrorio.mall.view.InputCodeView;

import java.util.Timer;

/**
 * 验证码输入
 */

public class InputCodeActivity extends BaseActivity implements InputCodeContract.InputCodeView {

    /**
     * Start value handed to every CustomTimerTask built in getCodeSuccess.
     */
    private static final int MAX_TIME = 120;
    /**
     * One Timer serves the whole screen: it is created on the first successful send, reused by
     * resends and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Replaced on every successful send, because a java.util.TimerTask instance can be scheduled
     * only once.
     */
    private CustomTimerTask timerTask;
    @BindView(R.id.count_down_view)
    CountDownView countDownView;
    @BindView(R.id.btn_input_code)
    Button btnCode;
    @BindView(R.id.input_code_view)
    InputCodeView inputCodeView;
    @BindView(R.id.tv_input_code_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_input_new)
    LinearLayout llInputNew;
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.et_login_psd_new)
    EditText etNew;
    @BindView(R.id.ll_login_psd_clear_new)
    LinearLayout llclear;
    @BindView(R.id.ll_login_psd_look_new)
    LinearLayout llLook;
    @BindView(R.id.iv_login_psd_look_new)
    ImageView ivLook;

    /**
     * Number the code is requested for and shown in tvMobile; chosen in initIntent.
     */
    private String mobile;
    private InputCodeContract.InputCodePresenter presenter;
    /**
     * Code the user finished typing in inputCodeView; it stays null until the result listener
     * fires, and commit refuses to run while it is empty.
     */
    private String code;
    /**
     * Whether etNew shows its characters; it starts false and each tap on the look toggle flips
     * it.
     */
    private boolean isShowPassword_new;
    private String newPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        // Binding must come before initNewPsdPart and setResultListener, since both use the bound
        // views.
        ButterKnife.bind(this);
        try {
            // initIntent runs before getCode so the request goes out with the chosen number.
            initIntent();
            initNewPsdPart();
            presenter = new InputCodePresenterImpl(this, MallApplication.getApiService());
            //获取验证码
            presenter.getCode(mobile, Tools.getSign(mobile));
            // Typing a full code stores it and swaps panels; after going back with btn_pre, a
            // newly typed code overwrites the stored one.
            inputCodeView.setResultListener(new InputCodeView.ResultListener() {
                @Override
                public void getCode(String resultCode) {
                    LogUtil.i("result ...");
                    code = resultCode;
                    //隐藏验证码 显示 重置密码输入
                    llGetCode.setVisibility(View.GONE);
                    llInputNew.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the first state (code panel shown, password panel gone) and ties the clear button's
     * visibility to whether etNew holds any text.
     */
    private void initNewPsdPart() {
        llGetCode.setVisibility(View.VISIBLE);
        llInputNew.setVisibility(View.GONE);
        etNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the row
                // does not shift when the first character is typed or the last one deleted.
                if(editable.toString().length()>0){
                    llclear.setVisibility(View.VISIBLE);
                }else {
                    llclear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The number stored under key_user_mobile is the default, and a "key_write_some" extra on the
     * launching intent replaces it.
     */
    private void initIntent() {
        mobile = SpUtils.getString("key_user_mobile", "");
        // WriteSomethingActivity hands over the mobile it was given
        if (getIntent().hasExtra("key_write_some")) {
            mobile = getIntent().getStringExtra("key_write_some");
        }
    }

    /**
     * Lets outside code swap the presenter, though onCreate already assigns one directly.
     */
    @Override
    public void setPresenter(InputCodeContract.InputCodePresenter presenter) {
        this.presenter = presenter;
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
     * With a connection the given message is shown; offline, the disconnected text is shown
     * instead, whatever err says.
     */
    @Override
    public void showError(String err) {
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(err);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // Reports BaseActivity's isActive flag, as the MvpBaseView contract requires.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each successful send schedules a fresh task on the shared timer and reinstalls the resend
     * listener, replacing the previous one.
     */
    @Override
    public void getCodeSuccess() {
        tvMobile.setText(mobile);
        if (timer == null) {
            timer = new Timer();
        }
        // A new task is needed each time because scheduling a TimerTask that was already scheduled
        // throws IllegalStateException.
        timerTask = new CustomTimerTask(MAX_TIME, btnCode, countDownView);
        //开始计时
        timer.schedule(timerTask, 1000, 1000);
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新获取：新验证码发送成功后重新计时
                presenter.getCode(mobile, Tools.getSign(mobile));
            }
        });
    }

    /**
     * After the password changes, the screen asks the user to log in again, ends the session
     * through Tools.logout and leaves through JumpActTool.
     */
    @Override
    public void modifyPsdByCodeSuccess() {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_login));
        Tools.logout(this);
        JumpActTool.jumpFinish(this);
    }

    /**
     * A single handler for the four views bound by ButterKnife; it picks the action by view id.
     */
    @OnClick({R.id.ll_login_psd_clear_new, R.id.btn_login_psd_commit_new, R.id.ll_login_psd_look_new, R.id.btn_pre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_psd_clear_new:
                // Emptying the field fires afterTextChanged, which hides the clear button again.
                etNew.setText("");
                break;
            case R.id.ll_login_psd_look_new:
                // Each tap flips the flag. The input type becomes VISIBLE_PASSWORD, which shows
                // the characters, or PASSWORD, which masks them, and the icon changes to match.
                isShowPassword_new = !isShowPassword_new;
                if (isShowPassword_new) {
                    ivLook.setImageResource(R.mipmap.psd_open);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    ivLook.setImageResource(R.mipmap.psd_close);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        etNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
                break;
            // Going back keeps the stored code, so it stays until a new one is typed.
            case R.id.btn_pre:
                //隐藏重置密码输入 显示 验证码输入
                llGetCode.setVisibility(View.VISIBLE);
                llInputNew.setVisibility(View.GONE);
                break;
            case R.id.btn_login_psd_commit_new:
                // The checks run in order: a missing code first, then an empty password. Either
                // one shows a toast and returns without a request. A password of only spaces
                // passes, since isEmpty only tests length.
                newPsd = etNew.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_code));
                    return;
                }
                if (TextUtils.isEmpty(newPsd)) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_write_new));
                    return;
                }
                if (presenter != null) {
                    // The request reads the number stored under key_user_mobile at this moment and
                    // sends it with the new password and the typed code.
                    presenter.modifyPsdByCode(SpUtils.getString("key_user_mobile", ""), newPsd, code);
                }
                break;
        }
    }

    /**
     * The countdown stops with the screen.
     */
    @Override
    protected void onDestroy() {
        // Cancelling stops further runs of the scheduled task and lets the Timer thread end; a
        // cancelled Timer can never schedule again.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
