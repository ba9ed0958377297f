/*
 * Shows one saved address row and turns taps into actions on the hosting address-manager screen.
 * setData stores the bean and renders the name, phone, address and default marker. The click
 * handler then uses that stored bean in one of four ways: delete it through the host's presenter
 * after a confirm dialog, open it for editing with a result, broadcast a request to make it the
 * default, or hand it back as the screen's result when picking is allowed. On click, the context
 * is cast to Activity or AddressManagerActivity, so the item must be created with that activity,
 * and setData must run before any tap.
 */
package com.welrorio.mall.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.resp.AddressListResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.addAddress.AddAddressActivity;
import com.welrorio.mall.ui.addressManager.AddressManagerActivity;

/**
 * 管理地址的item
 */

public class AddressManagerItem extends FrameLayout implements View.OnClickListener{

    private Context context;
    private ImageView ivSetDefault;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvDefault;
    private TextView tvMobile;
    private LinearLayout llMain;
    private LinearLayout llDelete;
    private LinearLayout llEdit;
    private LinearLayout llSetDefault;
    private boolean isDefault;
    /**
     * When true, tapping the row returns its address to the caller. It defaults to false, so rows
     * only offer their actions until a host enables picking.
     */
    private boolean isCanClick;
    private AddressListResp.AddressBean addressBean;

    /**
     * Created on the first delete tap and reused after that.
     */
    private MyDialog dialog;

    public AddressManagerItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public boolean isCanClick() { return isCanClick; }

    public void setCanClick(boolean canClick) { isCanClick = canClick; }

    private void init(Context context){
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching the layout to this frame makes it the item's child, so the findViewById calls
        // below search it.
        inflater.inflate(R.layout.view_address_manager_item, this, true);

        ivSetDefault = (ImageView) findViewById(R.id.iv_manager_address_choice);
        tvContent = (TextView) findViewById(R.id.tv_manager_address_content);
        tvName = (TextView) findViewById(R.id.tv_manager_address_name);
        tvMobile = (TextView) findViewById(R.id.tv_manager_address_mobile);
        tvDefault = (TextView) findViewById(R.id.tv_manager_address_default);
        llDelete = (LinearLayout) findViewById(R.id.ll_manager_address_delete);
        llEdit = (LinearLayout) findViewById(R.id.ll_manager_address_edit);
        llSetDefault = (LinearLayout) findViewById(R.id.ll_manager_address_choice);
        llMain = (LinearLayout) findViewById(R.id.ll_main);

        llDelete.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llSetDefault.setOnClickListener(this);
        llMain.setOnClickListener(this);

    }

    public void setData(AddressListResp.AddressBean addressBean){

        // A null bean is ignored, and the previous data and default state stay in place.
        if(addressBean == null) return;

        this.addressBean = addressBean;

        tvName.setText(addressBean.getAddress_name());
        tvMobile.setText(addressBean.getAddress_phone());
        tvContent.setText(addressBean.getAddress());

        //是否是默认的 status等于1是默认地址
        if(addressBean.getStatus() == 1){
            ivSetDefault.setImageResource(R.mipmap.choice_address);
            tvDefault.setVisibility(View.VISIBLE);

            isDefault = true;
        }else {
            ivSetDefault.setImageResource(R.mipmap.no_choice_gray);
            tvDefault.setVisibility(View.GONE);

            isDefault = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_manager_address_delete://删除

                // The listener reads the addressBean field at the moment confirm is pressed. So
                // after setData rebinds the item, the current address is deleted, not the one from
                // the first tap.
                if(dialog == null){
                    dialog = new MyDialog(context, "",
                            Tools.getStringByResouceId(R.string.dialog_delete_address),
                            Tools.getStringByResouceId(R.string.dialog_true),
                            Tools.getStringByResouceId(R.string.dialog_cancel));

                    dialog.setMyClickListner(new MyDialog.MyClickListner() {
                        @Override
                        public void clickConfirm() {
                            ((AddressManagerActivity)context).presenter.deleteAddress(addressBean.getAddress_id());
                            dialog.dismiss();
                        }

                        @Override
                        public void clickCancel() {
                            dialog.dismiss();
                        }
                    });

                }
                dialog.show();

                break;
            case R.id.ll_manager_address_edit://编辑
                Intent intent = new Intent(context, AddAddressActivity.class);
                // The editing screen receives the bean under "key_address_bean". The result comes
                // back with REQUEST_CODE_BY_EDIT, so the manager screen can tell edit results
                // apart.
                intent.putExtra("key_address_bean", addressBean);
                // The context must be an Activity.
                JumpActTool.jumpActivityForResult((Activity) context, intent, AddressManagerActivity.REQUEST_CODE_BY_EDIT);
                break;
            case R.id.ll_manager_address_choice://设置默认

                // Tapping the marker on the address that is already the default does nothing.
                // Otherwise the id goes out as a local broadcast on the app context, and whichever
                // receiver is registered for "ACTION_SET_DEFAULT" makes the actual change.
                if(!isDefault){
                    Intent intent1 = new Intent("ACTION_SET_DEFAULT");
                    intent1.putExtra("key_address_item_id", addressBean.getAddress_id());
                    LocalBroadcastManager.getInstance(MallApplication.getAppContext()).sendBroadcast(intent1);
                }
                break;
            case R.id.ll_main:
                if(isCanClick){
                    Intent intent2 = new Intent();
                    // The chosen address goes back under "key_address_manager" with RESULT_OK, and
                    // the host finishes, so the caller's result handler receives it.
                    intent2.putExtra("key_address_manager", addressBean);
                    ((Activity)context).setResult(Activity.RESULT_OK, intent2);
                    ((Activity)context).finish();
                }
                break;
        }
    }
}
