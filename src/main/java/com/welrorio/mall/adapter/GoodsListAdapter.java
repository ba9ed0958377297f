/*
 * Adapts the category tabs of a goods list for a RecyclerView: each row shows the category name
 * and an underline view. The row is colored red when the bean's elect value is 1 and in the line
 * color otherwise. updateData replaces all rows at once, and clicks go to the adapter's
 * OrderOnClickListener with the adapter position.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.GoodsListResp;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.MsgViewHolder> {

    private static final String TAG = "GoodsListAdapter";
    private Context context;
    private List<GoodsListResp.CategoryListBean> data;


    private GoodsListAdapter.OrderOnClickListener listener;

    public GoodsListAdapter(Context context, List<GoodsListResp.CategoryListBean> data) {
        // A null list becomes an empty one, so getItemCount returns 0.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.context = context;
        this.data = data;
    }

    public void updateData(List<GoodsListResp.CategoryListBean>list){
        // Replaces the whole list and refreshes every row, which also redraws the selection colors
        // from each bean's elect value.
        this.data=list;
        notifyDataSetChanged();
    }


    public interface OrderOnClickListener {
        void onItemClick(View v, int position);
    }

    public OrderOnClickListener getListener() {
        return listener;
    }

    public void setListener(OrderOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsListAdapter.MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListAdapter.MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.view_goods_list_single, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.MsgViewHolder holder, int position) {
        holder.bindData(data.get(position),position);
    }

    /**
     * 得到positon
     */
    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only at the position it was created
        // for.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv;
        View v;
        GoodsListAdapter.OrderOnClickListener mlistener;

        public MsgViewHolder(View itemView, GoodsListAdapter.OrderOnClickListener mlistener) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_good_list);
            v= itemView.findViewById(R.id.v_good_list);
            this.mlistener = mlistener;
            itemView.setOnClickListener(this);
        }

        private void bindData(GoodsListResp.CategoryListBean bean,int position) {
            tv.setText(bean.getCategory_name());
            // Only elect == 1 gives the red style; any other value, including 0, gets the line
            // color. The underline is visible in both cases, so only its color marks the selected
            // tab.
            if (bean.getElect()==1){
                tv.setTextColor(ContextCompat.getColor(context,R.color.common_text_red_color));
                v.setBackgroundColor(ContextCompat.getColor(context,R.color.common_text_red_color));
                v.setVisibility(View.VISIBLE);
            }else {
                tv.setTextColor(ContextCompat.getColor(context,R.color.info_line_color));
                v.setBackgroundColor(ContextCompat.getColor(context,R.color.info_line_color));
                v.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's listener when the click happens, so a click before setListener
            // is ignored.
            if (GoodsListAdapter.this.listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
