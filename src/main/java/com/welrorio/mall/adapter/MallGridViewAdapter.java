/*
 * Supplies a grid of mall categories, one cell per list entry, each showing an image loaded
 * through GlideTools and a name. A holder kept in each cell's tag lets recycled cells skip their
 * view lookups.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.MallInfoResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.LogUtil;

import java.util.List;

/**
 * 商城
 */
public class MallGridViewAdapter extends BaseAdapter {
    public static final String TAG = "MallGridViewAdapter";

    private Context context;

    /**
     * Must be non-null, because getCount and getView read it directly. Null entries are allowed
     * and render as blank cells.
     */
    private List<MallInfoResp.MallCategoryBean> list;

    public MallGridViewAdapter(Context ctx, List<MallInfoResp.MallCategoryBean> allList) {
        this.context = ctx;
        this.list = allList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkViewHolder holder;
        MallInfoResp.MallCategoryBean mallCategoryBean = list.get(position);

        // A cell is inflated only when no recycled view is offered. Its two child views are looked
        // up once and cached in the tag.
        if (convertView == null) {
            holder = new WorkViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_header_grid_view, null);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_hgv_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_hgv_name);
            convertView.setTag(holder);
        } else {
            holder = (WorkViewHolder) convertView.getTag();
        }

        if (mallCategoryBean != null) {
            GlideTools.setNormalImage(context,mallCategoryBean.getCategory_img(),holder.ivImg);
            holder.tvName.setText(mallCategoryBean.getCategory_name());
        } else {
            LogUtil.i("workbenchMO is null position value ... " + position);
            holder.ivImg.setImageDrawable(null);
            holder.tvName.setText("");
        }
        return convertView;
    }

    /**
     * Plain holder stored with setTag. Being static, it keeps no reference to the adapter.
     */
    static class WorkViewHolder {
        public ImageView ivImg;
        public TextView tvName;
    }
}
