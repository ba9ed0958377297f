/*
 * Lists loan entries in a RecyclerView, binding each entry's getBy_stages_orderno, loan money and
 * update time into an inflated row, and reporting clicks through finishItemClick with the adapter
 * position. getItemViewType returns the position, so each row has its own view type and its own
 * holder.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.MyLoanResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借款完结订单适配器
 */
public class MyLoanFinishAdapter extends RecyclerView.Adapter<MyLoanFinishAdapter.MsgViewHolder> {

    private final static String TAG = "MyLoanFinishAdapter";
    private Context context;
    /**
     * Replaced whole by updateData, which redraws every row.
     */
    private List<MyLoanResp.MyLoanBean> data;
    private OrderOnClickListener listener;

    /**
     * A null list becomes an empty one, so getItemCount can call size().
     */
    public MyLoanFinishAdapter(Context context, List<MyLoanResp.MyLoanBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.context = context;
        this.data = data;
    }

    public void updateData(List<MyLoanResp.MyLoanBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public OrderOnClickListener getListener() {
        return listener;
    }

    public void setListener(OrderOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_finish, parent, false),listener);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    /**
     * Each position gets a distinct view type, so holders are never shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OrderOnClickListener{
        void finishItemClick(View view, int layoutPosition);
    }


    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView number;
        TextView price;
        TextView date;
        OrderOnClickListener mlistener;

        public MsgViewHolder(View view, OrderOnClickListener mlistener) {
            super(view);
            number = (TextView) view.findViewById(R.id.tv_order_no);
            price = (TextView) view.findViewById(R.id.tv_price);
            date = (TextView) view.findViewById(R.id.tv_date);
            this.mlistener = mlistener;
            view.setOnClickListener(this);
        }

        /**
         * All three texts are set on every bind, so no stale value survives reuse.
         */
        private void bindData(MyLoanResp.MyLoanBean data) {
            number.setText(data.getBy_stages_orderno());
            price.setText(data.getLoan_money());
            date.setText(data.getUpdate_at());
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.finishItemClick(v,getAdapterPosition());
            }
        }
    }
}
