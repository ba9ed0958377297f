/*
 * Lists the user's addresses fetched through the presenter and lets the user add an address or
 * make one the default. onCreate binds views, registers a local broadcast receiver, reads whether
 * rows may be clicked, then builds the presenter and requests the list; the presenter answers
 * through the view callbacks here. Every success callback and every return from a started screen
 * triggers a full reload. Each reload replaces the whole addressBeanList and rebuilds every row.
 * The receiver looks up the address named by a broadcast in addressBeanList, so a default can only
 * be set for an address that has already been loaded.
 */
package com.welrorio.mall.ui.addressManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.AddressListResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.addAddress.AddAddressActivity;
import com.welrorio.mall.view.AddressManagerItem;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity implements AddressManagerContract.AddressManagerView {
    @BindView(R.id.ll_address_manager_list)
    LinearLayout llList;
    @BindView(R.id.ll_common_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitle;
    @BindView(R.id.btn_add_address)
    Button btnAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Cache of the last loaded list. The back button reports its size and the receiver searches
     * it, and each load clears and refills this same list.
     */
    private List<AddressListResp.AddressBean> addressBeanList = new ArrayList<>();
    /**
     * Public and also settable through setPresenter; it is null until onCreate creates it, which
     * is why the callbacks and the receiver check it first.
     */
    public AddressManagerContract.AddressManagerPresenter presenter;
    /**
     * Taken from the launching intent and passed to every row; it stays false when the extra is
     * absent.
     */
    private boolean isCanClick = false;
    private MyReceiver myReceiver;
    private IntentFilter intentFilter;

    /**
     * Request code for opening AddAddressActivity; onActivityResult does not check it and reloads
     * for any result.
     */
    public static final int REQUEST_CODE_BY_ADD = 0x112;
    public static final int REQUEST_CODE_BY_EDIT = 0x111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        // Any exception during setup is only logged, so the screen can stay up with no list
        // loaded. The receiver is registered before the presenter exists, so a broadcast arriving
        // in between hits the null check in MyReceiver.
        try {
            initTitleBar();
            myReceiver = new MyReceiver();
            intentFilter = new IntentFilter("ACTION_SET_DEFAULT");
            LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter);
            initIntent();
            presenter = new AddressManagerPresenterImpl(this, MallApplication.getApiService());
            presenter.getAddressList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initTitleBar() {
        tvTitle.setText(Tools.getStringByResouceId(R.string.address_manager_title_bar));
        // Back returns RESULT_CANCELED but still carries the current address count under
        // key_address_size, so the caller can tell whether any address exists; e.g. after loading
        // three addresses it sends 3, and after an empty load it sends 0.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                LogUtil.i("addressBeanList.size() ... " + addressBeanList.size());
                data.putExtra("key_address_size", addressBeanList.size());
                setResult(Activity.RESULT_CANCELED,data);
                finish();
            }
        });
    }

    private void initIntent() {
        // Only overrides the false default when the caller passed key_write_order_click.
        if (getIntent() != null && getIntent().hasExtra("key_write_order_click")) {
            isCanClick = getIntent().getBooleanExtra("key_write_order_click", false);
        }
    }

    private void updateView() {
        // Removes every old row first, so repeated calls never duplicate rows; one
        // AddressManagerItem is created per bean, in list order.
        llList.removeAllViews();
        for (int i = 0; i < addressBeanList.size(); i++) {
            AddressManagerItem item = new AddressManagerItem(this);
            item.setCanClick(isCanClick);
            item.setData(addressBeanList.get(i));
            llList.addView(item);
        }
    }


    /**
     * Bound by the generated binding through a debounced listener; only the new-address button id
     * is handled.
     */
    @OnClick(R.id.btn_address_manager_new)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address_manager_new:
                Intent intent = new Intent(this, AddAddressActivity.class);
                JumpActTool.jumpActivityForResult(this, intent, REQUEST_CODE_BY_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreate; any failure while unregistering is only
            // logged.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(AddressManagerContract.AddressManagerPresenter presenter) {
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
    public void showError(String errorMsg) {
        // Shows the given text only when connected; when offline, a fixed disconnect message
        // replaces it.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(errorMsg);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // isActive is a field inherited from BaseActivity; the presenter checks it before and
        // after every request.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getAddressListSuccess(AddressListResp resp) {
        // A null response changes nothing on screen. A non-empty list shows the scroll view and
        // rebuilds the rows. An empty or null list clears the cache, so key_address_size becomes
        // 0, and shows the empty panel, whose add button opens the same add screen as the header
        // button.
        if (resp != null) {
            List<AddressListResp.AddressBean> address = resp.getBiz().getUser_address();
            if (address != null && address.size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                addressBeanList.clear();
                addressBeanList.addAll(address);
                updateView();
            } else {
                addressBeanList.clear();
                scrollView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                        JumpActTool.jumpActivityForResult(AddressManagerActivity.this, intent, REQUEST_CODE_BY_ADD);
                    }
                });
            }
        }
    }

    @Override
    public void deleteAddressSuccess() {
        // Deleting an address or changing the default does not patch the cache; both reload the
        // full list from the server.
        if (presenter != null) {
            presenter.getAddressList();
        }
    }

    @Override
    public void setDefaultAddressSuccess() {
        if (presenter != null) {
            presenter.getAddressList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads after any returned screen whatever the request or result code, so an address
        // added elsewhere shows up; a cancelled add also triggers a reload.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (presenter != null) {
                presenter.getAddressList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks the address whose id comes with the broadcast as the default one
    class MyReceiver extends BroadcastReceiver {
        /**
         * Acts only on ACTION_SET_DEFAULT broadcasts whose key_address_item_id is positive; a
         * missing id yields -1 and is ignored. It finds the first cached bean with that id and
         * resends all of that bean's fields with isDefault set to 1, because the update request
         * takes the whole address. If no bean matches, nothing is sent.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SET_DEFAULT")) {
                int addressId = intent.getIntExtra("key_address_item_id", -1);
                if (addressId > 0) {
                    if (presenter == null) {
                        return;
                    }
                    for (int i = 0; i < addressBeanList.size(); i++) {
                        AddressListResp.AddressBean bean = addressBeanList.get(i);
                        if (bean.getAddress_id() == addressId) {
                            presenter.setDefaultAddress(bean.getAddress_id(),
                                    bean.getAddress_name(),
                                    bean.getAddress_phone(),
                                    bean.getAddress(),
                                    bean.getAddress_province(),
                                    bean.getAddress_city(),
                                    bean.getAddress_county(),
                                    1);
                            return;
                        }
                    }
                }
            }
        }
    }

}
