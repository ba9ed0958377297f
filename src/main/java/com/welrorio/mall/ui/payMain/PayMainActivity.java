/*
 * Payment screen for one order, whose number arrives in the intent under "key_order_no". The
 * presenter first loads the pay info (total price, bank-card URL and two instalment plans) and a
 * page of recommended goods, and calls back into this view. The user picks Alipay, bank card or
 * one instalment plan; each choice clears the others, and the commit button sends the picked one
 * to the presenter. For Alipay, doAliPayCallBack runs the Alipay SDK on a worker thread and posts
 * the result to the handler on the main thread. For instalments, doStageRepaySuccess branches on
 * auth_status, and status "3" leads through a password dialog to checkPayPsd and then
 * payPsdSuccess.
 */
package com.welrorio.mall.ui.payMain;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welrorio.mall.MallApplication;
import com.welrorio.mall.PayResult;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.DoAlipayResp;
import com.welrorio.mall.resp.PayMainInfoResp;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.StagesPayResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.H5.AuthH5Activity;
import com.welrorio.mall.ui.paySuccess.PaySuccessActivity;
import com.welrorio.mall.ui.setPayPsd.SetPayPsdActivity;
import com.welrorio.mall.view.InputCodeDialog;
import com.welrorio.mall.view.MyDialog;
import com.welrorio.mall.view.MyGridView;
import com.welrorio.mall.view.PayMainStagesView;

import java.util.List;
import java.util.Map;

public class PayMainActivity extends BaseActivity implements View.OnClickListener, PayMainContract.PayMainView {
    @BindView(R.id.mgv_pay_main)
    MyGridView myGridView;
    //订单总价格
    @BindView(R.id.tv_pay_main_top_price)
    TextView tvPrice;
    //分期选择
    @BindView(R.id.pay_main_stages_view)
    PayMainStagesView payMainStagesView;
    //订单支付
    @BindView(R.id.btn_pay_main_commit)
    Button btnCommit;
    //更多支付控制按钮
    @BindView(R.id.iv_pay_more_style)
    ImageView ivMoreStyle;
    //更多支付方式
    @BindView(R.id.pay_more_style)
    LinearLayout llPayMoreStyle;
    //点击区域
    @BindView(R.id.rl_pay_more_style)
    RelativeLayout rlPayMoreControl;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private LinearLayout llAlipay;
    private LinearLayout llBankCard;
    private ImageView ivBankCard;
    private ImageView ivAlipay;
    /**
     * Tracks whether the more-payments panel is open; it is set true in initPayMoreArea and
     * flipped on each tap of rlPayMoreControl.
     */
    private boolean isShowPayMore;

    private PayMainContract.PayMainPresenter presenter;
    //支付宝接口跳转字符串
    private String payResult;
    //银行卡接口跳转字符串
    private String url;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Used only for the first recommendation request, so only page 1 is ever loaded.
     */
    private int pageNum = 1;
    /**
     * Total price as a string, built from the pay info; it is both displayed and sent with
     * doAlipay.
     */
    private String price;
    private String orderNo;
    /**
     * left and right are loan_list entries 0 and 1, and their names are the two choices in
     * payMainStagesView.
     */
    private PayMainInfoResp.LoanBean left;
    private PayMainInfoResp.LoanBean right;
    //当前个人分期
    private PayMainInfoResp.LoanBean currentLoanBean;

