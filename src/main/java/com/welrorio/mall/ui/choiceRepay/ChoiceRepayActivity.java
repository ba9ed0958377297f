/*
 * Lets the user pay a repayment amount either through Alipay or through a web page opened from the
 * url in the launching intent. The two method rows behave like a radio choice, and resetView
 * redraws both check icons from their selected states. The pay button asks the presenter for an
 * Alipay order string when the Alipay row is selected, and otherwise opens the url. The order
 * string returns in doAlipayCallBack, which runs the SDK on a new thread and posts the result to
 * the handler, where the status decides between success and failure.
 */
package com.welrorio.mall.ui.choiceRepay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.welrorio.mall.MallApplication;
import com.welrorio.mall.PayResult;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.DoAlipayResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.paySuccess.PaySuccessActivity;

import java.util.Map;

public class ChoiceRepayActivity extends BaseActivity implements ChoiceRepayContract.ChoiceRepayView {
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.btn_do_repay)
    Button btn;
    @BindView(R.id.pay_more_style)
    LinearLayout llPayMoreStyle;
    private LinearLayout llAlipay;
    private LinearLayout llBankCard;
    private ImageView ivBankCard;
    private ImageView ivAlipay;
    private ChoiceRepayContract.ChoiceRepayPresenter presenter;
    private String url;
    private String price;
    private String payResult;
    /**
     * The message code that the pay thread sends and the handler matches.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_pay);
        ButterKnife.bind(this);
        // The presenter is created after addListener. This works because the button listener reads
        // the presenter field only when clicked.
        try {
            initIntent();
            initPayMoreArea();
            addListener();
            presenter = new ChoiceRepayPresenterImpl(this, MallApplication.getApiService());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        if (getIntent() != null && getIntent().hasExtra("key_fqg_jump_h5")) {
            url = getIntent().getStringExtra("key_fqg_jump_h5");
        }
        if (getIntent() != null && getIntent().hasExtra("key_fqg_price")) {
            price = getIntent().getStringExtra("key_fqg_price");
            // The amount is shown exactly as received, with no formatting.
            tvRepay.setText(price);
        }
    }

    private void initPayMoreArea() {
        llAlipay = (LinearLayout) llPayMoreStyle.findViewById(R.id.ll_alipay);
        llBankCard = (LinearLayout) llPayMoreStyle.findViewById(R.id.ll_bankcard);
        ivBankCard = (ImageView) llPayMoreStyle.findViewById(R.id.iv_pay_more_bankcard);
        ivAlipay = (ImageView) llPayMoreStyle.findViewById(R.id.iv_pay_more_alipay);
        // Both rows start unselected, so a tap on pay before any choice takes the url branch.
        llAlipay.setSelected(false);
        llBankCard.setSelected(false);
    }

    private void addListener() {
        llBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row keeps it selected and only makes sure the other
                // row is cleared, so a choice can't be undone by tapping it again.
                if (llBankCard.isSelected()) {
                    llAlipay.setSelected(false);
                } else {
                    llBankCard.setSelected(true);
                    llAlipay.setSelected(false);
                }
                resetView();
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAlipay.isSelected()) {
                    llBankCard.setSelected(false);
                } else {
                    llAlipay.setSelected(true);
                    llBankCard.setSelected(false);
                }
                resetView();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a selected Alipay row requests an order. Every other state, including no
                // choice, opens the url, which stays null if the intent had no url extra.
                if (llAlipay.isSelected()) {
                    presenter.doAlipay();
                } else {
                    presenter.jumpToBaoFuH5(url);
                }
            }
        });
    }

    private void resetView() {
        if (llBankCard.isSelected()) {
            ivBankCard.setImageResource(R.mipmap.choice_address);
        } else {
            ivBankCard.setImageResource(R.mipmap.no_choice_gray);
        }
        if (llAlipay.isSelected()) {
            ivAlipay.setImageResource(R.mipmap.choice_address);
        } else {
            ivAlipay.setImageResource(R.mipmap.no_choice_gray);
        }
    }

    @Override
    public void setPresenter(ChoiceRepayContract.ChoiceRepayPresenter presenter) {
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
    public void showTip(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showError(String errorMsg) {
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(errorMsg);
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
    public void doAlipayCallBack(DoAlipayResp doAlipayResp) {
        // The order string is kept in a field for the runnable to read. The handler's local
        // PayResult variable shadows this field by name.
        this.payResult = doAlipayResp.getBiz().getResult();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChoiceRepayActivity.this);
                // payV2 blocks until the payment flow ends, so it runs on the thread started
                // below.
                Map<String, String> result = alipay.payV2(payResult, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes through the handler so that toasts and navigation happen on
                // the thread that created the activity.
                handler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付
        Thread alipayThread = new Thread(payRunnable);
        alipayThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while reading the result is printed and swallowed, and then neither
            // toast is shown.
            try {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(ChoiceRepayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            // Only a paid result opens PaySuccessActivity and closes this screen.
                            JumpActTool.jumpActivity(ChoiceRepayActivity.this, PaySuccessActivity.class);
                            JumpActTool.jumpFinish(ChoiceRepayActivity.this);
                        } else {
                            Toast.makeText(ChoiceRepayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    // Messages with any other code are ignored.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
