/*
 * Runs the sign-in screen, which shows one of three panels at a time: password login,
 * registration, and login by SMS code, which reuses the register layout. Each button checks its
 * fields in turn (empty checks first, then Tools.isMobile) and passes the input to the presenter,
 * which answers through the view methods here. A successful login stores the mobile and the token,
 * and the password only for password login. It then broadcasts ACTION_LOGIN and closes the screen.
 * Each panel's code request starts its own countdown on a Timer, and onDestroy cancels any Timer
 * still set.
 */
package com.welrorio.mall.ui.loginAndregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.Constant;
import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.LoginResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.view.LoginAndRegisterButton;
import com.welrorio.mall.view.MyTimerTask;

import java.util.Timer;

public class LoginAndRegisterActivity extends BaseActivity implements View.OnClickListener, LoginAndRegisterContract.LoginAndRegisterView {

    @BindView(R.id.btn_login_and_register)
    LoginAndRegisterButton btn;
    @BindView(R.id.view_login)
    LinearLayout llLogin;
    @BindView(R.id.view_register)
    LinearLayout llRegister;

    @BindView(R.id.view_enter)
    LinearLayout llEnter;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Starting value handed to every MyTimerTask countdown, for both the register panel and the
     * code-login panel.
     */
    private static final int MAX_TIME = 120;

    private EditText etLoginMobile;
    private EditText etLoginPassword;

    private EditText etRegisterMobile;
    private EditText etRegisterCode;
    private EditText etRegisterPassword;

    private EditText etEnterMobile;
    private EditText etEnterCode;

    private TextView tvForget;
    private TextView tvEnter;

    private TextView tvGetCode;

    private TextView tvEnterGetCode;

    private Button btnLogin;
    private Button btnRegister;

    private Button btnEnter;

    private LinearLayout llGetCode;

    private LinearLayout llEnerGetCode;

    private LoginAndRegisterContract.LoginAndRegisterPresenter presenter;

    private MyTimerTask myTimerTask;
    private MyTimerTask myTimerTask_enter;

    private Timer timer;
    private Timer enterTimer;