    private InputCodeDialog dialog;
    private MyDialog myDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(PayMainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            JumpActTool.jumpActivity(PayMainActivity.this, PaySuccessActivity.class);
                            JumpActTool.jumpFinish(PayMainActivity.this);
                        } else {
                            Toast.makeText(PayMainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }

                }
            } catch (Exception e) {
                // Any exception while parsing the result or navigating is only printed, so the
                // user then sees no toast.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_main);
        ButterKnife.bind(this);
        try {
            // Order matters here: initIntent creates the presenter, and initPayMoreArea looks up
            // llAlipay and llBankCard, which addListener dereferences. Any exception leaves the
            // screen only partly set up.
            initIntent();
            initPayMoreArea();
            addListener();
            // When IsShowCredit is any value other than 1, the plan picker is hidden and the
            // commit button also skips the instalment path.
            if (MallApplication.IsShowCredit == 1) {
                payMainStagesView.setVisibility(View.VISIBLE);
            } else {
                payMainStagesView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取跳转过来的信息
    private void initIntent() {
        presenter = new PayMainPresenterImpl(this, MallApplication.getApiService());
        // Without a non-empty order number nothing is requested, so price, url and the plans stay
        // unset.
        if (getIntent() != null && getIntent().hasExtra("key_order_no")) {
            orderNo = getIntent().getStringExtra("key_order_no");
            if (!TextUtils.isEmpty(orderNo)) {
                presenter.getPayMainInfo(orderNo);
                presenter.getRecommend(pageNum);
            }
        }
    }

    private void addListener() {
        llBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end with the bank card selected and Alipay cleared, so tapping an
                // already selected option keeps it selected.
                if (llBankCard.isSelected()) {
                    //已选中,取消选中
                    llAlipay.setSelected(false);
                } else {
                    llBankCard.setSelected(true);
                    llAlipay.setSelected(false);
                }
                resetView();
                // Only the picker's display is cleared; currentLoanBean keeps its value. onClick
                // checks Alipay and bank card before instalments, so that old plan is not used
                // while either is selected.
                payMainStagesView.setNoChoiceAll();
                // 设置按钮名字
                setButtonText(Tools.getStringByResouceId(R.string.pay_bank_card));
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAlipay.isSelected()) {
                    //已选中,取消选中
                    llBankCard.setSelected(false);
                } else {
                    llAlipay.setSelected(true);
                    llBankCard.setSelected(false);
                }
                resetView();
                payMainStagesView.setNoChoiceAll();
                // 设置按钮名字
                setButtonText(Tools.getStringByResouceId(R.string.pay_alipay));
            }
        });
    }

    //初始化更多支付的数据
    private void initPayMoreArea() {
        // These rows are not bound by annotation, so they are looked up inside the panel's own
        // layout.
        llAlipay = llPayMoreStyle.findViewById(R.id.ll_alipay);
        llBankCard = llPayMoreStyle.findViewById(R.id.ll_bankcard);
        ivBankCard = llPayMoreStyle.findViewById(R.id.iv_pay_more_bankcard);
        ivAlipay = llPayMoreStyle.findViewById(R.id.iv_pay_more_alipay);

        // The panel starts open, so the flag and the down arrow must agree with its VISIBLE state.
        isShowPayMore = true;
        //默认展开--箭头向下
        ivMoreStyle.setImageResource(R.mipmap.common_down_arrow);
        llPayMoreStyle.setVisibility(View.VISIBLE);
        llAlipay.setSelected(false);
        llBankCard.setSelected(false);
    }

    // 设置按钮名字
    private void setButtonText(String text) {
        btnCommit.setText(text);
    }

    // 重置更多支付状态
    private void resetView() {
        // Icons are derived only from the selected state, so this must run after every selection
        // change to keep them in step.
        if (llBankCard.isSelected()) {
            //已选中,换成选中图标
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

    @OnClick({R.id.btn_pay_main_commit, R.id.rl_pay_more_style})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_more_style:
                if (isShowPayMore) {
                    //已展开,需要关闭
                    llPayMoreStyle.setVisibility(View.GONE);
                    ivMoreStyle.setImageResource(R.mipmap.common_right_arrow);
                } else {
                    //没展开,需要打开
                    llPayMoreStyle.setVisibility(View.VISIBLE);
                    ivMoreStyle.setImageResource(R.mipmap.common_down_arrow);
                }
                // The flag flips after the views change, so the next tap takes the opposite
                // branch.
                isShowPayMore = !isShowPayMore;
                break;


            case R.id.btn_pay_main_commit:
                // Priority is Alipay, then bank card, then plan. For example, with credit shown
                // and no row tapped, the preselected left plan is paid with its by_stages value;
                // if nothing applies, a toast asks the user to choose.
                if (presenter != null) {
                    //支付宝
                    if (llAlipay.isSelected()) {
                        presenter.doAlipay(orderNo, price);
                        return;
                    }
                    //银行卡
                    if (llBankCard.isSelected()) {
                        // url is still null if this is tapped before the pay info has arrived.
                        presenter.doBankCardRepay(this,url);
                        return;
                    }
                    //分期
                    if (MallApplication.IsShowCredit == 1 && currentLoanBean != null) {
                        presenter.doStagesRepay(orderNo, currentLoanBean.getBy_stages() + "");
                        return;
                    }
                    ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.common_choice_repay));
                }
                break;
        }
    }

    @Override
    public void setPresenter(PayMainContract.PayMainPresenter presenter) {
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

    @Override
    public void showError(String msg) {
        // When the device is offline, the server message is replaced by the network-disconnected
        // text.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(msg);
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
    public void getPayMainInfoSuccess(PayMainInfoResp resp) {
        // Expects biz to carry at least two loan_list entries: get(0) and get(1) throw if there
        // are fewer.
        url = resp.getBiz().getPay_url();

        price = resp.getBiz().getTotal_price() + "";
        tvPrice.setText(price);

        List<PayMainInfoResp.LoanBean> loan_list = resp.getBiz().getLoan_list();
        //加载分期信息
        left = loan_list.get(0);
        right = loan_list.get(1);
        // With credit shown, the first plan is preselected and its name becomes the button label;
        // otherwise the button shows the generic repay text.
        if (MallApplication.IsShowCredit == 1) {
            //显示分期
            currentLoanBean = left;
            // 设置按钮名字
            setButtonText(left.getName());
        } else {
            //不显示分期
            // 设置按钮名字
            setButtonText(Tools.getStringByResouceId(R.string.common_repay));
        }
        payMainStagesView.setData(left.getName(), right.getName());

        payMainStagesView.setClickCallBack(new PayMainStagesView.ClickCallBack() {
            @Override
            public void clickView(String msg) {
                // The tapped name is mapped back to a plan by string equality. If both plans share
                // a name, left wins, and an unknown name clears the choice. The Alipay and
                // bank-card rows are then cleared so only one method stays picked.
                if (msg.equals(left.getName())) {
                    currentLoanBean = left;
                } else if (msg.equals(right.getName())) {
                    currentLoanBean = right;
                } else {
                    currentLoanBean = null;
                }
                // 设置按钮名字
                setButtonText(msg);
                llBankCard.setSelected(false);
                llAlipay.setSelected(false);
                resetView();
            }
        });
    }


    @Override
    public void getRecommendSuccess(RecommendResp resp) {
        if (resp != null) {
            List<RecommendResp.RecommendGoodsBean> goodsList = resp.getBiz().getGoods();
            // Goods are shown only when the list is non-empty.
            if (goodsList != null && goodsList.size() > 0) {
                myGridView.setData(goodsList);

                // Filling the grid can move the scroll position, so the view is scrolled back to
                // the top afterwards.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }
    }

    @Override
    public void doStageRepaySuccess(StagesPayResp resp) {
        String authStatus = resp.getBiz().getAuth_status();
        // auth_status "0" offers the authorization dialog, "1" opens password setup, "2" only
        // shows a toast, and "3" asks for the pay password; any other value does nothing.
        if ("0".equals(authStatus)) {
            //没有通过授权
            if (myDialog == null) {
                myDialog = new MyDialog(this, Tools.getStringByResouceId(R.string.dialog_finish_info),
                        Tools.getStringByResouceId(R.string.dialog_finish_content),
                        Tools.getStringByResouceId(R.string.dialog_finish_confirm),
                        Tools.getStringByResouceId(R.string.dialog_finish_cancel));

                myDialog.setMyClickListner(new MyDialog.MyClickListner() {
                    @Override
                    public void clickConfirm() {
                        // The authorization page opens only when the user is logged in; the dialog
                        // closes either way.
                        if (MallApplication.isLogin) {
                            //已登录
                            JumpActTool.jumpActivity(PayMainActivity.this, AuthH5Activity.class);
                        }
                        myDialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        myDialog.dismiss();
                    }
                });
            }
            myDialog.show();
        } else if ("1".equals(authStatus)) {
            //设置支付密码
            JumpActTool.jumpActivity(this, SetPayPsdActivity.class);
        } else if ("2".equals(authStatus)) {
            //不支持分期购物
            ToastUtils.showToastShort("不支持分期购物");
        } else if ("3".equals(authStatus)) {
            //授权通过
            dialog = new InputCodeDialog(this, currentLoanBean.getMoney() + "", new InputCodeDialog.CallBack() {
                @Override
                public void getCode(String code) {
                    //校验支付密码
                    presenter.checkPayPsd(orderNo, code, currentLoanBean.getBy_stages() + "");
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialogs from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (myDialog != null) {
            myDialog.dismiss();
            myDialog = null;
        }
    }


    @Override
    public void doAliPayCallBack(DoAlipayResp resp) {
        // Stored in a field so the Runnable below can read it on the pay thread.
        payResult = resp.getBiz().getResult();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayMainActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payResult, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed to the main-thread handler, where it is parsed under
                // SDK_PAY_FLAG.
                handler.sendMessage(msg);

            }
        };
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void payPsdSuccess(BaseResp resp) {
        // Any non-null response counts as a passed password check; no success flag is read here.
        if (resp != null) {
            JumpActTool.jumpActivity(this, PaySuccessActivity.class);
            JumpActTool.jumpFinish(this);
        }
    }
}
