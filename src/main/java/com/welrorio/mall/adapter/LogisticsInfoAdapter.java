/*
 * Feeds a RecyclerView with logistics entries, optionally framed by one header view and one footer
 * view that the caller supplies. getItemCount adds one row for each frame view that is set.
 * getItemViewType puts the header at position 0 and the footer at the last position.
 * onBindViewHolder steps back one position past the header before reading mDatas. Every view type
 * is wrapped in ListHolder, and clicks on data rows reach the listener with an adapter position
 * that counts the header row.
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
import com.welrorio.mall.pojo.LogisticsInfoMo;
import com.welrorio.mall.tools.LogUtil;

import java.util.List;

/**
 * 物流信息适配器
 */
public class LogisticsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "LogisticsInfoAdapter";

    private Context context;
    private CusOnItemOnClickListener listener;

    /**
     * Kept by reference and swapped whole by updateList. It must be non-null, since getItemCount
     * calls size() on it.
     */
    private List<LogisticsInfoMo> mDatas;
    /**
     * Single views owned by the caller. The same instance is handed to ListHolder whenever its
     * view type is created, and it is never inflated here.
     */
    private View mHeaderView;
    private View mFooterView;

    /**
     * Returned by getItemViewType and tested in onCreateViewHolder and onBindViewHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public LogisticsInfoAdapter(Context context, List<LogisticsInfoMo> datas){
        this.context = context;
        mDatas = datas;
    }

    public void setListener(CusOnItemOnClickListener listener){
        this.listener = listener;
    }

    public void updateList(List<LogisticsInfoMo> datas){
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
     * Stores the header and reports a new row at position 0, which getItemViewType now maps to
     * TYPE_HEADER.
     */
    public void setHeaderView(View headerView){
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView(){
        return mFooterView;
    }

    /**
     * The footer is stored before notifying, so getItemCount already counts it and
     * getItemCount()-1 is the footer's new position. With 3 entries and no header, that is
     * position 3.
     */
    public void setFooterView(View footerView){
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount()-1);
    }
    /**
     * The header is tested before the footer. With both set and an empty list (count 2), position
     * 0 is the header and position 1 is the footer. With only a footer and an empty list, position
     * 0 is the footer.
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
     * Header and footer types reuse the caller's views. Every other type inflates a fresh row with
     * attachToRoot false, because RecyclerView attaches the row itself.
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_logistics_info_item,parent,false);
        holder = new ListHolder(view, listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder position ... " + position);
        // Only data rows are bound. Header and footer views keep whatever content the caller gave
        // them.
        if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof ListHolder){
                // With a header row the position is shifted down by one to step past it, so
                // position 1 reads mDatas.get(0).
                int index = mHeaderView == null ? position : position - 1;
                LogisticsInfoMo logisticsInfoMo = mDatas.get(index);
                if (holder instanceof ListHolder) {
                    ((ListHolder) holder).tvContent.setText(logisticsInfoMo.getContent());
                }
                if (holder instanceof ListHolder) {
                    ((ListHolder) holder).tvDate.setText(logisticsInfoMo.getDate());
                }
                // The arrow shows only when the list holds exactly one entry. With 3 entries,
                // every row hides it, the first included.
                if(index == 0 && mDatas.size() == 1){
                    ((ListHolder) holder).ivArrow.setVisibility(View.VISIBLE);
                }else{
                    ((ListHolder) holder).ivArrow.setVisibility(View.INVISIBLE);
                }
            }
            return;
        }else if(getItemViewType(position) == TYPE_HEADER){
            return;
        }else{
            return;
        }
    }

    /**
     * One row per entry plus one for each frame view present. For example, 3 entries with a header
     * and a footer give 5 rows: position 0 is the header, positions 1 to 3 are data, and position
     * 4 is the footer.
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
     * For the header or footer view, the constructor stops right after super. The text and arrow
     * fields stay null and the view gets no click handler.
     */
    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CusOnItemOnClickListener mlistener;
        private TextView tvContent;
        private TextView tvDate;
        private ImageView ivArrow;


        public ListHolder(View convertView, CusOnItemOnClickListener mlistener) {
            super(convertView);
            if (convertView == mHeaderView || convertView == mFooterView) {
                return;
            }
            tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            ivArrow = (ImageView) convertView.findViewById(R.id.iv_down_arrow);
            this.mlistener = mlistener;
            convertView.setOnClickListener(this);
        }

        /**
         * Reads the adapter's listener field at click time, so a listener set after this holder
         * was built still receives the click. The position passed includes the header row when one
         * exists.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.OnItemClick(v,getAdapterPosition());
            }
        }
    }
}
