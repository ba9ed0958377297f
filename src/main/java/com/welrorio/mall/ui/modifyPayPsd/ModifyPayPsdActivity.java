/*
 * Runs a two-step change of the payment password: the user types the old password, confirms it to
 * swap to a new-password panel, then confirms again to send both to the presenter. Each step's
 * field has a text watcher that shows its clear button only while text is present, and an eye
 * button that switches the field between masked and plain input. The old password is kept in a
 * field between the two steps. The presenter reports back through the view methods at the end:
 * loading, tips, errors, and a success call that shows a toast and closes the screen.
 */
package com.welrorio.mall.ui.modifyPayPsd;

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
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.inputCode.InputCodePayPsdActivity;

/**
 * Acts as both the screen and the view side of the contract, so the presenter drives its dialog,
 * toasts and closing.
 */
public class ModifyPayPsdActivity extends BaseActivity implements ModifyPayPsdContract.ModifyPayPsdView {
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

    /**
     * Eye toggle state for the old-password field; false means masked, and each click of the eye
     * flips it.
     */
    private boolean showPassword;
    private boolean isShowPassword_new;

    /**
     * Stays null if construction in onCreate throws, in which case the final commit does nothing.
     */
    private ModifyPayPsdContract.ModifyPayPsdPresenter presenter;
    /**
     * oldPsd is set by the first commit and reused by the second, so the request carries whatever
     * the first step last stored.
     */
    private String oldPsd, newPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_psd);
        ButterKnife.bind(this);
        // Any exception from listener setup or presenter creation is printed and swallowed, so the
        // screen still opens.
        try {
            addListener();
            presenter = new ModifyPayPsdPresenterImpl(this, MallApplication.getApiService());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
                // INVISIBLE rather than GONE keeps the clear button's space, so the row layout
                // does not shift as text appears or is deleted.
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
     * One handler for all bound clicks, switching on the clicked view's id.
     */
    @OnClick({R.id.ll_login_psd_look, R.id.tv_login_psd_forget,
            R.id.btn_login_psd_commit, R.id.ll_login_psd_look_new,
            R.id.btn_login_psd_commit_new, R.id.ll_login_psd_clear, R.id.ll_login_psd_clear_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_psd_clear:
                et.setText("");
                break;
            case R.id.ll_login_psd_clear_new:
                et_new.setText("");
                break;
            case R.id.ll_login_psd_look:
                // Flips the state first, so the icon and input type below match the new state.
                showPassword = !showPassword;
                if (showPassword) {
                    ivLook.setImageResource(R.mipmap.psd_open);
                    // CUPCAKE is API level 3, so this check passes on any device the app can run
                    // on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        // text | visible password
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else {
                    ivLook.setImageResource(R.mipmap.psd_close);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        // text | hidden password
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
            case R.id.tv_login_psd_forget:
                JumpActTool.jumpActivity(this, InputCodePayPsdActivity.class);
                break;
            // Step one only checks that the old field is non-empty; the old password is not
            // verified until the final request.
            case R.id.btn_login_psd_commit:
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_write_old));
                    return;
                }
                oldPsd = et.getText().toString();
                // Hides the old-password panel and reveals the new one; nothing here ever swaps
                // them back.
                llOld.setVisibility(View.GONE);
                llNew.setVisibility(View.VISIBLE);
                break;
            // Step two rejects an empty new password, then sends new and old passwords with the
            // stored mobile number.
            case R.id.btn_login_psd_commit_new:
                if (TextUtils.isEmpty(et_new.getText().toString())) {
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_please_write_new));
                    return;
                }
                newPsd = et_new.getText().toString();
                if (presenter != null) {
                    // Falls back to an empty string when no mobile number has been saved.
                    String mobile = SpUtils.getString("key_user_mobile", "");
                    presenter.modifyPayPsdByOld(mobile, newPsd, oldPsd);
                }
                break;
        }
    }

    @Override
    public void setPresenter(ModifyPayPsdContract.ModifyPayPsdPresenter presenter) {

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
     * A connected device shows the given message; otherwise a fixed disconnect text replaces it,
     * so offline failures read the same whatever the error says.
     */
    @Override
    public void showError(String msg) {
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(msg);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    /**
     * Returns the flag inherited from the base activity; the presenter checks it before every call
     * back into this view.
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
     * Finishes the screen after the toast, so a successful change returns to the previous screen.
     */
    @Override
    public void modifyPayPsdSuccess() {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.pay_psd_modify_success));
        JumpActTool.jumpFinish(this);
    }


}
