/*
 * Builds the left-hand category list for a RecyclerView, with an optional header view and footer
 * view around the data rows. When a header is set, each adapter position is the data index plus
 * one, and a footer, if set, takes the last position; getItemCount, getItemViewType and
 * onBindViewHolder all depend on this layout. updateList replaces the data and the highlighted
 * position together. Only normal rows are bound: the checked row gets red text, a white background
 * and a visible red line, and the others get the category colors with the line hidden.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.GoodsCategoryResp;

import java.util.List;

public class GoodsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GoodsCategoryAdapter";
    private List<GoodsCategoryResp.CategoryItemBean> mDatas;
    /**
     * Compared with the adapter position, not the data index, so with a header the first category
     * is highlighted at checkPosition 1.
     */
    private int checkPosition;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private View mHeaderView;
    private View mFooterView;
    private Context context;

    public GoodsCategoryAdapter(Context context, List<GoodsCategoryResp.CategoryItemBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }


    private CusOnItemOnClickListener listener;

    public void setListener(CusOnItemOnClickListener listener) {
        this.listener = listener;
    }

    public void updateList(List<GoodsCategoryResp.CategoryItemBean> datas, int checkPosition) {
        mDatas = datas;
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    public interface CusOnItemOnClickListener {
        void OnItemClick(View v, int position);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header goes in at position 0, which pushes every data row down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Runs after mFooterView is set, so getItemCount already counts the footer and
        // getItemCount() - 1 is the footer's own position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with both a header and a footer and three categories, getItemCount is 5,
        // position 0 is TYPE_HEADER, 4 is TYPE_FOOTER and 1 to 3 are TYPE_NORMAL; any position not
        // matched below falls through to TYPE_NORMAL.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && mFooterView == null) {
            if (position == 0) {
                return TYPE_HEADER;
            }
        }
        if (mHeaderView == null && mFooterView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
        }
        if (mHeaderView != null && mFooterView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL; //普通layout的position返回2
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ListHolder msgViewHolder;
        // Header and footer holders wrap the views the caller supplied instead of inflating a
        // layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            msgViewHolder = new ListHolder(mHeaderView, listener);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            msgViewHolder = new ListHolder(mFooterView, listener);
        } else {
            //通过onCreateViewHolder将我们创建的ViewHolder加入到RecyclerView中，为其提供一个布局
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_category, viewGroup, false);
            msgViewHolder = new ListHolder(view, listener);

        }
        return msgViewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only TYPE_NORMAL rows are bound; header and footer rows keep whatever the caller put in
        // their views.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ListHolder) {
                // A header row shifts the data down by one.
                GoodsCategoryResp.CategoryItemBean bean = mDatas.get(mHeaderView == null ? position : position - 1);
                ((ListHolder) holder).tvContent.setText(bean.getName());

                // Both branches set the text color, background and line visibility, so a recycled
                // row never keeps another row's highlight.
                if (position == checkPosition) {
                    ((ListHolder) holder).tvContent.setTextColor(ContextCompat.getColor(context, R.color.common_text_red_color));
                    ((ListHolder) holder).tvContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    ((ListHolder) holder).ivLine.setBackgroundColor(ContextCompat.getColor(context, R.color.common_text_red_color));
                    ((ListHolder) holder).ivLine.setVisibility(View.VISIBLE);
                }else {
                    ((ListHolder) holder).tvContent.setTextColor(ContextCompat.getColor(context, R.color.goods_category_left_text));
                    ((ListHolder) holder).tvContent.setBackgroundColor(ContextCompat.getColor(context, R.color.goods_category_left_bg));
                    ((ListHolder) holder).ivLine.setVisibility(View.GONE);
                }
                return;
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {

            return;
        }
    }


    /**
     * 实现了自己的ViewHolder
     */
    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvContent;
        private ImageView ivLine;
        CusOnItemOnClickListener mlistener;

        public ListHolder(View itemView, CusOnItemOnClickListener mlistener) {
            super(itemView);
            // Header and footer views return early, so their holders have no tvContent, ivLine or
            // click handler.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tvContent = (TextView) itemView.findViewById(R.id.tv_goods_category);
            ivLine = (ImageView) itemView.findViewById(R.id.iv_goods_category_line);
            this.mlistener = mlistener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the adapter's current listener and reports the adapter position, which counts
            // the header row if one is set.
            if (listener != null) {
                listener.OnItemClick(view, getAdapterPosition());
            }
        }
    }


    @Override
    public int getItemCount() {
        // The four cases add 0, 1, 1 or 2 rows to the data size: no header or footer, footer only,
        // header only, or both.
        if (mHeaderView == null && mFooterView == null) {
            return mDatas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDatas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size() + 2;
        }
    }
}
