/*
 * Order confirmation screen. On creation it asks the presenter for the order detail, and
 * getOrderDetailSuccess fills in the address block, the total and the goods list. Tapping the
 * address row opens AddressManagerActivity for a result; onActivityResult then either shows the
 * chosen address or decides whether the empty-address hint appears. currentAddressId, set from
 * either source, is the value the commit button sends. commitOrderSuccess passes the returned
 * order number to PayMainActivity, and loading and errors go through BaseActivity's dialog and
 * toast helpers.
 */
package com.welrorio.mall.ui.writeOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.AddressListResp;
import com.welrorio.mall.resp.CommitOrderResp;
import com.welrorio.mall.resp.WriteOrderResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.addressManager.AddressManagerActivity;
import com.welrorio.mall.ui.payMain.PayMainActivity;
import com.welrorio.mall.view.WriteOrderMainView;

public class WriteOrderActivity extends BaseActivity implements WriteOrderContract.WriteOrderView {
    private WriteOrderContract.WriteOrderPresenter presenter;
    /**
     * Request code for the address picker; onActivityResult tells results apart by resultCode and
     * extras only.
     */
    public static final int REQUEST_CHANGE_ADDRESS = 0x123;

    @BindView(R.id.write_order_main)
    WriteOrderMainView writeOrderMainView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddresss;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_address_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_address)
    LinearLayout llAddres;

    /**
     * Sent with the commit; it stays 0 until an address arrives from the order detail or from the
     * picker.
     */
    private int currentAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_order);
        ButterKnife.bind(this);
        try {
            presenter = new WriteOrderPresenterImpl(this, MallApplication.getApiService());
            presenter.getOrderDetail();
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String address = tvAddresss.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.write_order_address_empty));
                    } else {
                        presenter.commitOrder(currentAddressId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_write_order_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_write_order_address:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("key_write_order_click", true);
                JumpActTool.jumpActivityForResult(this, intent, REQUEST_CHANGE_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // RESULT_OK with an AddressBean under key_address_manager fills the block; for
            // example, province "P", city "C", county "D" and address "12 Street" display as "PCD
            // 12 Street".
            if (resultCode == RESULT_OK && data != null) {
                AddressListResp.AddressBean addressBean = (AddressListResp.AddressBean) data.getSerializableExtra("key_address_manager");
                if (addressBean != null) {
                    llAddres.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    tvName.setText(addressBean.getAddress_name());
                    tvMobile.setText(addressBean.getAddress_phone());
                    String auto = addressBean.getAddress_province() + addressBean.getAddress_city() + addressBean.getAddress_county();
                    String address = auto + " " + addressBean.getAddress();
                    tvAddresss.setText(address);
                    currentAddressId = addressBean.getAddress_id();
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    llAddres.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == RESULT_CANCELED && data != null) {
                int size = data.getIntExtra("key_address_size", 0);
                if (size == 0) {
                    tvAddresss.setText("");
                    tvName.setText("");
                    tvMobile.setText("");
                    tvEmpty.setVisibility(View.VISIBLE);
                    llAddres.setVisibility(View.INVISIBLE);
                } else {
                    String address = tvAddresss.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        llAddres.setVisibility(View.INVISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        llAddres.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setPresenter(WriteOrderContract.WriteOrderPresenter presenter) {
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
    public void showTip(String string) {
        showToast(string);
    }

    @Override
    public void showError(String string) {
        // When connected, the server's message is shown; when offline, a fixed disconnected text
        // replaces it.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(string);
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
    public void commitOrderSuccess(CommitOrderResp commitOrderResp) {
        // The new order number travels to PayMainActivity under key_order_no, and then
        // JumpActTool's finishing helper is called for this screen.
        JumpActTool.jumpActivity(this, PayMainActivity.class, "key_order_no", commitOrderResp.getBiz().getOrder_no());

        JumpActTool.jumpFinish(this);
    }

    @Override
    public void getOrderDetailSuccess(WriteOrderResp writeOrderResp) {
        if (writeOrderResp != null) {
            WriteOrderResp.WriteOrderBean biz = writeOrderResp.getBiz();
            // Rendered in the same way as a picked address, so both sources leave currentAddressId
            // and the text in matching states.
            WriteOrderResp.UserAddressBean userAddress = biz.getUser_address();
            if (userAddress != null) {
                llAddres.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                tvName.setText(userAddress.getAddress_name());
                tvMobile.setText(userAddress.getAddress_phone());
                String auto = userAddress.getAddress_province() + userAddress.getAddress_city() + userAddress.getAddress_county();
                String address = auto + " " + userAddress.getAddress();
                tvAddresss.setText(address);
                currentAddressId = userAddress.getAddress_id();
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
                llAddres.setVisibility(View.INVISIBLE);
            }

            // Concatenating with "" turns the total into its string form, whatever its type.
            tvTotal.setText(biz.getTotal_price() + "");

            // The whole response is passed on so that WriteOrderMainView can build the goods list
            // itself.
            writeOrderMainView.addGoodsView(writeOrderResp);
        }
    }
}
