/*
 * Backs a grid of sub-categories in which each cell is an image above its name. getView inflates a
 * cell and tags a ViewHolder on it only when no view is recycled. It then sizes the image as a
 * square taken from the parent's width and loads the category image through GlideTools.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.GoodsCategoryResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.UITools;

import java.util.List;

public class GoodsCategoryItemAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsCategoryResp.CategorySingleBean> list;

    public GoodsCategoryItemAdapter(Context context, List<GoodsCategoryResp.CategorySingleBean> list) {
        this.context = context;
        this.list = list;
    }

    public void updateList(List<GoodsCategoryResp.CategorySingleBean> list){
        this.list=list;
        notifyDataSetChanged();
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
        // The bean's hashCode serves as the item id, so two beans with equal hash codes get equal
        // ids.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final GoodsCategoryResp.CategorySingleBean bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_category_item,null);
            holder.iv= (ImageView) convertView.findViewById(R.id.iv_goods_category_item);
            holder.tv= (TextView) convertView.findViewById(R.id.tv_goods_category_item);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        int wh = parent.getWidth();
        // The cast needs the image's parent in item_goods_category_item to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.iv.getLayoutParams();
        // Width and height get the same value: the parent width minus 16 + 16 + 8 dp, divided by
        // three. For example, if dip2px(16) gave 48 and dip2px(8) gave 24, a 1080 px parent would
        // give (1080 - 48 - 48 - 24) / 3 = 320 px.
        layoutParams.width=(wh- UITools.dip2px(context,16)-UITools.dip2px(context,16)-UITools.dip2px(context,8))/3;
        layoutParams.height=(wh- UITools.dip2px(context,16)-UITools.dip2px(context,16)-UITools.dip2px(context,8))/3;

        GlideTools.setNormalImage(context,bean.getCategory_img(),holder.iv);
        holder.tv.setText(bean.getName());

        return convertView;
    }

    class ViewHolder{
        ImageView iv;
        TextView tv;
    }
}
