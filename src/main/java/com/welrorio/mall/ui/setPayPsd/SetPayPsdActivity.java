/*
 * Runs a two-step screen for changing the payment password. The user types the current password
 * and commits, and the old-input panel is swapped for the new-input panel. Committing there hands
 * both strings to the presenter built in onCreate. The presenter then calls back showLoading,
 * hideLoading, showTip, showError and SetPayPsdSuccess on this activity. Each password field has
 * its own clear button, shown only while the field holds text, and its own show/hide toggle.
 */
package com.welrorio.mall.ui.setPayPsd;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;

/**
 * Implements the contract view so the presenter can drive the loading dialog, the toasts and the
 * final close from the network result.
 */
public class SetPayPsdActivity extends BaseActivity implements SetPayPsdContract.SetPayPsdView {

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

    /**
     * Container of step one; it is hidden with GONE once a non-empty current password is
     * committed.
     */
    @BindView(R.id.ll_input_old)
    LinearLayout llOld;

    @BindView(R.id.ll_input_new)
    LinearLayout llNew;

    /**
     * Visibility flag for the current-password field; it starts false and each tap on its look
     * button flips it.
     */
    private boolean showPassword;
    private boolean isShowPassword_new;

    /**
     * oldPsd is kept from step one so step two can send both values; newPsd is read just before
     * the request.
     */
    private String oldPsd, newPsd;

    /**
     * Stays null if construction in onCreate throws, which is why the final commit checks it
     * before calling.
     */
    private SetPayPsdContract.SetPayPsdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psd);
        // Binding must come before addListener, which dereferences the bound fields.
        ButterKnife.bind(this);

        // If listener setup or presenter creation throws, the error is only printed and presenter
        // stays null, so the final commit skips the request.
        try {
            addListener();
            presenter = new SetPayPsdPresenterImpl(this, MallApplication.getApiService());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a text watcher to each password field; only afterTextChanged does work, toggling the
     * matching clear button.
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
                // INVISIBLE rather than GONE keeps the button's space, so the row does not shift
                // when it appears.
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
     * Single handler for every bound click, dispatching on the view id.
     */
    @OnClick({R.id.ll_login_psd_clear, R.id.ll_login_psd_look,
        R.id.tv_login_psd_forget,R.id.ll_login_psd_clear_new,
            R.id.ll_login_psd_look_new, R.id.btn_login_psd_commit,
            R.id.btn_login_psd_commit_new})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_psd_clear:
                // Clearing the text also fires the watcher, which hides the clear button again.
                et.setText("");
                break;
            case R.id.ll_login_psd_clear_new:
                et_new.setText("");
                break;
            case R.id.ll_login_psd_look:

                // The first tap shows the text as plain characters with the open icon, and the
                // next tap masks it again with the closed icon.
                showPassword = !showPassword;
                if (showPassword) {
                    ivLook.setImageResource(R.mipmap.psd_open);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    ivLook.setImageResource(R.mipmap.psd_close);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
                break;
            case R.id.ll_login_psd_look_new:

                isShowPassword_new = !isShowPassword_new;
                if (isShowPassword_new) {
                    ivLook_new.setImageResource(R.mipmap.psd_open);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        et_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    ivLook_new.setImageResource(R.mipmap.psd_close);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        et_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
                break;
            case R.id.btn_login_psd_commit:
                // An empty current-password field stops at a toast and keeps the user on step one.
                if (TextUtils.isEmpty(et.getText().toString())){
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_input_first));
                    return;
                }
                oldPsd = et.getText().toString();
                // GONE removes the old panel from layout so the new panel takes its place; nothing
                // in this class shows llOld again.
                llOld.setVisibility(View.GONE);
                llNew.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_login_psd_commit_new:
                if (TextUtils.isEmpty(et_new.getText().toString())){
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_input_first_again));
                    return;
                }
                // Example: entering 123456 and then 654321 sends modifyPayPsd("123456", "654321").
                newPsd = et_new.getText().toString();
                if (presenter != null) {
                    presenter.modifyPayPsd(oldPsd,newPsd);
                }
                break;

        }
    }


    @Override
    public void setPresenter(SetPayPsdContract.SetPayPsdPresenter presenter) {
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
     * When no connection is reported, a fixed disconnection message replaces the error text.
     */
    @Override
    public void showError(String msg) {
        if (NetWorkUtils.isConnectedByState(this)){
            showTip(msg);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    /**
     * Returns the isActive flag inherited from BaseActivity; the presenter drops its callbacks
     * when this is false.
     */
    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called on a successful response: it toasts the success text and closes the screen through
     * JumpActTool.
     */
    @Override
    public void SetPayPsdSuccess() {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.pay_psd_success));
        JumpActTool.jumpFinish(SetPayPsdActivity.this);
    }
}
