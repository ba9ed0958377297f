/*
 * Shows search-result goods in a RecyclerView, inflating item_search_detail for each row and
 * filling in the title, the minimum price and an image loaded through GlideTools. getItemCount and
 * onBindViewHolder read the list reference from the constructor or updateData directly, so it must
 * not be null after updateData. Row clicks report the view and its adapter position to the
 * listener currently set on the adapter.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.SearchDetailResp;
import com.welrorio.mall.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailAdapter extends RecyclerView.Adapter<SearchDetailAdapter.MsgViewHolder> {
    // 列表存放数据,
    private List<SearchDetailResp.SearchGoods> data;
    //上下文
    private Context context;
    private static final String TAG = "SearchDetailAdapter";
    //自定义点击事件
    private OnItemClickListener listener;

    //构造参数1.上下文  2,列表数据
    public SearchDetailAdapter(Context context, List<SearchDetailResp.SearchGoods> data) {
        //初始化数据如果没有数据进行新建防止空指针
        this.data=(null==data)?new ArrayList<SearchDetailResp.SearchGoods>():data;
        this.context=context;
    }

    public void updateData(List<SearchDetailResp.SearchGoods> data){
        this.data=data;
        notifyDataSetChanged();
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //创建viewHolder
    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves adding it to RecyclerView itself.
        final View view= LayoutInflater.from(context).inflate(R.layout.item_search_detail,parent,false);
        return new MsgViewHolder(view,listener);
    }

    //绑定viewHolder
    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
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
    public interface OnItemClickListener{

        void OnItemClick(View view, int position);
    }





    /**
     * viewHolder建立
     */
    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        TextView oldPrice;
        TextView stages;
        TextView price;
        ImageView img;

        OnItemClickListener mlistener;
        public MsgViewHolder(View itemView,OnItemClickListener listener) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.tv_title);
            stages=(TextView)itemView.findViewById(R.id.tv_stages);
            price=(TextView)itemView.findViewById(R.id.tv_price);
            oldPrice=(TextView)itemView.findViewById(R.id.tv_old_price);
            img=(ImageView)itemView.findViewById(R.id.iv_img);
            this.mlistener=listener;
            itemView.setOnClickListener(this);
        }

        private void bindData(SearchDetailResp.SearchGoods msgData) {
            title.setText(msgData.getGoods_name());
            price.setText(msgData.getMin_price());
            // The stages view is hidden on every bind, whatever the layout declares.
            stages.setVisibility(View.GONE);
            // setFlags replaces the whole flag set, so only strike-through and anti-aliasing stay
            // on; the old price's text is not set here and keeps whatever the layout gives it.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);//删除线，抗锯齿
            // A null goods_images object makes this line throw a NullPointerException during
            // binding.
            GlideTools.setNormalImage(context,msgData.getGoods_images().getImg(),img);
        }

        @Override
        public void onClick(View v) {
            //自定义点击事件不为空时回调
            if (listener!=null){
                // Uses the adapter's current listener, so setListener also takes effect for rows
                // created earlier.
                listener.OnItemClick(v,getAdapterPosition());
            }
        }
    }
}
