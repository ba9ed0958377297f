/*
 * Adapts browsing-history goods for a RecyclerView: each row shows the goods image, title and
 * minimum price, with the instalment text hidden. Data comes from the constructor or from
 * updateData, which swaps the list and redraws every row. Row clicks go to the
 * OrderOnClickListener set on the adapter, with the row's adapter position.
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
import com.welrorio.mall.resp.BrowserHistoryResp;
import com.welrorio.mall.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class BrowserHistoryAdapter extends RecyclerView.Adapter<BrowserHistoryAdapter.MsgViewHolder> {

    private static final String TAG = "BrowserHistoryAdapter";
    private Context context;
    private List<BrowserHistoryResp.BrowserHistoryGoodsBean> data;


    private BrowserHistoryAdapter.OrderOnClickListener listener;

    public BrowserHistoryAdapter(Context context, List<BrowserHistoryResp.BrowserHistoryGoodsBean> data) {
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.context = context;
        this.data = data;
    }

    public void updateData(List<BrowserHistoryResp.BrowserHistoryGoodsBean>list){
        // Replaces the whole list and refreshes every row; no per-item change events are sent.
        this.data=list;
        notifyDataSetChanged();
    }


    public interface OrderOnClickListener {
        void OnderItemClick(View v, int position);
    }

    public OrderOnClickListener getListener() {
        return listener;
    }

    public void setListener(OrderOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BrowserHistoryAdapter.MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrowserHistoryAdapter.MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_detail, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(BrowserHistoryAdapter.MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    /**
     * 得到positon
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_Img;
        TextView tv_price;
        TextView tv_stages;
        TextView tv_title;
        BrowserHistoryAdapter.OrderOnClickListener mlistener;

        public MsgViewHolder(View itemView, BrowserHistoryAdapter.OrderOnClickListener mlistener) {
            super(itemView);
            iv_Img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_stages = (TextView) itemView.findViewById(R.id.tv_stages);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.mlistener = mlistener;
            itemView.setOnClickListener(this);
        }

        private void bindData(BrowserHistoryResp.BrowserHistoryGoodsBean goodsBean) {
            // When the URL is null or empty the load is skipped, and the view keeps whatever image
            // it already shows.
            if(!TextUtils.isEmpty(goodsBean.getGoods_images().getImg())){
                GlideTools.setNormalImage(context,goodsBean.getGoods_images().getImg(),iv_Img);
            }
            tv_title.setText(goodsBean.getGoods_name());
            tv_price.setText(goodsBean.getMin_price());
            // INVISIBLE rather than GONE keeps the space of the instalment text in the row layout.
            tv_stages.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's current listener rather than mlistener, so a listener set after
            // the holders were created still gets clicks; if none is set, the click is ignored.
            if (BrowserHistoryAdapter.this.listener != null) {
                listener.OnderItemClick(v, getAdapterPosition());
            }
        }
    }
}
