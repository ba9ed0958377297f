/*
 * Shows the screen after a payment and fills a grid with recommended goods. onCreate binds the
 * views, gives the grid an empty list and builds a PayMainPresenterImpl with this activity as its
 * view. It then requests page 1 of recommendations, which come back through getRecommendSuccess
 * and replace the grid's data. Two buttons open the order list or the main screen and finish this
 * activity. Of the other view callbacks, only loading, tip and isActive do anything.
 */
package com.welrorio.mall.ui.paySuccess;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.DoAlipayResp;
import com.welrorio.mall.resp.PayMainInfoResp;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.StagesPayResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.ui.main.MainActivity;
import com.welrorio.mall.ui.myOrder.MyOrderActivity;
import com.welrorio.mall.ui.payMain.PayMainContract;
import com.welrorio.mall.ui.payMain.PayMainPresenterImpl;
import com.welrorio.mall.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功界面
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener, PayMainContract.PayMainView {
    @BindView(R.id.mgv_pay_success)
    MyGridView myGridView;
    @BindView(R.id.tv_pay_success_remind)
    TextView tvRemind;
    /**
     * Starts empty so the grid has a list before the request returns; nothing in this class adds
     * to it.
     */
    List<RecommendResp.RecommendGoodsBean> bizBeanList=new ArrayList<>();

    private PayMainContract.PayMainPresenter presenter;
    /**
     * Stays 1, so only the first page of recommendations is ever requested.
     */
    private int pageNum=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Must run before myGridView is used, because the field stays null until binding fills it.
        ButterKnife.bind(this);

        try {
            myGridView.setData(bizBeanList);
            // Any exception here is only printed, and the screen still opens.
            presenter = new PayMainPresenterImpl(this, MallApplication.getApiService());
            // The presenter reports back through this activity's getRecommendSuccess, showLoading
            // and showTip.
            presenter.getRecommend(pageNum);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each branch starts the next screen and then finishes this one, so pressing back does not
     * return to the success page.
     */
    @Override
    @OnClick({R.id.tv_pay_success_check, R.id.tv_pay_success_gohome})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_success_check:
                //查看订单
                JumpActTool.jumpActivity(this,MyOrderActivity.class);
                JumpActTool.jumpFinish(this);
                break;
            case R.id.tv_pay_success_gohome:
                //去首页
                ToastUtils.showToastShort("去首页");
                JumpActTool.jumpActivity(this,MainActivity.class);
                JumpActTool.jumpFinish(this);
                break;
        }
    }
    /**
     * Replaces the presenter that onCreate built.
     */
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

    /**
     * Left empty, so request errors show nothing on this screen.
     */
    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public boolean isActive() {
        // The presenter reads this to decide whether to deliver results; the field comes from
        // BaseActivity.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getPayMainInfoSuccess(PayMainInfoResp dataBean) {

    }

    @Override
    public void getRecommendSuccess(RecommendResp dataBean) {
        // The grid is updated only when the response holds a non-empty goods list; a null or empty
        // list leaves the current data in place.
        if(dataBean!=null){
            List<RecommendResp.RecommendGoodsBean> goods=dataBean.getBiz().getGoods();
            if(goods!=null&&goods.size()>0){
                myGridView.setData(goods);
            }
        }
    }

    @Override
    public void doStageRepaySuccess(StagesPayResp dataBean) {

    }

    @Override
    public void doAliPayCallBack(DoAlipayResp dataBean) {

    }
    @Override
    public void payPsdSuccess(BaseResp dataBean) {

    }
}