    /**
     * Filled by checkLogin and checkEnterLogin and read back by loginSuccess, so what gets saved
     * is what was typed at the last login attempt. The other check methods use local variables of
     * the same name and leave these fields alone.
     */
    private String mobile;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_and_register);
        ButterKnife.bind(this);
        // Any exception while building the presenter or wiring the views is printed and not
        // rethrown, so the screen still opens. If the failure happens before initView finishes,
        // the screen has no click handlers.
        try {
            presenter = new LoginAndRegisterPresenterImpl(this, MallApplication.getApiService());
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Login-panel controls go to this activity's onClick, while the register and code-login
        // controls below use their own anonymous listeners.
        etLoginMobile = (EditText) llLogin.findViewById(R.id.et_login_mobile);
        etLoginPassword = (EditText) llLogin.findViewById(R.id.et_login_password);
        tvForget = (TextView) llLogin.findViewById(R.id.tv_login_forget);
        tvEnter = (TextView) llLogin.findViewById(R.id.tv_login_enter);
        btnLogin = (Button) llLogin.findViewById(R.id.btn_login);
        tvForget.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        etRegisterMobile = (EditText) llRegister.findViewById(R.id.et_register_mobile);
        etRegisterCode = (EditText) llRegister.findViewById(R.id.et_register_code);
        etRegisterPassword = (EditText) llRegister.findViewById(R.id.et_register_password);
        tvGetCode = (TextView) llRegister.findViewById(R.id.tv_register_get_code);
        btnRegister = (Button) llRegister.findViewById(R.id.btn_register);
        // The click target is the whole get-code container, not the text inside it. That is why
        // the countdown disables llGetCode to block repeat requests.
        llGetCode = (LinearLayout) llRegister.findViewById(R.id.ll_register_get_code);
        llGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("llGetCode onclick");
                checkRegisterGetCode();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRegister();
            }
        });

        // The code-login panel reuses the register layout
        etEnterMobile = (EditText) llEnter.findViewById(R.id.et_register_mobile);
        etEnterCode = (EditText) llEnter.findViewById(R.id.et_register_code);
        llEnerGetCode = (LinearLayout) llEnter.findViewById(R.id.ll_register_get_code);
        tvEnterGetCode = (TextView) llEnter.findViewById(R.id.tv_register_get_code);
        btnEnter = (Button) llEnter.findViewById(R.id.btn_register);
        // Relabels the reused register button so that the code-login panel reads as a login form.
        btnEnter.setText(Tools.getStringByResouceId(R.string.login_text));
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEnterLogin();
            }
        });
        llEnerGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("llEnerGetCode onclick");
                checkEnterGetCode();
            }
        });

        ivClose.setOnClickListener(this);

        // The toggle only switches between the login and register panels; the code-login panel is
        // reached through tvEnter in onClick.
        btn.setOnClickCallBack(new LoginAndRegisterButton.OnClickCallBack() {
            @Override
            public void onClickLogin() {
                llLogin.setVisibility(View.VISIBLE);
                llRegister.setVisibility(View.GONE);
                llEnter.setVisibility(View.GONE);
            }

            @Override
            public void onClickRegister() {
                llLogin.setVisibility(View.GONE);
                llRegister.setVisibility(View.VISIBLE);
                llEnter.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks run in the order empty mobile, empty password, then mobile format, so only the first
     * problem found is toasted.
     */
    private void checkLogin() {
        mobile = etLoginMobile.getText().toString();
        password = etLoginPassword.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_is_null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastShort(R.string.error_password_is_null);
            return;
        }
        if (!Tools.isMobile(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_number);
            return;
        }
        if (presenter != null) {
            // The style flag is set before the request so that loginSuccess knows to store the
            // password. Password login uses 1 and code login uses 0.
            Constant.CURRENT_LOGING_STYLE = 1;
            presenter.doLogin(mobile, password);
        }
    }

    /**
     * Validates the code-login panel the same way as password login, with the code in place of the
     * password. It writes the shared mobile field that loginSuccess saves.
     */
    private void checkEnterLogin() {
        mobile = etEnterMobile.getText().toString();
        String code = etEnterCode.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_is_null);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastShort(R.string.error_code_is_null);
            return;
        }
        if (!Tools.isMobile(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_number);
            return;
        }
        if (presenter != null) {
            // Style 0 stops loginSuccess from storing the password field, which may still hold
            // text from an earlier password attempt.
            Constant.CURRENT_LOGING_STYLE = 0;
            presenter.doLoginByCode(mobile, code);
        }
    }

    /**
     * Only the mobile is checked before a code is requested. The sign sent with it is computed
     * from that same mobile by Tools.getSign.
     */
    private void checkEnterGetCode() {
        String mobile = etEnterMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_is_null);
            return;
        }
        if (!Tools.isMobile(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_number);
            return;
        }

        if (presenter != null) {
            presenter.getCode(
                    mobile,
                    Tools.getSign(mobile),
                    1
            );
        }
    }

    /**
     * Register-panel counterpart of checkEnterGetCode; it reads the register panel's mobile field
     * instead.
     */
    private void checkRegisterGetCode() {
        String mobile = etRegisterMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_is_null);
            return;
        }
        if (!Tools.isMobile(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_number);
            return;
        }

        if (presenter != null) {
            presenter.getCode(
                    mobile,
                    Tools.getSign(mobile),
                    0
            );
        }
    }

    /**
     * All three fields are required. Each is checked for emptiness before the mobile format is
     * checked, and local variables keep the login fields untouched.
     */
    private void checkRegister() {
        String mobile = etRegisterMobile.getText().toString();
        String password = etRegisterPassword.getText().toString();
        String code = etRegisterCode.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_is_null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastShort(R.string.error_password_is_null);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastShort(R.string.error_code_is_null);
            return;
        }
        if (!Tools.isMobile(mobile)) {
            ToastUtils.showToastShort(R.string.error_telephone_number);
            return;
        }

        if (presenter != null) {
            presenter.doRegister(mobile, password, code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_forget:
                // Forgot-password needs a valid mobile from the login panel, because the typed
                // number is what jumpToForgetActivity receives.
                String mobile = etLoginMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_telephone_is_null));
                    return;
                }
                if (!Tools.isMobile(mobile)) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_telephone_number));
                    return;
                }
                if (presenter != null) {
                    presenter.jumpToForgetActivity(mobile);
                }
                break;

            case R.id.tv_login_enter:
                // Opening the code-login panel also reveals the close icon, which the toggle
                // callbacks leave as it is.
                llLogin.setVisibility(View.GONE);
                llRegister.setVisibility(View.GONE);
                llEnter.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_login:
                checkLogin();
                break;

            case R.id.iv_close:
                JumpActTool.jumpFinish(this);
                break;


            default:
                break;
        }
    }

    @Override
    public void setPresenter(LoginAndRegisterContract.LoginAndRegisterPresenter presenter) {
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
     * Shows the error text only when the device reports a connection; when offline, a fixed
     * disconnected message is shown instead.
     */
    @Override
    public void showError(String error) {
        if (NetWorkUtils.isConnectedByState(LoginAndRegisterActivity.this)) {
            showTip(error);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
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
    public void loginSuccess(LoginResp resp) {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.login_success));
        SpUtils.putString("key_user_mobile", mobile);
        SpUtils.putString("key_user_token", resp.getBiz().getToken());
        MallApplication.isLogin = true;
        // Only password login (style 1) stores the password. A code login sets style 0, so any
        // password saved earlier stays as it was.
        if (Constant.CURRENT_LOGING_STYLE == 1) {
            SpUtils.putString("key_user_password", password);
        }
        // The local ACTION_LOGIN broadcast reaches any receivers registered in this process before
        // this screen finishes.
        Intent intent = new Intent();
        intent.setAction("ACTION_LOGIN");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        JumpActTool.jumpFinish(this);
    }

    @Override
    public void registerSuccess(BaseResp resp) {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.register_success));
        etRegisterMobile.setText("");
        etRegisterPassword.setText("");
        etRegisterCode.setText("");
        llLogin.setVisibility(View.VISIBLE);
        llRegister.setVisibility(View.GONE);
        llEnter.setVisibility(View.GONE);
    }

    @Override
    public void getCodeSuccess(BaseResp resp) {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_send_code));
        // The Timer is created lazily and reused while a countdown is running.
        if (timer == null) {
            timer = new Timer();
        }
        // A new countdown starts only when none is running, so a second success during the wait
        // neither restarts nor doubles it.
        if (myTimerTask == null) {
            myTimerTask = new MyTimerTask(MAX_TIME, tvGetCode);
            myTimerTask.setListener(new MyTimerTask.TimerTaskUIChangeListener() {
                @Override
                public void waitCodeCallBack(boolean isWait) {
                    // When isWait is true, the container is disabled for the wait. When it is
                    // false, the wait ends: the label is restored, the container is re-enabled and
                    // both references are nulled, so the next success builds a new Timer and task.
                    if (isWait) {
                        llGetCode.setEnabled(false);
                    } else {
                        tvGetCode.setText(Tools.getStringByResouceId(R.string.common_get_code));
                        llGetCode.setEnabled(true);
                        timer = null;
                        myTimerTask = null;
                    }
                }
            });
            // The first tick comes after one second, then one every second.
            timer.schedule(myTimerTask, 1000, 1000);
        }
    }

    @Override
    public void getEnterCodeSuccess(BaseResp resp) {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_send_code));
        if (enterTimer == null) {
            enterTimer = new Timer();
        }
        if (myTimerTask_enter == null) {
            myTimerTask_enter = new MyTimerTask(MAX_TIME, tvEnterGetCode);
            myTimerTask_enter.setListener(new MyTimerTask.TimerTaskUIChangeListener() {
                @Override
                public void waitCodeCallBack(boolean isWait) {
                    LogUtil.i("llGetCode isWait ... " + isWait);
                    if (isWait) {
                        llEnerGetCode.setEnabled(false);
                    } else {
                        tvEnterGetCode.setText(Tools.getStringByResouceId(R.string.common_get_code));
                        llEnerGetCode.setEnabled(true);
                        enterTimer = null;
                        myTimerTask_enter = null;
                    }
                }
            });
            enterTimer.schedule(myTimerTask_enter, 1000, 1000);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of -1, which is Activity.RESULT_OK, for request code 546 shows a success toast
        // and closes this screen as well. Any other pair is ignored.
        if (requestCode == 546 && resultCode == -1) {
            ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.login_mobile_enter_success));
            JumpActTool.jumpFinish(this);
        }
    }

    /**
     * The countdowns stop with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either Timer may be null, because no code was requested or because its countdown already
        // finished and cleared the reference.
        if (timer != null) {
            timer.cancel();
        }
        if (enterTimer != null) {
            enterTimer.cancel();
        }
    }
}
