/*
 * Shows the detail of one order. The order id, type, goods list and status come from the launching
 * Intent, and the goods rows and status text are filled from it right away. The presenter is then
 * asked for the rest and calls back either getOrderDetailSuccess, with a parsed logistics object,
 * or getNoLogisticsOrderDetailSuccess, with logistics as a string. Only the first path stores
 * logisticsBean, which the express row's click handler needs before it opens
 * CheckLogisticsActivity with the send time, logistics and goods list.
 */
package com.welrorio.mall.ui.orderDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.pojo.OrderDetailGoodsItemMo;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.resp.OrderDetailErrorResp;
import com.welrorio.mall.resp.OrderDetailResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.checkLogistics.CheckLogisticsActivity;
import com.welrorio.mall.view.MyOrderItemView;
import com.welrorio.mall.view.OrderDetailGoodsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.OrderDetailView{
    @BindView(R.id.ll_order_detail_express)
    LinearLayout llExpress;
    @BindView(R.id.tv_order_detail_express)
    TextView tvExpress;
    @BindView(R.id.tv_order_detail_express_date)
    TextView tvExpressDate;
    @BindView(R.id.tv_order_detail_name)
    TextView tvName;
    @BindView(R.id.tv_order_detail_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_order_detail_address)
    TextView tvAddress;
    @BindView(R.id.ll_order_detail_goods)
    LinearLayout llGoodsList;
    @BindView(R.id.tv_order_detail_number)
    TextView tvNumber;
    @BindView(R.id.tv_order_detail_time)
    TextView tvTime;
    @BindView(R.id.tv_order_detail_pay)
    TextView tvPay;
    @BindView(R.id.tv_order_detail_send)
    TextView tvSend;
    @BindView(R.id.goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.express_price)
    TextView tvExpressPrice;
    @BindView(R.id.goods_stages)
    TextView tvGoodsStages;
    @BindView(R.id.single_repay)
    TextView tvSingleRepay;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    private OrderDetailContract.OrderDetailPresenter orderDetailPresenter;
    /**
     * Both stay 0 when their extras are absent, because they are assigned only when the Intent has
     * them.
     */
    private int orderId,type;
    private List<OrderDetailGoodsItemMo> itemMoList=new ArrayList<>();
    /**
     * Deliver time from the last detail response, passed on to the logistics screen.
     */
    private String sendTime;
    /**
     * Set only by getOrderDetailSuccess; while it is null the express row does nothing on click.
     */
    private OrderDetailResp.LogisticsBean logisticsBean;
    /**
     * Goods list from the Intent, also forwarded unchanged to the logistics screen.
     */
    private List<MyOrderResp.SingleGoodsBean> singleGoodsBeanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must run before initIntent, which adds goods views to llGoodsList and writes
        // tvStatus.
        ButterKnife.bind(this);
        // Any exception in the steps below is printed and the remaining steps are skipped, so a
        // failure in initIntent leaves the presenter unset and sends no request.
        try{
        // Read first because orderId and type are passed to getOrderDetail just below.
        initIntent();
        orderDetailPresenter=new OrderDetailPresenterImpl(this, MallApplication.getApiService());
        orderDetailPresenter.getOrderDetail(orderId,type);
        llExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored until a detail response with at least one logistics entry
                // has been received.
                if (logisticsBean!=null&&logisticsBean.getData()!=null&&logisticsBean.getData().size()>0) {
                    Intent cIntent = new Intent(OrderDetailActivity.this, CheckLogisticsActivity.class);
                    cIntent.putExtra("key_send_time", sendTime);
                    cIntent.putExtra("key_logistics_info",logisticsBean);
                    cIntent.putExtra("key_my_order_goods",(Serializable) singleGoodsBeanList);
                    JumpActTool.jumpActivity(OrderDetailActivity.this, cIntent);
                }
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initIntent() {
        // Because hasExtra is checked first, the -1 default of getIntExtra applies only if the
        // extra exists with a non-int type.
        if(getIntent()!=null&&getIntent().hasExtra("key_my_order_id")){
            orderId =getIntent().getIntExtra("key_my_order_id",-1);
        }
        if(getIntent()!=null&&getIntent().hasExtra("key_my_order_type")){
            type =getIntent().getIntExtra("key_my_order_type",-1);
        }
        if(getIntent()!=null&&getIntent().hasExtra("key_my_order_goods")){
            singleGoodsBeanList=(List<MyOrderResp.SingleGoodsBean>)getIntent().getSerializableExtra("key_my_order_goods");
            // One OrderDetailGoodsView row is added per goods item, in list order.
            for (int i=0;i<singleGoodsBeanList.size();i++){
                OrderDetailGoodsView orderDetailGoodsView=new OrderDetailGoodsView(this,false);
                orderDetailGoodsView.setData(singleGoodsBeanList.get(i));
                llGoodsList.addView(orderDetailGoodsView);
            }

        }
        if(getIntent()!=null&&getIntent().hasExtra("key_order_status")){
            setStatusContent(getIntent().getIntExtra("key_order_status",-1));
        }
    }

    /**
     * Statuses of 0 or below, including the -1 default, and values that match no case leave
     * tvStatus unchanged.
     */
    private  void setStatusContent(int status){
        if(status>0){
            switch (status){
                case MyOrderItemView.TYPE_WAIT_PAY:
                    tvStatus.setText(Tools.getStringByResouceId(R.string.my_order_wait_pay));
                    break;
                case MyOrderItemView.TYPE_WAIT_SEND:
                    tvStatus.setText(Tools.getStringByResouceId(R.string.my_order_wait_send));
                    break;
                case MyOrderItemView.TYPE_WAIT_RECEIVE:
                    tvStatus.setText(Tools.getStringByResouceId(R.string.my_order_wait_receive));
                    break;
                case MyOrderItemView.TYPE_FINISH:
                    tvStatus.setText(Tools.getStringByResouceId(R.string.my_order_finish));
                    break;
                case MyOrderItemView.TYPE_CANCEL:
                    tvStatus.setText(Tools.getStringByResouceId(R.string.my_order_cancel));
                    break;
            }
        }
    }

    @Override
    public void setPresenter(OrderDetailContract.OrderDetailPresenter presenter) {
            this.orderDetailPresenter=presenter;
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
    public void showTip(String message) {
        showToast(message);
    }

    @Override
    public void showError(String e) {
        // When the device is offline, the raw error message is replaced by the
        // disconnected-network text.
        if (NetWorkUtils.isConnectedByState(this)){
            showTip(e);
        }else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public Context getContext() {
        return OrderDetailActivity.this;
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailResp orderDetailResp) {
        if(orderDetailResp!=null){
            // Only the first order detail entry is shown.
            OrderDetailResp.OrderDetailBean orderDetailBean=orderDetailResp.getBiz().getOrderdetail().get(0);
            // Only handle logistics when it was parsed as a LogisticsBean
            Class logisticsClass=orderDetailResp.getBiz().getLogistics().getClass();
            if(logisticsClass.getSimpleName().equals(OrderDetailResp.LogisticsBean.class.getSimpleName())){
                OrderDetailResp.LogisticsBean logisticsBean = orderDetailResp.getBiz().getLogistics();
                if(logisticsBean!=null){
                    this.logisticsBean = logisticsBean;
                    // Empty logistics data leaves the logistics line as it is.
                    if(!logisticsBean.getData().isEmpty()){
                        // The first data entry supplies the express text and its time.
                        String status=logisticsBean.getData().get(0).getContext();
                        tvExpress.setText(status);
                        String time=logisticsBean.getData().get(0).getFtime();
                        tvExpressDate.setText(time);
                    }
                }
            }
            tvName.setText(orderDetailBean.getAddress_name());
            tvMobile.setText(orderDetailBean.getAddress_phone());
            tvAddress.setText(orderDetailBean.getAddress_address());
            tvNumber.setText(orderDetailBean.getOrder_no());
            tvTime.setText(orderDetailBean.getCreated_at());
            tvPay.setText(orderDetailBean.getPay_time());
            sendTime=orderDetailBean.getDeliver_time();
            tvSend.setText(sendTime);
            // The price is the loan amount prefixed with ¥, and the shipping price is always shown
            // as ¥0.
            tvGoodsPrice.setText("¥"+orderDetailBean.getLoan_amount());
            tvExpressPrice.setText("¥"+0);
            // Stages get the suffix 期, so a value of 12 is shown as 12期.
            int stages=orderDetailBean.getBy_stages();
            tvGoodsStages.setText(stages+"期");
            tvSingleRepay.setText(orderDetailBean.getReal_payment());
            // Runs after the logistics block, so the top-level biz context and ftime replace
            // whatever that block wrote to the express row.
            tvExpress.setText(orderDetailResp.getBiz().getContext());
            tvExpressDate.setText(orderDetailResp.getBiz().getFtime());
        }
    }

    /**
     * This path never sets logisticsBean, so the express row stays unclickable after it.
     */
    @Override
    public void getNoLogisticsOrderDetailSuccess(OrderDetailErrorResp orderDetailResp) {
        if(orderDetailResp!=null){
            OrderDetailErrorResp.OrderDetailBean orderDetailBean=orderDetailResp.getBiz().getOrderdetail().get(0);
          // An empty logistics string shows the no-logistics text and clears the date; a non-empty
          // one leaves the express row as it was.
          if(TextUtils.isEmpty(orderDetailResp.getBiz().getLogistics())){
              tvExpress.setText(Tools.getStringByResouceId(R.string.error_logistics_is_null));
              tvExpressDate.setText("");
          }
            tvName.setText(orderDetailBean.getAddress_name());
            tvMobile.setText(orderDetailBean.getAddress_phone());
            tvAddress.setText(orderDetailBean.getAddress_address());
            tvNumber.setText(orderDetailBean.getOrder_no());
            tvTime.setText(orderDetailBean.getCreated_at());
            tvPay.setText(orderDetailBean.getPay_time());
            sendTime=orderDetailBean.getDeliver_time();
            tvSend.setText(sendTime);
            tvGoodsPrice.setText("¥"+orderDetailBean.getLoan_amount());
            tvExpressPrice.setText("¥"+0);
            int stages=orderDetailBean.getBy_stages();
            tvGoodsStages.setText(stages+"期");
            tvSingleRepay.setText(orderDetailBean.getReal_payment());
        }
    }
}
