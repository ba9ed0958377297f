/*
 * Adapts the goods of a category for a RecyclerView, reusing the home-page recommendation row to
 * show name, minimum price and image. updateData swaps the whole list and refreshes all rows. A
 * click passes the row's adapter position to the OrderOnClickListener set on the adapter.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.GoodsListResp;
import com.welrorio.mall.tools.GlideTools;

import java.util.List;

public class GoodsListDetailAdapter extends RecyclerView.Adapter<GoodsListDetailAdapter.MsgViewHolder> {

    private static final String TAG = "GoodsListDetailAdapter";
    private Context context;
    private List<GoodsListResp.GoodsBean> data;


    private GoodsListDetailAdapter.OrderOnClickListener listener;

    public GoodsListDetailAdapter(Context context, List<GoodsListResp.GoodsBean> data) {
        this.context = context;
        // The list is kept as passed, with no empty-list substitute, so it has to be non-null
        // before getItemCount is called.
        this.data = data;
    }

    public void updateData(List<GoodsListResp.GoodsBean> list){
        // Replaces the whole list and refreshes every row; no per-item change events are sent.
        this.data=list;
        notifyDataSetChanged();
    }


    public interface OrderOnClickListener {
        void itemClick(View v, int position);
    }

    public OrderOnClickListener getListener() {
        return listener;
    }

    public void setListener(OrderOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsListDetailAdapter.MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListDetailAdapter.MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homepage_recommend, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(GoodsListDetailAdapter.MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    /**
     * 得到positon
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was made for.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name,price;
        ImageView iv;
        GoodsListDetailAdapter.OrderOnClickListener mlistener;

        public MsgViewHolder(View itemView, GoodsListDetailAdapter.OrderOnClickListener mlistener) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_homepage_recommend_title);
            price = (TextView) itemView.findViewById(R.id.tv_homepage_recommend_price);
            iv = (ImageView) itemView.findViewById(R.id.iv_homepage_recommend_img);
            this.mlistener = mlistener;
            itemView.setOnClickListener(this);
        }

        private void bindData(GoodsListResp.GoodsBean bean) {
            name.setText(bean.getGoods_name());
            price.setText(bean.getMin_price());
            // The URL comes from the goods images object nested in the bean and goes to GlideTools
            // without an emptiness check.
            GlideTools.setNormalImage(context,bean.getGoods_images().getGoods_images(),iv);
        }

        @Override
        public void onClick(View v) {
            // Checks the adapter's listener when the click happens, so setting it after holders
            // exist still takes effect.
            if (GoodsListDetailAdapter.this.listener != null) {
                listener.itemClick(v, getAdapterPosition());
            }
        }
    }
}
