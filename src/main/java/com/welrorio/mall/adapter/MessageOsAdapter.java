/*
 * Lists system messages in a RecyclerView, showing each entry's content and creation time in an
 * inflated row and reporting row clicks with the adapter position. getItemViewType returns the
 * position, so every row has its own view type.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.SystemMsgResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息适配器
 */
public class MessageOsAdapter extends RecyclerView.Adapter<MessageOsAdapter.MsgViewHolder> {

    private final static String TAG = "MessageOsAdapter";
    private Context context;
    /**
     * Replaced whole by updateData, which redraws all rows.
     */
    private List<SystemMsgResp.SysteMsgItem> data;
    private OsOnClickListener listener;

    /**
     * A null list becomes an empty one, so getItemCount can call size() right away.
     */
    public MessageOsAdapter(Context context, List<SystemMsgResp.SysteMsgItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.context = context;
        this.data = data;
    }

    public void updateData(List<SystemMsgResp.SysteMsgItem> data){
        this.data = data;
        notifyDataSetChanged();
    }


    public OsOnClickListener getListener() {
        return listener;
    }

    public void setListener(OsOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_os, parent, false),listener);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    /**
     * A per-position view type means a holder is reused only at the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OsOnClickListener{
        void OsItemClick(View view, int layoutPosition);
    }


    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView content;
        TextView date;
        OsOnClickListener mlistener;

        public MsgViewHolder(View view,OsOnClickListener mlistener) {
            super(view);
            content = (TextView) view.findViewById(R.id.tv_message_os_content);
            date = (TextView) view.findViewById(R.id.tv_message_os_date);
            this.mlistener = mlistener;
            view.setOnClickListener(this);
        }

        /**
         * Both texts are set on every bind, so a reused holder shows only the current entry.
         */
        private void bindData(SystemMsgResp.SysteMsgItem data) {
            content.setText(data.getContent());
            date.setText(data.getCreated_at());
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.OsItemClick(v,getAdapterPosition());
            }
        }
    }
}
