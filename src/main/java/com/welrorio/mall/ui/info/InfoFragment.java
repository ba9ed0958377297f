package com.welrorio.mall.ui.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.resp.InfoResp;
import com.welrorio.mall.resp.MessageStateResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.ui.H5.AuthH5Activity;
import com.welrorio.mall.ui.about.AboutActivity;
import com.welrorio.mall.ui.bankCardList.BankCardListActivity;
import com.welrorio.mall.ui.browserHistory.BrowserHistoryActivity;
import com.welrorio.mall.ui.loginAndregister.LoginAndRegisterActivity;
import com.welrorio.mall.ui.message.MessageActivity;
import com.welrorio.mall.ui.myOrder.MyOrderActivity;
import com.welrorio.mall.ui.personalCenter.PersonalCenterActivity;
import com.welrorio.mall.ui.setting.SettingActivity;

import java.util.List;

public class InfoFragment extends Fragment implements IInfoView{
    @BindView(R.id.iv_info_header)
    ImageView ivHeader;
    @BindView(R.id.ll_need_repay)
    LinearLayout llNeedRepay;
    @BindView(R.id.tv_need_repay_price)
    TextView tvNeedRepayPrice;
    @BindView(R.id.tv_bank_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_info_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_info_my_point)
    TextView tvPoint;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.ll_info_reminder)
    LinearLayout llReminder;
    @BindViews({R.id.tv_wait_pay_point,R.id.tv_wait_send_point,R.id.tv_wait_receive_point})
    List<TextView> tvs;
    private String url;
    private CustomReceiver customReceiver;
    private IntentFilter intentFilter;
    private InfoPresenter infoPresenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, inflate);
        try {
            registerBrocast();
            if (MallApplication.isLogin){
                infoPresenter = new InfoPresenter(getActivity(),this,MallApplication.getApiService());
                infoPresenter.getInfo();
                infoPresenter.getMessageStatus();
            }else {
                tvUserName.setText("登录");
                GlideTools.setRoundHeadImage(getActivity(),"",ivHeader);
            }
            if (MallApplication.IsShowCredit == 1) {
                llReminder.setVisibility(View.VISIBLE);
            } else {
                llReminder.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return inflate;
    }

    private void registerBrocast(){
        this.intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_EXIT_LOGIN");
        intentFilter.addAction("ACTION_LOGIN");
        // Registered once, with the first view, so a recreated view adds no second registration.
        if (customReceiver == null){
            customReceiver = new CustomReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(customReceiver, intentFilter);
        }
    }
    @OnClick({R.id.ll_info_help,R.id.iv_info_header,R.id.ll_info_bank,R.id.tv_info_user_name,
            R.id.tv_info_my_order,R.id.ll_info_send,R.id.ll_info_get,R.id.ll_info_loan,
            R.id.ll_info_record,R.id.ll_info_service,R.id.ll_info_about,R.id.ll_info_repay,
            R.id.ll_info_message,R.id.ll_info_setting,R.id.ll_info_reminder,R.id.ll_info_point})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_info_point:
            case R.id.iv_info_header:
            case R.id.tv_info_user_name:
                if (MallApplication.isLogin) {
                    JumpActTool.jumpActivity(getActivity(), PersonalCenterActivity.class,"key_header_img",url);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_bank:
                if (MallApplication.isLogin){
                    JumpActTool.jumpActivity(getActivity(), BankCardListActivity.class);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.tv_info_my_order:
                if (MallApplication.isLogin){
                    JumpActTool.jumpActivity(getActivity(), MyOrderActivity.class);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_repay:
                //待付款
                if (MallApplication.isLogin){
                    JumpActTool.jumpActivity(getActivity(), MyOrderActivity.class, "key_default_click",1);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_send:
                //待发货
                if (MallApplication.isLogin){
                    JumpActTool.jumpActivity(getActivity(), MyOrderActivity.class, "key_default_click",3);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_get:
                //待收货
                if (MallApplication.isLogin){
                    JumpActTool.jumpActivity(getActivity(), MyOrderActivity.class, "key_default_click",4);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_reminder:
                //征信
                if (MallApplication.isLogin){
                    if (MallApplication.IsShowCredit == 1) {
                        JumpActTool.jumpActivity(getActivity(), AuthH5Activity.class);
                    }
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_record:
                if (MallApplication.isLogin){
                    JumpActTool.jumpActivity(getActivity(), BrowserHistoryActivity.class);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_message:
                if (MallApplication.isLogin){
                    JumpActTool.jumpActivity(getActivity(), MessageActivity.class);
                }else{
                    JumpActTool.jumpActivity(getActivity(), LoginAndRegisterActivity.class);
                }
                break;
            case R.id.ll_info_setting:
                JumpActTool.jumpActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.ll_info_about:
                JumpActTool.jumpActivity(getActivity(), AboutActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void getInfoSuccess(InfoResp infoResp) {
        if(null != infoResp){
            url = infoResp.getBiz().getAvatar();
            LogUtil.i("getInfoSuccess url  ... "+ url);
            GlideTools.setRoundHeadImage(getActivity(), url, ivHeader);
            int bankList_count = infoResp.getBiz().getBankList_count();
            tvCardNumber.setText(""+bankList_count);
            tvUserName.setText(infoResp.getBiz().getUsername());
            int be_paid_count = infoResp.getBiz().getBe_paid_count();
            int consignment_count = infoResp.getBiz().getConsignment_count();
            int recevied_count = infoResp.getBiz().getRecevied_count();
            if (be_paid_count > 0){
                tvs.get(0).setVisibility(View.VISIBLE);
                tvs.get(0).setText(""+ be_paid_count);
            }else{
                tvs.get(0).setVisibility(View.GONE);
            }
            if (consignment_count > 0){
                tvs.get(1).setVisibility(View.VISIBLE);
                tvs.get(1).setText(""+ consignment_count);
            }else{
                tvs.get(1).setVisibility(View.GONE);
            }
            if (recevied_count > 0){
                tvs.get(2).setVisibility(View.VISIBLE);
                tvs.get(2).setText(""+ recevied_count);
            }else{
                tvs.get(2).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void checkMessageStatusSuccess(MessageStateResp messageStateResp) {
        if (null != messageStateResp){
            if (messageStateResp.getBiz().isType()){
                ivRedPoint.setVisibility(View.VISIBLE);
            }else{
                ivRedPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToastShort(errorMsg);
    }

    @Override
    public void showTip(String tipMsg) {
        ToastUtils.showToastShort(tipMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != customReceiver){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(customReceiver);
        }
    }

    class CustomReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_EXIT_LOGIN")){
                LogUtil.i("onReceive ACTION_EXIT_LOGIN");
                tvUserName.setText("登录");
                GlideTools.setRoundHeadImage(getActivity(),"",ivHeader);
                // The previous user's card count, order badges and unread dot go too.
                tvCardNumber.setText("0");
                for (TextView tv : tvs) {
                    tv.setVisibility(View.GONE);
                }
                ivRedPoint.setVisibility(View.GONE);
            } else if (intent.getAction().equals("ACTION_LOGIN")){
                LogUtil.i("onReceive ACTION_LOGIN");
                if (infoPresenter == null){
                    infoPresenter = new InfoPresenter(getActivity(),InfoFragment.this,MallApplication.getApiService());
                }
                infoPresenter.getInfo();
                infoPresenter.getMessageStatus();
            }
        }
    }
}
