/*
 * Shows two paged message lists, order messages and system messages, behind two tab headers, with
 * one list visible at a time. onCreate binds views, sets the tab state in initView, wires adapters
 * and pull handlers in initPtr, then creates the presenter and asks it for the first page of each
 * list. Pull-down resets a list's page counter to 1 and pull-up increments it. The presenter then
 * calls back into getUserMessage or getSystemMessage, which read the same counter to choose
 * between replacing the backing list (page 1) and appending to it.
 */
package com.welrorio.mall.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.adapter.MessageOrderAdapter;
import com.welrorio.mall.adapter.MessageOsAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.SystemMsgResp;
import com.welrorio.mall.resp.UserMsgResp;
import com.welrorio.mall.tools.NetWorkUtils;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.tools.UITools;
import com.welrorio.mall.view.SpaceItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

// 消息
public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(R.id.ptr_message_order)
    PtrClassicFrameLayout ptrOrder;
    @BindView(R.id.rcv_message_order)
    RecyclerView rcvOrder;

    @BindView(R.id.ptr_message_os)
    PtrClassicFrameLayout ptrOs;
    @BindView(R.id.rcv_message_os)
    RecyclerView rcvOs;

    @BindView(R.id.rl_message_order)
    RelativeLayout rlOrder;
    @BindView(R.id.tv_message_order)
    TextView tvOrder;
    @BindView(R.id.view_message_order)
    View vOrder;

    @BindView(R.id.rl_message_os)
    RelativeLayout rlOs;
    @BindView(R.id.tv_message_os)
    TextView tvOs;
    @BindView(R.id.view_message_os)
    View vOs;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;  // 空数据提示

    private MessageOrderAdapter messageOrderAdapter;
    private MessageOsAdapter messageOsAdapter;
    /**
     * The backing lists are passed to the adapters when they are built and again to updateData,
     * and they are filled in place by the response callbacks. The click listeners index these same
     * lists by row position.
     */
    List<SystemMsgResp.SysteMsgItem> systeMsgItemList = new ArrayList<>();
    List<UserMsgResp.UserMsgItem> userMsgItemList = new ArrayList<>();

    /**
     * Page counters for the order list (pageNum) and the system list (pageNumOs) start at 1 and
     * both use 15 items per page, so the third page of order messages is requested as (3, 15).
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private int pageNumOs = 1;
    private int pageSizeOs = 15;

    private MessageContract.MessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // initPtr must run before the first requests, because the response callbacks use the
        // adapters and pull layouts it sets up. The pull handlers read presenter only when a pull
        // fires, so assigning it after initPtr still works. Any exception here is printed and
        // swallowed, leaving whatever was set up before it.
        try {
            initView();
            initPtr();
            // The presenter constructor calls getContext on this view, so the activity must
            // already serve as its own context at this point.
            presenter = new MessagePresenterImpl(this, MallApplication.getApiService());
            presenter.getUserMessage(pageNum, pageSize);
            presenter.getSystemMessage(pageNumOs, pageSizeOs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPtr() {
        // 订单
        messageOrderAdapter = new MessageOrderAdapter(this, userMsgItemList);
        rcvOrder.setLayoutManager(new LinearLayoutManager(this));
        // Each list gets a 16dp gap, converted to pixels for the current screen density.
        rcvOrder.addItemDecoration(new SpaceItemDecoration(this,
                UITools.dip2px(this, 16)));
        rcvOrder.setAdapter(messageOrderAdapter);
        // position indexes userMsgItemList directly, so the adapter rows must stay in the same
        // order as that list.
        messageOrderAdapter.setListener(new MessageOrderAdapter.OrderOnClickListener() {
            @Override
            public void OnderItemClick(View v, int position) {
                ToastUtils.showToastShort("os message ... " + userMsgItemList.get(position).getContent());
            }
        });
        // 系统
        messageOsAdapter = new MessageOsAdapter(this, systeMsgItemList);
        rcvOs.setLayoutManager(new LinearLayoutManager(this));
        rcvOs.addItemDecoration(new SpaceItemDecoration(this,
                UITools.dip2px(this, 16)));
        rcvOs.setAdapter(messageOsAdapter);
        messageOsAdapter.setListener(new MessageOsAdapter.OsOnClickListener() {
            @Override
            public void OsItemClick(View v, int position) {
                ToastUtils.showToastShort("order message ... " + systeMsgItemList.get(position).getName());
            }
        });

        ptrOrder.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The pre-increment both stores and sends the next page number, so the response
                // sees pageNum > 1 and appends. For example, after page 1 a pull-up requests (2,
                // 15).
                presenter.getUserMessage(++pageNum, pageSize);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 before the request makes the response replace the list instead of
                // appending to it.
                pageNum = 1;
                presenter.getUserMessage(pageNum, pageSize);
            }
        });

        ptrOs.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Same scheme as the order list, using pageNumOs, so the system response appends
                // for any page after the first.
                presenter.getSystemMessage(++pageNumOs, pageSizeOs);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumOs = 1;
                presenter.getSystemMessage(pageNumOs, pageSizeOs);
            }
        });
    }

    /**
     * Starts with the order header selected and the order list shown. Each header acts only when
     * it is not already selected, and every click sets one header true and the other false, so
     * exactly one header is selected at a time.
     */
    private void initView() {
        // 默认 订单消息
        rlOrder.setSelected(true);
        rlOs.setSelected(false);
        ptrOrder.setVisibility(View.VISIBLE);
        ptrOs.setVisibility(View.GONE);

        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rlOrder.isSelected()) {
                    rlOrder.setSelected(true);
                    rlOs.setSelected(false);
                    updateView();
                }
            }
        });
        rlOs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rlOs.isSelected()) {
                    rlOs.setSelected(true);
                    rlOrder.setSelected(false);
                    updateView();
                }
            }
        });
    }

    /**
     * Restyles both headers from the selection state and shows the selected list, or rlEmpty when
     * that list's backing data is empty. The two branches cover the only states the click handlers
     * produce: one header selected and the other not.
     */
    private void updateView() {
        if (rlOrder.isSelected() && !rlOs.isSelected()) {   // 选择订单消息
            tvOrder.setTextColor(ContextCompat.getColor(this, R.color.common_text_red_color));
            vOrder.setVisibility(View.VISIBLE);
            tvOs.setTextColor(ContextCompat.getColor(this, R.color.mall_text_color));
            vOs.setVisibility(View.GONE);
            ptrOs.setVisibility(View.GONE);

            if (userMsgItemList.size() > 0) {  // 订单消息 有数据
                ptrOrder.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                ptrOrder.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }

        } else if (!rlOrder.isSelected() && rlOs.isSelected()) {   // 选择系统消息
            tvOrder.setTextColor(ContextCompat.getColor(this, R.color.mall_text_color));
            vOrder.setVisibility(View.GONE);
            tvOs.setTextColor(ContextCompat.getColor(this, R.color.common_text_red_color));
            vOs.setVisibility(View.VISIBLE);
            ptrOrder.setVisibility(View.GONE);

            if (systeMsgItemList.size() > 0) {  // 系统消息 有数据
                rlEmpty.setVisibility(View.GONE);
                ptrOs.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                ptrOs.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(MessageContract.MessagePresenter presenter) {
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
    public void showTip(String info) {
        showToast(info);
    }

    @Override
    public void showError(String error) {
        // Both pull layouts are completed because the error does not say which request failed.
        ptrOrder.refreshComplete();
        ptrOs.refreshComplete();
        // When a connection exists, the passed message is shown; otherwise a fixed disconnected
        // notice from resources is shown instead.
        if (NetWorkUtils.isConnectedByState(this)) {
            showTip(error);
        } else {
            showTip(Tools.getStringByResouceId(R.string.net_is_disconnect_toast));
        }
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before requesting and again before delivering each result, so
        // results that arrive while it is false are dropped.
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getSystemMessage(SystemMsgResp resp) {
        // The pull animation is ended before the null check, so it stops even when no response is
        // delivered.
        ptrOs.refreshComplete();
        if (resp != null) {
            List<SystemMsgResp.SysteMsgItem> sysList = resp.getBiz().getMessage();
            // Page 1 replaces the list and later pages append. For example, two loads of 15 give
            // 30 rows, and a refresh back to page 1 leaves only the first 15.
            if (pageNumOs == 1) {
                systeMsgItemList.clear();
                systeMsgItemList.addAll(sysList);
            } else {
                systeMsgItemList.addAll(sysList);
            }
            messageOsAdapter.updateData(systeMsgItemList);
        }
    }

    @Override
    public void getUserMessage(UserMsgResp resp) {
        // The pull animation is ended first, matching getSystemMessage, so it stops on every
        // delivered response.
        ptrOrder.refreshComplete();
        if (resp != null) {
            List<UserMsgResp.UserMsgItem> userList = resp.getBiz().getMessage();
            // A null or empty first page shows rlEmpty and hides the order list. An empty later
            // page leaves the loaded items shown.
            if (userList != null && userList.size() > 0) {
                // Replace or append is chosen by pageNum, as in getSystemMessage.
                if (pageNum == 1) {
                    userMsgItemList.clear();
                    userMsgItemList.addAll(userList);
                } else {
                    userMsgItemList.addAll(userList);
                }
                messageOrderAdapter.updateData(userMsgItemList);
                rlEmpty.setVisibility(View.GONE);
                ptrOrder.setVisibility(View.VISIBLE);
            } else if (pageNum == 1) {
                rlEmpty.setVisibility(View.VISIBLE);
                ptrOrder.setVisibility(View.GONE);
            }

        }
    }
}
