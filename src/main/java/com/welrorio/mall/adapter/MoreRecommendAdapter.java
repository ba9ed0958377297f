/*
 * Shows recommended goods in a RecyclerView, with an optional header view supplied by the caller
 * at the top and an optional footer view at the bottom. getItemCount adds one row for each frame
 * view present. getItemViewType places the header at position 0 and the footer at the last
 * position. onBindViewHolder steps back one position past the header before reading mDatas. Each
 * data row shows a goods name, a minimum price and an image loaded through GlideTools, while its
 * description, stage and old-price views are hidden.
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
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.tools.GlideTools;

import java.util.List;

/**
 * 为你推荐适配器
 */
public class MoreRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "MoreRecommendAdapter";

    private Context context;
    private CusOnItemOnClickListener listener;

    /**
     * Must be non-null, since getItemCount calls size() on it. It is kept by reference and swapped
     * whole by updateList.
     */
    private List<RecommendResp.RecommendGoodsBean> mDatas;
    /**
     * Caller-owned views that are handed as-is to ListHolder when their view type is created.
     */
    private View mHeaderView;
    private View mFooterView;

    /**
     * View types chosen by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public MoreRecommendAdapter(Context context, List<RecommendResp.RecommendGoodsBean> datas){
        this.context = context;
        mDatas = datas;
    }

    public void setListener(CusOnItemOnClickListener listener){
        this.listener = listener;
    }

    /**
     * Redraws every row, the header and footer included.
     */
    public void updateList(List<RecommendResp.RecommendGoodsBean> datas){
        mDatas = datas;
        notifyDataSetChanged();
    }


    //定义Item点击监听
    public interface CusOnItemOnClickListener{
        void OnItemClick(View view, int layoutPosition);
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * Reports an inserted row at position 0, where getItemViewType now returns TYPE_HEADER.
     */
    public void setHeaderView(View headerView){
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView(){
        return mFooterView;
    }

    /**
     * The footer is assigned first, so getItemCount already counts it. With a header and 4
     * entries, the footer lands at position 5.
     */
    public void setFooterView(View footerView){
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount()-1);
    }
    /**
     * Header wins over footer at position 0. With both views set and no entries, the count is 2,
     * position 0 is the header and position 1 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(mHeaderView==null && mFooterView==null){
            return TYPE_NORMAL;
        }else{
            if(mHeaderView!=null && mFooterView==null){
                if (position == 0) {
                    return TYPE_HEADER;
                }else {
                    return TYPE_NORMAL;
                }
            }else if(mHeaderView==null && mFooterView!=null){
                if (position == getItemCount()-1) {
                    return TYPE_FOOTER;
                }else {
                    return TYPE_NORMAL;
                }
            }else{
                //mHeaderView不为空，并且mFooterView不为空
                if (position == 0) {
                    return TYPE_HEADER;
                }else {
                    if (position == getItemCount()-1) {
                        return TYPE_FOOTER;
                    }else {
                        return TYPE_NORMAL;
                    }
                }
            }
        }
    }


    /**
     * Header and footer reuse the caller's views. Data rows inflate the recommend item layout with
     * attachToRoot false, leaving attachment to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(mHeaderView != null && viewType == TYPE_HEADER){
            holder = new ListHolder(mHeaderView, listener);
            return holder;
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            holder = new ListHolder(mFooterView,listener);
            return holder;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_recommend,parent,false);
        holder = new ListHolder(view, listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data rows are bound. The header and footer hold content set by the caller.
        if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof ListHolder){
                // With a header row the position is shifted down by one to step past it, so
                // position 1 reads mDatas.get(0).
                RecommendResp.RecommendGoodsBean recommendGoodsBean = mDatas.get(mHeaderView == null ? position : position - 1);
                // Name and minimum price are set on every bind. The old price gets a
                // strike-through paint below and is then hidden, as are the description and stage
                // views.
                if (holder instanceof ListHolder) {
                    ((ListHolder) holder).tvTitle.setText(recommendGoodsBean.getGoods_name());
                }
                if (holder instanceof ListHolder) {
                    ((ListHolder) holder).tvNewPrice.setText(recommendGoodsBean.getMin_price());
                }
                // getGoods_images() must be non-null for every entry, since its getImg() result
                // goes straight to GlideTools.
                if (holder instanceof ListHolder) {
                    GlideTools.setNormalImage(context,recommendGoodsBean.getGoods_images().getImg(),((ListHolder) holder).ivImg);
                }
                ((ListHolder) holder).tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                ((ListHolder) holder).tvStage.setVisibility(View.GONE);
                ((ListHolder) holder).tvDesc.setVisibility(View.GONE);
                ((ListHolder) holder).tvOldPrice.setVisibility(View.GONE);
            }
            return;
        }else if(getItemViewType(position) == TYPE_HEADER){
            return;
        }else{
            return;
        }
    }

    /**
     * One row per entry plus one per frame view present. For example, 6 entries with only a header
     * give 7 rows, with data at positions 1 to 6.
     */
    @Override
    public int getItemCount() {
        if(mHeaderView == null && mFooterView == null){
            return mDatas.size();
        }else if(mHeaderView == null && mFooterView != null){
            return mDatas.size() + 1;
        }else if(mHeaderView != null && mFooterView == null){
            return mDatas.size() + 1;
        }else{
            return mDatas.size() + 2;
        }

    }


    /**
     * For the header or footer view, the constructor returns right after super. The six child
     * fields stay null and no click handler is attached.
     */
    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CusOnItemOnClickListener mlistener;
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvStage;
        private TextView tvNewPrice;
        private TextView tvOldPrice;

        public ListHolder(View convertView, CusOnItemOnClickListener mlistener) {
            super(convertView);
            if (convertView == mHeaderView || convertView == mFooterView) {
                return;
            }
            ivImg = (ImageView) convertView.findViewById(R.id.iv_homepage_recommend_img);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_homepage_recommend_title);
            tvDesc = (TextView) convertView.findViewById(R.id.tv_homepage_recommend_desc);
            tvStage = (TextView) convertView.findViewById(R.id.tv_homepage_recommend_stage);
            tvNewPrice = (TextView) convertView.findViewById(R.id.tv_homepage_recommend_price);
            tvOldPrice = (TextView) convertView.findViewById(R.id.tv_homepage_recommend_old);
            this.mlistener = mlistener;
            convertView.setOnClickListener(this);
        }

        /**
         * Reads the adapter's listener field when clicked, so setListener works after holders
         * exist. The reported position counts the header row.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.OnItemClick(v,getAdapterPosition());
            }
        }
    }
}
