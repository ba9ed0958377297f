/*
 * Collects a phone number, checks it, and asks the input-code presenter to send a verification
 * code to it. When the presenter reports success, the screen opens InputCodeActivity with that
 * number and closes itself. The activity serves as the presenter's view, so loading, tips and
 * errors come back through the interface methods here. The mobile field is written by the button
 * handler and read again in getCodeSuccess, so the number passed on is the last one submitted.
 */
package com.welrorio.mall.ui.writeSomething;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.inputCode.InputCodeActivity;
import com.welrorio.mall.ui.inputCode.InputCodeContract;
import com.welrorio.mall.ui.inputCode.InputCodePresenterImpl;

public class WriteSomethingActivity extends BaseActivity implements InputCodeContract.InputCodeView {

    @BindView(R.id.et_write_some)
    EditText et;
    @BindView(R.id.btn_write_some)
    Button btn;

    /**
     * Last number submitted from the button handler; getCodeSuccess reads it to pass on to the
     * next screen.
     */
    private String mobile;
    private InputCodeContract.InputCodePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_something);
        // Binding must follow setContentView, because the generated binding looks up et and btn in
        // the inflated layout.
        ButterKnife.bind(this);
        try {
            presenter = new InputCodePresenterImpl(this, MallApplication.getApiService());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mobile = et.getText().toString();
                    // Empty input and a number that fails Tools.isMobile each show their own toast
                    // and stop there. Only a number that passes both checks reaches the presenter,
                    // together with a signature derived from it by Tools.getSign.
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_telephone_is_null));
                    } else if (!Tools.isMobile(mobile)) {
                        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_telephone_number));
                    } else {
                        if (presenter != null) {
                            presenter.getCode(mobile, Tools.getSign(mobile));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(InputCodeContract.InputCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() { showDialog(); }

    @Override
    public void hideLoading() { hideDialog();  }

    @Override
    public void showTip(String info) { showToast(info); }

    @Override
    public void showError(String info) {
        // When offline, the server message is replaced by a generic disconnected notice, so the
        // user sees that cause instead of a request error.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(info);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() { return isActive; }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getCodeSuccess() {
        // The number goes under the key "key_write_some", so the receiving screen must read that
        // same key.
        JumpActTool.jumpActivity(this, InputCodeActivity.class, "key_write_some", mobile);
        JumpActTool.jumpFinish(this);
    }

    @Override
    public void modifyPsdByCodeSuccess() {

    }
}
