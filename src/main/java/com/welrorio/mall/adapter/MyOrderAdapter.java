/*
 * Feeds a list of order beans into a RecyclerView, building each row in code as a MyOrderItemView
 * and giving it both the bean and the shared presenter at bind time. The list is held by reference
 * and swapped whole by updateData, which redraws every row. A click on any row goes to whatever
 * listener the adapter holds at that moment, along with the row's adapter position.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.ui.myOrder.MyOrderPresenterImpl;
import com.welrorio.mall.view.MyOrderItemView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MsgViewHolder> {
    // 列表存放数据,
    private List<MyOrderResp.SingleOrderBean> data;
    //上下文
    private Context context;
    private static final String TAG = "MyOrderAdapter";
    //自定义点击事件
    private CusOnItemOnClickListener listener;
    private MyOrderPresenterImpl myOrderPresenter;

    //构造参数1.上下文  2,列表数据
    public MyOrderAdapter(Context context, List<MyOrderResp.SingleOrderBean> data, MyOrderPresenterImpl myOrderPresenter) {
        //初始化数据如果没有数据进行新建防止空指针
        this.data = (null == data) ? new ArrayList<MyOrderResp.SingleOrderBean>() : data;
        this.context = context;
        this.myOrderPresenter = myOrderPresenter;
    }

    /**
     * Replaces the list reference without copying it and refreshes every row; a null here makes
     * the next getItemCount throw, since only the constructor guards against null.
     */
    public void updateData(List<MyOrderResp.SingleOrderBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public CusOnItemOnClickListener getListener() {
        return listener;
    }

    public void setListener(CusOnItemOnClickListener listener) {
        this.listener = listener;
    }

    //创建viewHolder
    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyOrderItemView view = new MyOrderItemView(context);
        return new MsgViewHolder(view, listener);
    }

    //绑定viewHolder
    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position; with 20 orders it can create 20 separate holders.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //显示条数
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * description:自定义的点击事件接口实现
     */
    public interface CusOnItemOnClickListener {

        void OnItemClick(View view, int position);
    }


    /**
     * viewHolder建立
     */
    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyOrderItemView myOrderItemView;
        CusOnItemOnClickListener mlistener;

        public MsgViewHolder(View itemView, CusOnItemOnClickListener listener) {
            super(itemView);
            myOrderItemView = (MyOrderItemView) itemView;
            mlistener = listener;
            itemView.setOnClickListener(this);
        }

        private void bindData(MyOrderResp.SingleOrderBean msgData) {
            myOrderItemView.setData(msgData, myOrderPresenter);
        }

        @Override
        public void onClick(View v) {
            //自定义点击事件不为空时回调
            if (listener != null) {
                // Reads the adapter's listener field rather than the copy taken at construction,
                // so setListener works for rows that already exist; getAdapterPosition is
                // NO_POSITION (-1) while a data change is still pending.
                listener.OnItemClick(v, getAdapterPosition());
            }
        }
    }
}
