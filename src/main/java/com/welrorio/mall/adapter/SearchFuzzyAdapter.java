/*
 * Lists fuzzy-search suggestions in a RecyclerView, one item_search_fuzzy row per bean showing its
 * category name. The constructor turns a null list into an empty one, but updateData stores
 * whatever it gets and refreshes all rows, so a null there breaks getItemCount. Clicks pass the
 * row view and its adapter position to the adapter's listener.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.SearchFuzzyResp;

import java.util.ArrayList;
import java.util.List;

public class SearchFuzzyAdapter extends RecyclerView.Adapter<SearchFuzzyAdapter.MsgViewHolder> {
    // 列表存放数据,
    private List<SearchFuzzyResp.SearchFuzzyBean> data;
    //上下文
    private Context context;
    private static final String TAG = "SearchFuzzyAdapter";
    //自定义点击事件
    private OnItemClickListener listener;

    //构造参数1.上下文  2,列表数据
    public SearchFuzzyAdapter(Context context, List<SearchFuzzyResp.SearchFuzzyBean> data) {
        //初始化数据如果没有数据进行新建防止空指针
        this.data=(null==data)?new ArrayList<SearchFuzzyResp.SearchFuzzyBean>():data;
        this.context=context;
    }

    public void updateData(List<SearchFuzzyResp.SearchFuzzyBean> data){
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
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only to
        // supply its layout params.
        final View view= LayoutInflater.from(context).inflate(R.layout.item_search_fuzzy,parent,false);
        return new MsgViewHolder(view,listener);
    }

    //绑定viewHolder
    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }
    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is reused only for that same position.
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
        TextView content;


        OnItemClickListener mlistener;
        public MsgViewHolder(View itemView,OnItemClickListener listener) {
            super(itemView);
            content=(TextView)itemView.findViewById(R.id.tv_fuzzy);
            this.mlistener=listener;
            itemView.setOnClickListener(this);
        }

        private void bindData(SearchFuzzyResp.SearchFuzzyBean msgData) {
            // Only the category name is shown; nothing else from the bean reaches the row.
            content.setText(msgData.getCategory_name());
        }

        @Override
        public void onClick(View v) {
            //自定义点击事件不为空时回调
            if (listener!=null){
                // Checks the adapter's listener field at click time, so a listener set after the
                // rows were created still gets the click; the position is -1 (NO_POSITION) if the
                // row is being removed.
                listener.OnItemClick(v,getAdapterPosition());
            }
        }
    }
}
