/*
 * Runs a two-step screen for changing the login password: the old-password panel comes first, and
 * a non-empty commit there stores the text and swaps in the new-password panel. A non-empty commit
 * on the second panel hands the stored mobile number, old and new password to the presenter, which
 * reports loading, tips and errors back through the view methods. On success the screen broadcasts
 * an exit-login action, logs out, opens the login screen and finishes. Each field has a clear
 * button shown only while it holds text, and an eye button that toggles hidden and visible input.
 */
package com.welrorio.mall.ui.modifyLoginPsd;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.inputCode.InputCodeActivity;
import com.welrorio.mall.ui.loginAndregister.LoginAndRegisterActivity;

public class ModifyLoginPsdActivity extends BaseActivity implements ModifyLoginPsdContract.ModifyLoginPsdView {

    @BindView(R.id.et_login_psd)
    EditText et;
    @BindView(R.id.iv_login_psd_look)
    ImageView ivLook;
    @BindView(R.id.tv_login_psd_forget)
    TextView tvForget;
    @BindView(R.id.ll_login_psd_clear)
    LinearLayout llClear;

    @BindView(R.id.et_login_psd_new)
    EditText et_new;
    @BindView(R.id.iv_login_psd_look_new)
    ImageView ivLook_new;
    @BindView(R.id.ll_login_psd_clear_new)
    LinearLayout llClear_new;
    @BindView(R.id.ll_input_old)
    LinearLayout llOld;
    @BindView(R.id.ll_input_new)
    LinearLayout llNew;

    private ModifyLoginPsdContract.ModifyLoginPsdPresenter presenter;
    /**
     * Set only by the first step's commit and kept across the panel swap, so the second step can
     * send it with the new password.
     */
    private String oldPsd;
    private String newPsd;

    /**
     * Both start false, so the first tap on either eye switches that field to visible text.
     */
    private boolean showPassword, isShowPassword_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_psd);
        ButterKnife.bind(this);
        // If this block fails before the presenter is built, presenter stays null and the null
        // check before commitModify turns the second commit into a no-op.
        try {
            addListener();
            // The presenter reads getContext() from this view in its constructor, so the activity
            // must already be set up when this runs.
            presenter = new ModifyLoginPsdPresenterImpl(this, MallApplication.getApiService());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each watcher ties its clear button to the field's content; INVISIBLE rather than GONE keeps
     * the button's space, so the row does not reflow while typing.
     */
    private void addListener() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" shows the clear button; deleting back to "" hides it again.
                if (s.toString().length() > 0) {
                    llClear.setVisibility(View.VISIBLE);
                } else {
                    llClear.setVisibility(View.INVISIBLE);
                }

            }
        });

        et_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    llClear_new.setVisibility(View.VISIBLE);
                } else {
                    llClear_new.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * A single handler serves all seven clickable ids; the binding class routes each one's click
     * here.
     */
    @OnClick({R.id.ll_login_psd_clear, R.id.ll_login_psd_look, R.id.tv_login_psd_forget,
            R.id.btn_login_psd_commit, R.id.ll_login_psd_clear_new, R.id.ll_login_psd_look_new,
            R.id.btn_login_psd_commit_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_psd_clear_new://new clear
                et_new.setText("");
                break;
            case R.id.ll_login_psd_look_new:
                // Flips the flag: from false the first tap shows the psd_open icon and visible
                // text, and the next tap restores the psd_close icon and masked input.
                isShowPassword_new = isShowPassword_new ? false : true;
                if (isShowPassword_new) {
                    ivLook_new.setImageResource(R.mipmap.psd_open);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
                        // setInputType replaces the whole type, so showing and hiding both OR the
                        // text class with their password variation.
                        et_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    ivLook_new.setImageResource(R.mipmap.psd_close);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
                        et_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
                break;
            case R.id.btn_login_psd_commit_new:
                // TextUtils.isEmpty only rejects null or zero length, so a new password of " "
                // passes this check.
                if (TextUtils.isEmpty(et_new.getText().toString())) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_write_new));
                } else {
                    newPsd = et_new.getText().toString();
                    if (presenter != null) {
                        // The mobile number comes from preferences under "key_user_mobile",
                        // defaulting to ""; oldPsd is the value captured in the first step.
                        presenter.commitModify(SpUtils.getString("key_user_mobile", ""), oldPsd, newPsd);
                    }
                }
                break;
            case R.id.ll_login_psd_clear:
                et.setText("");
                break;
            case R.id.ll_login_psd_look:
                showPassword = showPassword ? false : true;
                if (showPassword) {
                    ivLook.setImageResource(R.mipmap.psd_open);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    ivLook.setImageResource(R.mipmap.psd_close);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
                break;
            case R.id.tv_login_psd_forget:
                JumpActTool.jumpActivity(this, InputCodeActivity.class);
                break;
            case R.id.btn_login_psd_commit:
                // The first step never contacts the server; the old password is checked only when
                // both values are sent together in the second step.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_write_old));
                } else {
                    oldPsd = et.getText().toString();
                    // GONE removes the old panel from the layout, so the new-password panel takes
                    // its place.
                    llOld.setVisibility(View.GONE);
                    llNew.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    /**
     * Replaces the presenter built in onCreate; later commits go to whichever presenter was set
     * last.
     */
    @Override
    public void setPresenter(ModifyLoginPsdContract.ModifyLoginPsdPresenter presenter) {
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
     * When the device reports a connection, the given message is shown; otherwise the fixed
     * disconnect text is shown instead, whatever the error said.
     */
    @Override
    public void showError(String errorMessage) {
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(errorMessage);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // Returns the flag held by BaseActivity; the presenter checks it before touching any view.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sends ACTION_EXIT_LOGIN through LocalBroadcastManager, so only receivers registered in this
     * process see it, then logs out, opens the login screen and finishes this one.
     */
    @Override
    public void commitModifySuccess() {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_login));
        Intent it = new Intent();
        it.setAction("ACTION_EXIT_LOGIN");
        LocalBroadcastManager.getInstance(this).sendBroadcast(it);
        Tools.logout(this);
        JumpActTool.jumpActivity(this, LoginAndRegisterActivity.class);
        JumpActTool.jumpFinish(this);
    }
}
