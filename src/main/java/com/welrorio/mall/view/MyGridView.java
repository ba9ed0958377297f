/*
 * Shows recommended goods as a grid that measures its full height, with one cell per list entry
 * built from a small-goods layout. setData stores the list and installs the inner adapter and an
 * item click listener, and both read the same recommendGoodsBeanList field, so they follow
 * whatever list was last stored. A click looks up the entry at the clicked position and opens
 * GoodsDetailH5Activity, passing the entry's goods id under the key "key_goods_detail_url".
 * onMeasure replaces the height spec so every row is laid out instead of scrolled.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.UITools;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;

import java.util.List;

public class MyGridView extends GridView {
    /**
     * Kept from the constructor and used to inflate cells, load images, convert dip values and
     * start the detail screen.
     */
    Context context;
    /**
     * Shared by the adapter and the click listener; it stays null until setData receives a
     * non-null list.
     */
    List<RecommendResp.RecommendGoodsBean> recommendGoodsBeanList;

    public MyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGridView(Context context) {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * A null list keeps the previous list, and with no list yet nothing is installed. Otherwise a
     * new adapter and click listener are installed on every call.
     */
    public void setData(List<RecommendResp.RecommendGoodsBean> goodsBeans) {

        if (goodsBeans != null) {

            recommendGoodsBeanList = goodsBeans;
        }
        if (recommendGoodsBeanList == null) {
            return;
        }

        setAdapter(new MyAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter counts, so it stays in range as long
                // as the list does not change after setData.
                RecommendResp.RecommendGoodsBean bean = recommendGoodsBeanList.get(position);
                JumpActTool.jumpActivity(context, GoodsDetailH5Activity.class, "key_goods_detail_url", bean.getGoods_id());
            }
        });
    }

    /**
     * Reads recommendGoodsBeanList on every call instead of keeping its own copy, so replacing the
     * field changes what it reports.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recommendGoodsBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return recommendGoodsBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the entry's hashCode rather than from its position.
            return recommendGoodsBeanList.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder myViewHolder;
            RecommendResp.RecommendGoodsBean g = recommendGoodsBeanList.get(position);

            // A null convertView means no recycled cell is available, so the layout is inflated
            // and its child views are looked up once and cached in a holder stored as the tag;
            // recycled cells reuse that holder.
            if (convertView == null) {
                myViewHolder = new MyViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_mall_small_godds, null);
                myViewHolder.ivImg = (ImageView) convertView.findViewById(R.id.iv_mall_small_goods_img);
                myViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_mall_small_goods_name);
                myViewHolder.tvStages = (TextView) convertView.findViewById(R.id.tv_mall_small_goods_stage);
                myViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_mall_small_goods_price);
                myViewHolder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_mall_small_goods_old);
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) convertView.getTag();
            }

            //计算图片宽度
            int  imgWidth = (parent.getWidth() - UITools.dip2px(context, 48)) / 3 - 4;
            //设置图片宽高
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewHolder.ivImg.getLayoutParams();
            // The cast requires the image to sit inside a LinearLayout in the cell layout. The
            // params object is changed in place, and the same value goes to width and height so
            // the image is square.
            layoutParams.width = imgWidth;
            layoutParams.height = imgWidth;

            GlideTools.setNormalImage(context,g.getGoods_images().getImg(),myViewHolder.ivImg);
            myViewHolder.tvName.setText(g.getGoods_name());
            // The stage and old-price fields are hidden on every bind, so recycled cells never
            // show them.
            myViewHolder.tvStages.setVisibility(GONE);
            myViewHolder.tvPrice.setText(g.getMin_price());
            myViewHolder.tvOldPrice.setVisibility(GONE);

            return convertView;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.i("onMeasure");
        // The top two bits of a MeasureSpec hold the mode, so Integer.MAX_VALUE >> 2 is the
        // largest size that fits. With AT_MOST the grid measures all its rows and reports their
        // total height, which lets it sit inside a scrolling parent without scrolling itself.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    class MyViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvStages;
        TextView tvPrice;
        TextView tvOldPrice;
    }
}
