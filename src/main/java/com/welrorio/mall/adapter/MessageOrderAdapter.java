/*
 * Lists order messages in a RecyclerView, binding each entry's goods image, goods name, content
 * and creation time into an inflated row. Each holder receives the listener current at creation,
 * but its click handler reads the adapter's listener field, so setListener takes effect at any
 * time. getItemViewType returns the position itself, which gives every row its own view type.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.UserMsgResp;
import com.welrorio.mall.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息适配器
 */
public class MessageOrderAdapter extends RecyclerView.Adapter<MessageOrderAdapter.MsgViewHolder> {

    private final static String TAG = "MessageOrderAdapter";
    private Context context;
    /**
     * Replaced whole by updateData, which then redraws every row.
     */
    private List<UserMsgResp.UserMsgItem> data;
    private OrderOnClickListener listener;

    /**
     * A null list is replaced here by an empty one, so getItemCount can call size().
     */
    public MessageOrderAdapter(Context context, List<UserMsgResp.UserMsgItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.context = context;
        this.data = data;
    }

    public void updateData(List<UserMsgResp.UserMsgItem> data){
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
        return new MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_order, parent, false),listener);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    /**
     * Returning the position makes each row a distinct view type. RecyclerView therefore reuses a
     * holder only for the same position and creates a new one for every other row.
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
        void OnderItemClick(View view, int layoutPosition);
    }


    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView ivImg;
        TextView number;
        TextView content;
        TextView date;
        OrderOnClickListener mlistener;

        public MsgViewHolder(View view,OrderOnClickListener mlistener) {
            super(view);
            ivImg = (ImageView) view.findViewById(R.id.iv_message_order_img);
            number = (TextView) view.findViewById(R.id.tv_message_order_number);
            content = (TextView) view.findViewById(R.id.tv_message_order_content);
            date = (TextView) view.findViewById(R.id.tv_message_order_date);
            this.mlistener = mlistener;
            view.setOnClickListener(this);
        }

        /**
         * The image is loaded only for a non-empty URL. With an empty one, the ImageView keeps its
         * current drawable.
         */
        private void bindData(UserMsgResp.UserMsgItem data) {
            if(!TextUtils.isEmpty(data.getGoods_images())){
                GlideTools.setNormalImage(context,data.getGoods_images(),ivImg);
            }
            number.setText(data.getGoods_name());
            content.setText(data.getContent());
            date.setText(data.getCreated_at());
        }

        /**
         * Passes the clicked view and the holder's adapter position. That position is NO_POSITION
         * (-1) if the row was removed but not yet redrawn.
         */
        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.OnderItemClick(v,getAdapterPosition());
            }
        }
    }
}
