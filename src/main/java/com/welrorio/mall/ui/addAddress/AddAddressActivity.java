/*
 * Lets the user create a new delivery address or edit an existing one. onCreate sets the defaults
 * first. If the intent carries an address bean, it then switches to edit mode and fills the form,
 * and finally it builds the presenter. On save, the form is checked field by field and the
 * comma-joined area text is split into province, city and county. The presenter then adds or
 * updates the address and calls back to show loading, errors or success; success returns RESULT_OK
 * and closes the screen.
 */
package com.welrorio.mall.ui.addAddress;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.LocalAreaDataManager;
import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.AddressListResp;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.view.TitleBar;

public class AddAddressActivity extends BaseActivity implements AddAddressContract.AddAddressView {
    @BindView(R.id.tv_add_address_area)
    TextView tvArea;
    @BindView(R.id.add_address_title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_address_full_address)
    EditText etFullAddress;
    @BindView(R.id.et_address_mobile)
    EditText etMobile;
    @BindView(R.id.ll_add_area)
    LinearLayout llAra;
    @BindView(R.id.et_address_receiver)
    EditText etReceiver;
    @BindView(R.id.iv_choice_default_address)
    ImageView ivChoice;
    @BindView(R.id.btn_save_commit)
    Button btnSave;
    /**
     * Receives the area text view, whose text checkCommitData later reads and splits on commas.
     */
    private LocalAreaDataManager localAreaDataManager;
    /**
     * Default-address flag: it starts true, is loaded from the bean's status when editing, is
     * flipped by the default row and is sent as 1 or 0.
     */
    private boolean setDefault;
    private AddAddressContract.AddAddressPresenter addAddressPresenter;
    /**
     * True only when the intent carried an address bean; it makes save call update instead of add.
     */
    private boolean isEdit;
    private AddressListResp.AddressBean addressBean;
    /**
     * Id of the address being edited; it is sent only when isEdit is true.
     */
    private int addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        try {
            // initData runs first so that, in edit mode, initIntent can overwrite its defaults
            // (the default flag and icon) with the bean's values.
            initData();
            initIntent();
            // The presenter is built last; if an earlier step throws, this field stays null and
            // saving sends nothing.
            addAddressPresenter = new AddAddressPresenterImpl(this, MallApplication.getApiService());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit mode is entered only when the intent has the address bean extra; otherwise the defaults
     * from initData stay.
     */
    private void initIntent() {
        if (getIntent() != null && getIntent().hasExtra("key_address_bean")) {
            isEdit = true;
            addressBean = (AddressListResp.AddressBean) getIntent().getSerializableExtra("key_address_bean");
            setViewData();
        } else {
            isEdit = false;
        }
    }

    private void setViewData() {
        if (null != addressBean) {
            etReceiver.setText(addressBean.getAddress_name());
            etMobile.setText(addressBean.getAddress_phone());
            etFullAddress.setText(addressBean.getAddress());
            addressId = addressBean.getAddress_id();
            // Joined as province,city,county so that the save step can split it back in the same
            // order.
            tvArea.setText(addressBean.getAddress_province() + ","
                    + addressBean.getAddress_city() + "," + addressBean.getAddress_county());
            // A status of 1 marks the default address; any other value leaves the flag off.
            if (addressBean.getStatus() == 1) {
                setDefault = true;
                ivChoice.setImageResource(R.mipmap.choice_address);
            } else {
                setDefault = false;
                ivChoice.setImageResource(R.mipmap.no_choice);
            }
        }

    }

    private void initData() {
        titleBar.setTitle(Tools.getStringByResouceId(R.string.add_address_title_bar));
        // New addresses start as the default.
        ivChoice.setImageResource(R.mipmap.choice_address);
        setDefault = true;
        localAreaDataManager = new LocalAreaDataManager(this, tvArea);
        localAreaDataManager.initLocalData();
    }

    @OnClick({R.id.ll_add_area, R.id.btn_save_commit, R.id.ll_set_default_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_area:
                if (null != localAreaDataManager) {
                    localAreaDataManager.showPicker();
                }
                break;
            case R.id.btn_save_commit:
                checkCommitData();
                break;
            case R.id.ll_set_default_address:
                // The icon is set for the value the flag is about to take, which is the opposite
                // of its current value.
                if (setDefault) {
                    ivChoice.setImageResource(R.mipmap.no_choice);
                } else {
                    ivChoice.setImageResource(R.mipmap.choice_address);
                }
                setDefault = !setDefault;
                break;
            default:
                break;
        }
    }

    private void checkCommitData() {
        String name = etReceiver.getText().toString();
        String mobile = etMobile.getText().toString();
        String area = tvArea.getText().toString();
        String fullAddress = etFullAddress.getText().toString();
        // The checks run in form order, and only the first empty field is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_receiver_is_null));
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_mobile_is_null));
        } else if (TextUtils.isEmpty(area)) {
            ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_area_is_null));
        } else if (TextUtils.isEmpty(fullAddress)) {
            ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.error_address_is_null));
        } else {
            if (null != addAddressPresenter) {
                // Area text without a comma sends nothing and shows no message.
                if (area.contains(",")) {
                    // For example, "A,B,C" becomes province A, city B and area C, and "A,B," an
                    // empty area. The default flag is sent as 1 or 0.
                    String[] areas = area.split(",", -1);
                    if (isEdit) {
                        //修改地址
                        addAddressPresenter.updateAddress(addressId, name, mobile, fullAddress, areas[0], areas[1], areas[2], setDefault ? 1 : 0);
                    } else {
                        addAddressPresenter.addAddress(name, mobile, fullAddress, areas[0], areas[1], areas[2], setDefault ? 1 : 0);
                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(AddAddressContract.AddAddressPresenter presenter) {
        this.addAddressPresenter = presenter;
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
        // When the device has no connection, a fixed disconnect message replaces the given text.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(msg);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // Returns the flag kept by BaseActivity, which the presenter checks before touching the
        // view.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void addAddressSuccess() {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.add_address_success));
        // RESULT_OK tells the screen that started this one that an address was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateAddressSuccess() {
        ToastUtils.showToastShort(Tools.getStringByResouceId(R.string.add_address_update_success));
        setResult(RESULT_OK);
        finish();
    }
}
