/*
 * Shows the user's saved bank cards and offers a row that opens a web page for adding one.
 * onCreate binds the views, builds a presenter with this activity as its view, and asks it for the
 * card list. The presenter calls getBankList back with the response, and bindData inflates one row
 * per card into the linear layout. Each row's name and icon come from looking up the card's bank
 * in a string array resource. The card number shows only its last four digits behind a fixed mask.
 */
package com.welrorio.mall.ui.bankCardList;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.BankListResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.H5.CommonH5Activity;

import java.util.List;

public class BankCardListActivity extends BaseActivity implements BankCardListContract.BankCardListView {

    /**
     * Mask put before the last four digits, e.g. bankno "6222021234567890" is shown as "**** ****
     * **** 7890".
     */
    public static final String star = "**** **** **** ";

    private BankCardListContract.BankCardListPresenter presenter;
    @BindView(R.id.ll_bank_list)
    LinearLayout llBankList;
    @BindView(R.id.rl_credit_add_card)
    RelativeLayout rlAddBank;

    /**
     * Icons parallel to the entries of R.array.baofu_pay_bank_pinyin_hanzi: bindData uses the
     * index j of the matching array entry here, so the order must line up with that array and
     * every entry that can match needs an icon at its index.
     */
    private static final int[] icons = new int[]{
            R.mipmap.spdb,
            R.mipmap.shb,
            R.mipmap.hxb,
            R.mipmap.cmb,
            R.mipmap.abc,
            R.mipmap.boc,
            R.mipmap.comm,
            R.mipmap.ccb,
            R.mipmap.ceb,
            R.mipmap.cib,
            R.mipmap.cmbc,
            R.mipmap.citic,
            R.mipmap.icbc,
            R.mipmap.psbc,
            R.mipmap.gdb,
            R.mipmap.spabank,
            R.mipmap.spabank,
            R.mipmap.spabank
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        ButterKnife.bind(this);
        // Any exception from presenter setup or the first request is only printed, so the screen
        // stays open with no rows.
        try {
            // The presenter reads getContext from this view in its constructor, and the request
            // starts before the click listener is set, so a throw here also leaves the add-card
            // row without a listener.
            presenter = new BankCardListPresenterImpl(this, MallApplication.getApiService());
            presenter.getBankList();
            rlAddBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shared web screen with the base URL plus the bind-card path,
                    // passed under the "key_common_h5_url" extra.
                    JumpActTool.jumpActivity(BankCardListActivity.this,
                            CommonH5Activity.class,
                            "key_common_h5_url",
                            MallApplication.getBaseUrl() + "page/bank/bindcard");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(BankCardListContract.BankCardListPresenter presenter) {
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
        // When a connection exists, the presenter's message is shown as is; offline, a fixed
        // disconnect string replaces it.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(msg);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each view call and drops callbacks when it is false.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getBankList(final BankListResp bankListResp) {
        if (bankListResp != null) {
            List<BankListResp.BankBean> bankList = bankListResp.getBiz().getBank_list();
            for (int i = 0; i < bankList.size(); i++) {
                bindData(bankList.get(i));
            }
        }
    }

    private void bindData(BankListResp.BankBean bankBean) {
        // The array entries have the form "code:name", and the bank is matched against either
        // part.
        String[] bankArr = getResources().getStringArray(R.array.baofu_pay_bank_pinyin_hanzi);

        View v = LayoutInflater.from(this).inflate(R.layout.view_bank_list_item,null);
        ImageView ivImg = (ImageView) v.findViewById(R.id.iv_img);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        TextView tvNumber = (TextView) v.findViewById(R.id.tv_number);
        // Stays empty when no entry matches, and the icon then keeps the layout's default.
        String bankName = "";
        // Entries are "code:name"; the bank may match either part, and the icon shares the entry's index
        for (int j = 0; j < bankArr.length; j++) {
            if(bankArr[j].contains(":")){
                String[] bankStr = bankArr[j].split(":");
                if(bankStr[0].equals(bankBean.getBank())){
                    bankName = bankStr[1];
                    ivImg.setImageResource(icons[j]);
                    break;
                }else if(bankStr[1].equals(bankBean.getBank())){
                    bankName = bankStr[1];
                    ivImg.setImageResource(icons[j]);
                    break;
                }
            }
        }
        tvName.setText(bankName);
        String bankNum = bankBean.getBankno();
        // Takes the last four characters, e.g. "6222021234567890" gives "7890".
        String showNum = TextUtils.substring(bankNum, bankNum.length() - 4, bankNum.length());
        tvNumber.setText(star + showNum);
        // Rows stack in the order bindData is called.
        llBankList.addView(v);
    }
}
