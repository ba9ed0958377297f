/*
 * Shows the tracking history of one order as a list under a header that carries the courier,
 * tracking number, send time and goods. The logistics come either as a serialized bean in the
 * launching intent or, given an order id and type, from the presenter's request, whose result
 * arrives in getLogisticsSuccess. Either way setData fills the header and adds only the first
 * entry of the bean's data to logisticsInfoMoList. Tapping that single row expands it to every
 * entry. Each time the list changes, the item decoration is given the new size before the adapter
 * is updated.
 */
package com.welrorio.mall.ui.checkLogistics;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.LogisticsInfoAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.pojo.LogisticsInfoMo;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.resp.OrderDetailResp;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.view.LogisticsInfoHeader;
import com.welrorio.mall.view.LogisticsInfoItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own adapter click listener and as the view the presenter reports back to.
 */
public class CheckLogisticsActivity extends BaseActivity implements LogisticsInfoAdapter.CusOnItemOnClickListener, CheckLogisticsContract.CheckLogisticsView {

    @BindView(R.id.ptr_logistics_info)
    PtrFrameLayout ptr;

    @BindView(R.id.rcl_logistics_info)
    RecyclerView rcl;

    LogisticsInfoAdapter adapter;

    private LogisticsInfoHeader header;

    private CheckLogisticsContract.CheckLogisticsPresenter presenter;

    private OrderDetailResp.LogisticsBean logisticsBean;

    private List<MyOrderResp.SingleGoodsBean> singleGoodsBeanList;

    private int orderId;

    private int type;

    private String sendTime;

    LogisticsInfoItemDecoration logisticsInfoItemDecoration;

    /**
     * This same list object is handed to the adapter and later to updateList, and setData and
     * OnItemClick fill it in place.
     */
    List<LogisticsInfoMo> logisticsInfoMoList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_logistics);
        ButterKnife.bind(this);
        // Order matters: initIntent sets the bean that setData reads, and setData builds the
        // header and list that setAdapter uses. An exception in any step is printed and the steps
        // after it are skipped.
        try {
            initIntent();
            setData();
            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initIntent() {
        // The presenter is created before the extras are read because the order-id branch calls it
        // straight away.
        presenter = new CheckLogisticsPresenterImpl(this, MallApplication.getApiService());
        // A bean extra wins. The order-id request is made only when there is no bean and both the
        // id and type extras are present. With neither, the list stays empty.
        if (getIntent() != null && getIntent().hasExtra("key_logistics_info")) {
            logisticsBean = (OrderDetailResp.LogisticsBean) getIntent().getSerializableExtra("key_logistics_info");
        } else if(getIntent() != null && getIntent().hasExtra("key_logistics_orderid")&&getIntent().hasExtra("key_logistics_type")){
            orderId =    getIntent().getIntExtra("key_logistics_orderid",-1);
            type =    getIntent().getIntExtra("key_logistics_type",-1);
            // The result comes back through getLogisticsSuccess, which relies on the adapter and
            // decoration that setAdapter creates.
            presenter.getLogistics(orderId,type);
        }
        // getLogisticsSuccess later overwrites this with the deliver time of the first order
        // detail.
        if (getIntent() != null && getIntent().hasExtra("key_send_time")) {
            sendTime = getIntent().getStringExtra("key_send_time");
        }
        if (getIntent() != null && getIntent().hasExtra("key_my_order_goods")) {
            singleGoodsBeanList = (List<MyOrderResp.SingleGoodsBean>) getIntent().getSerializableExtra("key_my_order_goods");
        }
    }

    /**
     * The header is created once and reused. With a bean, the list gets only element 0 of its
     * data, so the screen opens with one row, or none when the data is empty.
     */
    private void setData() {


        if (header == null) {
            header = new LogisticsInfoHeader(this);
        }
        if (singleGoodsBeanList != null) {
            header.setLogisticsGoods(singleGoodsBeanList);
        }
        if (logisticsBean != null) {
            header.setHeaderData("", logisticsBean.getCom(), logisticsBean.getNu(), sendTime);
            if (!logisticsBean.getData().isEmpty()) {
                LogisticsInfoMo logisticsInfoMo = new LogisticsInfoMo();
                logisticsInfoMo.setContent(logisticsBean.getData().get(0).getContext());
                logisticsInfoMo.setDate(logisticsBean.getData().get(0).getFtime());
                logisticsInfoMoList.add(logisticsInfoMo);
            }
        }
    }

    public void setAdapter() {
        // The decoration starts with the size setData left, which is 0 or 1 here.
        logisticsInfoItemDecoration = new LogisticsInfoItemDecoration(this, logisticsInfoMoList.size());
        rcl.addItemDecoration(logisticsInfoItemDecoration);
        rcl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsInfoAdapter(this, logisticsInfoMoList);
        adapter.setListener(this);
        adapter.setHeaderView(header);
        rcl.setAdapter(adapter);
    }

    /**
     * Acts only on position 1, and only while the list holds its single collapsed entry and a bean
     * exists. For example, with a bean of 5 entries the list is cleared and refilled with all 5 in
     * data order, and the decoration gets 5. Because the size is then 5, later taps do nothing.
     */
    @Override
    public void OnItemClick(View view, int postion) {
        if (postion == 1&&logisticsInfoMoList.size() == 1&&logisticsBean != null) {
            logisticsInfoMoList.clear();
            for (int i = 0; i < logisticsBean.getData().size(); i++) {
                LogisticsInfoMo logisticsInfoMo = new LogisticsInfoMo();
                logisticsInfoMo.setContent(logisticsBean.getData().get(i).getContext());
                logisticsInfoMo.setDate(logisticsBean.getData().get(i).getFtime());
                logisticsInfoMoList.add(logisticsInfoMo);
            }
            // The decoration is told the new size before the adapter redraws.
            logisticsInfoItemDecoration.setLastPosition(logisticsInfoMoList.size());
            adapter.updateList(logisticsInfoMoList);
        }

    }

    @Override
    public void setPresenter(CheckLogisticsContract.CheckLogisticsPresenter presenter) {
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
        // When offline, a fixed disconnect message replaces the server's error text.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(errorMsg);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // Reports the flag kept by BaseActivity, which the presenter checks before and after its
        // request.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getLogisticsSuccess(OrderDetailResp orderDetailResp) {
        // The fetched logistics fill the screen as a handed-over bean does.
        logisticsBean = orderDetailResp.getBiz().getLogistics();
        // Uses element 0 of the order details, so at least one detail is expected.
        sendTime = orderDetailResp.getBiz().getOrderdetail().get(0).getDeliver_time();
        // Reuses the existing header and appends the first logistics entry to the shared list.
        setData();
        logisticsInfoItemDecoration.setLastPosition(logisticsInfoMoList.size());
        adapter.updateList(logisticsInfoMoList);
    }
}
