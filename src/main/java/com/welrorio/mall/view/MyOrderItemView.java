/*
 * Renders one order card and turns its two action buttons into calls on MyOrderPresenterImpl,
 * chosen by the order's status. setData must run first: it stores the order, its status and the
 * presenter, then fills the name, price and payment-type fields. It applies the status-specific
 * button setup through updateViewByType and rebuilds the goods rows as SingleGoodsView children.
 * The view itself is the click listener of both buttons, and onClick reads the stored status and
 * order to choose the presenter call. A status outside the five constants leaves the state label
 * and buttons as they were before the call.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.myOrder.MyOrderPresenterImpl;

import java.util.List;

public class MyOrderItemView extends FrameLayout implements View.OnClickListener {

    // 待支付
    public static final int TYPE_WAIT_PAY = 1;
    // 待发货
    public static final int TYPE_WAIT_SEND = 3;
    // 待收货
    public static final int TYPE_WAIT_RECEIVE = 4;
    // 已完成
    public static final int TYPE_FINISH = 5;
    // 已取消
    public static final int TYPE_CANCEL = 6;

    private Context context;
    private TextView tvState;
    //订单列表
    private LinearLayout llOrderList;
    private TextView tvType;
    private TextView tvPrice;
    private TextView tvStagesNumber;
    private LinearLayout llShowStages;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvName;

    /**
     * Set from by_stages in setData and read only by checkIsStages.
     */
    private boolean isHaveStages;
    /**
     * -1 matches no status constant. Before setData, updateViewByType therefore changes nothing,
     * and onClick does nothing because singleOrderBean is still null.
     */
    private int currentType = -1;
    /**
     * Goods of the current order. onClick uses its first element, so the logistics and receive
     * actions expect at least one item.
     */
    private List<MyOrderResp.SingleGoodsBean> singleGoodsBeanList;
    private MyOrderResp.SingleOrderBean singleOrderBean;
    /**
     * Receives every button action. It is set in the same step as singleOrderBean, so onClick's
     * null check on the order also covers whether setData has run.
     */
    private MyOrderPresenterImpl presenter;

    public MyOrderItemView(@NonNull Context context) {
        super(context);

        init(context);
    }

    public MyOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MyOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflating with attachToRoot true makes the layout a child of this FrameLayout, which is
        // why the findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.view_my_oreder_item, this, true);

        tvState = (TextView) findViewById(R.id.tv_state);
        llOrderList = (LinearLayout) findViewById(R.id.ll_show_order_list);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        llShowStages = (LinearLayout) findViewById(R.id.ll_show_stages);
        tvStagesNumber = (TextView) findViewById(R.id.tv_stages);
        tvLeft = (TextView) findViewById(R.id.tv_left_execute);
        tvRight = (TextView) findViewById(R.id.tv_right_execute);
        tvName = (TextView) findViewById(R.id.tv_name);
    }

    public void setData(MyOrderResp.SingleOrderBean singleOrderBean, MyOrderPresenterImpl presenter) {
        // A null order is ignored, and the card keeps showing its previous order.
        if (singleOrderBean != null) {

            //设置ViewUI
            this.presenter = presenter;
            // The status must be stored before updateViewByType, which switches on it.
            this.currentType = singleOrderBean.getOrder_status();
            this.singleOrderBean = singleOrderBean;
            tvName.setText(singleOrderBean.getName());
            //根据订单情况设置分期情况UI
            if (singleOrderBean.getBy_stages() == 0) {
                isHaveStages = false;
            } else {
                isHaveStages = true;
            }
            // Called after singleOrderBean is assigned because checkIsStages reads the instalment
            // count from it.
            checkIsStages();
            tvPrice.setText(singleOrderBean.getReal_payment());
            //更新View的UI类型
            updateViewByType();

            //更新底部 订单 列表信息
            llOrderList.removeAllViews();
            // The old goods rows were removed just before this, so a reused card shows only this
            // order's goods. The list must be non-null, and each row also receives the full list.
            singleGoodsBeanList = singleOrderBean.getGoods();
            for (int i = 0; i < singleGoodsBeanList.size(); i++) {
                SingleGoodsView singleGoodsView = new SingleGoodsView(context);
                singleGoodsView.setData(singleGoodsBeanList.get(i), singleGoodsBeanList);
                llOrderList.addView(singleGoodsView);
            }
        }
    }

    /**
     * Only the five status constants change the UI. The default branch leaves text, visibility and
     * listeners as they were.
     */
    public void updateViewByType() {
        switch (currentType) {
            case TYPE_WAIT_PAY:
                //左侧为灰色，右侧为白色
                updateWaitPayView();
                break;
            case TYPE_WAIT_SEND:
                //左侧为灰色，右侧为白色
                updateSendView();
                break;
            case TYPE_WAIT_RECEIVE:
                //左侧为灰色，右侧为白色
                updateWaitReceive();
                break;
            case TYPE_FINISH:
                //左侧为灰色，右侧为白色
                updateFinishView();
                break;
            case TYPE_CANCEL:
                //左侧为灰色，右侧为白色
                updateCancelView();
                break;
            default:

                break;
        }
    }

    /**
     * 待支付
     */
    private void updateWaitPayView() {
        tvState.setText(Tools.getStringByResouceId(R.string.my_order_wait_pay));
        // Pending payment is the only state in which both buttons are visible: the left one
        // cancels and the right one pays.
        tvLeft.setBackgroundResource(R.drawable.selector_my_order_gray);
        tvLeft.setText(Tools.getStringByResouceId(R.string.my_order_cancel_order));
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setOnClickListener(this);
        tvRight.setBackgroundResource(R.drawable.selector_my_order_white);
        tvRight.setText(Tools.getStringByResouceId(R.string.my_order_do_pay));
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(this);
    }

    /**
     * 待发货
     */
    private void updateSendView() {
        tvState.setText(Tools.getStringByResouceId(R.string.my_order_wait_send));
        tvLeft.setBackgroundResource(R.drawable.selector_my_order_gray);
        tvLeft.setText(Tools.getStringByResouceId(R.string.my_order_cancel_order));
        // INVISIBLE rather than GONE keeps the left button's space, so the right button stays in
        // place. The listener is still attached, but onClick does nothing for the left button in
        // this state.
        tvLeft.setVisibility(INVISIBLE);
        tvLeft.setOnClickListener(this);
        tvRight.setBackgroundResource(R.drawable.selector_my_order_white);
        tvRight.setText(Tools.getStringByResouceId(R.string.my_order_check_logistics));
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(this);
    }

    /**
     * 待收货状态
     */
    public void updateWaitReceive() {
        tvState.setText(Tools.getStringByResouceId(R.string.my_order_wait_receive));
        tvLeft.setBackgroundResource(R.drawable.selector_my_order_gray);
        // In this state the left button checks logistics and the right one confirms receipt;
        // onClick handles both under TYPE_WAIT_RECEIVE.
        tvLeft.setText(Tools.getStringByResouceId(R.string.my_order_check_logistics));
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setOnClickListener(this);
        tvRight.setBackgroundResource(R.drawable.selector_my_order_white);
        tvRight.setText(Tools.getStringByResouceId(R.string.my_order_confirm_receive));
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(this);
    }

    /**
     * 完成状态
     */
    private void updateFinishView() {
        tvState.setText(Tools.getStringByResouceId(R.string.my_order_finish));
        tvLeft.setBackgroundResource(R.drawable.selector_my_order_gray);
        tvLeft.setText(Tools.getStringByResouceId(R.string.my_order_cancel_order));
        tvLeft.setVisibility(INVISIBLE);
        tvLeft.setOnClickListener(this);
        tvRight.setBackgroundResource(R.drawable.selector_my_order_white);
        tvRight.setText(Tools.getStringByResouceId(R.string.my_order_buy_again));
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(this);
    }

    /**
     * 已取消的订单
     */
    private void updateCancelView() {
        tvState.setText(Tools.getStringByResouceId(R.string.my_order_cancel));
        tvLeft.setBackgroundResource(R.drawable.selector_my_order_gray);
        tvLeft.setText(Tools.getStringByResouceId(R.string.my_order_cancel_order));
        tvLeft.setVisibility(INVISIBLE);
        tvLeft.setOnClickListener(this);
        tvRight.setBackgroundResource(R.drawable.selector_my_order_white);
        tvRight.setText(Tools.getStringByResouceId(R.string.my_order_new_order));
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(this);
    }

    /**
     * 检查订单的付款方式是否为分期付款
     * true 分期
     * false 全款
     */
    private void checkIsStages() {
        // Reads singleOrderBean, so it must run after setData has stored the order.
        if (isHaveStages) {
            tvType.setText(Tools.getStringByResouceId(R.string.my_order_pay_stages));
            llShowStages.setVisibility(VISIBLE);
            tvStagesNumber.setText(singleOrderBean.getBy_stages() + "");
        } else {
            // INVISIBLE keeps the row's space, so the layout does not shift between full-payment
            // and instalment orders.
            llShowStages.setVisibility(INVISIBLE);
            tvType.setText(Tools.getStringByResouceId(R.string.my_order_pay_total));
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener: the view id selects the side, and currentType selects
        // the action.
        int id = v.getId();
        switch (id) {
            case R.id.tv_left_execute:
                if (singleOrderBean != null) {
                    if (currentType == TYPE_WAIT_PAY) {
                        //待支付的 取消订单
                        presenter.cancelOrder(singleOrderBean.getOrder_no());
                    } else if (currentType == TYPE_WAIT_RECEIVE) {
                        //待收货的物流查询
                        if (singleGoodsBeanList != null) {
                            // Passes the whole goods list, the id of its first item and the order
                            // type; with an empty list, get(0) throws here.
                            presenter.checkLogistcs(singleGoodsBeanList, singleGoodsBeanList.get(0).getId(), singleOrderBean.getType());
                        }
                    }
                }
                break;
            case R.id.tv_right_execute:
                if (singleOrderBean != null) {
                    if (currentType == TYPE_WAIT_PAY) {
                        //待支付的 去支付
                        presenter.doPay(singleOrderBean.getOrder_no());
                    } else if (currentType == TYPE_WAIT_SEND) {
                        if (singleGoodsBeanList != null) {
                            // For orders awaiting shipment, the right button runs the same
                            // logistics query that the left button runs for orders awaiting
                            // receipt.
                            presenter.checkLogistcs(singleGoodsBeanList, singleGoodsBeanList.get(0).getId(), singleOrderBean.getType());
                        }
                    } else if (currentType == TYPE_WAIT_RECEIVE) {
                        //待收货的 确认收货
                        presenter.confirmReceive(singleOrderBean.getGoods().get(0).getShop_order_no(), singleOrderBean.getOrder_no());
                    } else if (currentType == TYPE_FINISH) {
                        //已完成的 再次购买
                        presenter.doBuyAgain(singleOrderBean.getOrder_no());
                    } else if (currentType == TYPE_CANCEL) {
                        //已取消的 重新下单
                        presenter.newOrder(singleOrderBean.getOrder_no());
                    }
                }

                break;
            default:

                break;
        }
    }
}
