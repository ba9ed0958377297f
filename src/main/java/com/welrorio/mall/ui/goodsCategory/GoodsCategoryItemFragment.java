/*
 * Shows the detail pane for one category: a banner image and a grid of sub-categories. newInstance
 * stores a layout choice and an image size and URL in the arguments, and onCreateView inflates the
 * grid layout only when the layout value is 1. The host activity pushes data in through
 * loadGoodsInfo, which sets the banner and its link and refills the list the grid adapter holds.
 * Tapping a grid item opens the goods list for that sub-category's id.
 */
package com.welrorio.mall.ui.goodsCategory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrorio.mall.R;
import com.welrorio.mall.adapter.GoodsCategoryItemAdapter;
import com.welrorio.mall.resp.GoodsCategoryResp;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.goodsList.GoodsListActivity;
import com.welrorio.mall.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取商品分类后跟响应的分类具体信息
 */
public class GoodsCategoryItemFragment extends Fragment {
    private ImageView iv;
    private MyGridView mgv;
    private GoodsCategoryItemAdapter goodsCategoryItemAdapter;

    /**
     * The same list object is given to the adapter and read by the grid click, so grid positions
     * index straight into it; it is changed in place, never replaced.
     */
    private List<GoodsCategoryResp.CategorySingleBean> singleBeans = new ArrayList<>();
    /**
     * Values go into the arguments Bundle, which the system keeps when it recreates the fragment.
     */
    public static GoodsCategoryItemFragment newInstance(int showLayout, int width, int height, String url) {
        GoodsCategoryItemFragment goodsCategoryItemFragment = new GoodsCategoryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_show_layout", showLayout);
        bundle.putInt("key_img_width", width);
        bundle.putInt("key_img_height", height);
        bundle.putString("key_img_url", url);
        goodsCategoryItemFragment.setArguments(bundle);
        return goodsCategoryItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // For any layout value other than 1, null is returned and iv, mgv and the adapter stay
        // null.
        int showLayout = getArguments().getInt("key_show_layout");
        if (showLayout == 1) {
            view = inflater.inflate(R.layout.fragment_goods_category_item, container, false);
            iv = (ImageView) view.findViewById(R.id.iv_goods_category_item);
            mgv = (MyGridView) view.findViewById(R.id.mgv_goods_category_item);
            initGridView();
        }
        return view;
    }

    private void initGridView() {
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        goodsCategoryItemAdapter = new GoodsCategoryItemAdapter(getActivity(),singleBeans);
        mgv.setAdapter(goodsCategoryItemAdapter);
        mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GoodsCategoryResp.CategorySingleBean singleBean = singleBeans.get(i);
                JumpActTool.jumpActivity(getActivity(), GoodsListActivity.class, "key_category_id", singleBean.getCategory_id());
            }
        });
    }

    private void showImage(Bundle bundle) {
        String url;
        int height;
        int width;
        int finalHeight = 0;
        int finalWidth = 0;
        int factWidth;

        width = bundle.getInt("key_img_width");
        height = bundle.getInt("key_img_height");
        url = bundle.getString("key_img_url");
        //这里是根据屏幕宽度来的
        factWidth = (PhoneUtil.getScreenWidth(getActivity())) * 7 / 10;
        //按宽度比例缩放
        finalWidth = factWidth;
        // Integer math, multiplying before dividing: on a 1080-pixel-wide screen factWidth is 756,
        // and for 1920 by 671 finalHeight is 671*756/1920 = 264. A stored width of 0 throws
        // ArithmeticException.
        finalHeight = height * finalWidth / width;
        //设置显示图片的大小
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();//取控件iv当前的布局参数
        lp.height = finalHeight;
        lp.width = finalWidth;
        GlideTools.setNormalImage(getActivity(), url, iv);
    }

    /**
     * Needs views built with layout 1, and a response whose getBiz() and getBrows_category() are
     * non-null. Each call reloads the banner and replaces its click listener, which reads the link
     * from this response when tapped.
     */
    public void loadGoodsInfo(final GoodsCategoryResp goodsCategoryResp) {
        final List<GoodsCategoryResp.CategorySingleBean> data = goodsCategoryResp.getBiz().getCategory_list();
        GlideTools.setNormalImage(getContext(),goodsCategoryResp.getBiz().getBrows_category().getBanner_address(),iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty link makes a banner tap do nothing.
                if (!TextUtils.isEmpty(goodsCategoryResp.getBiz().getBrows_category().getBanner_link()))
                    JumpActTool.jumpActivity(getActivity(),CommonH5Activity.class,"key_common_h5_url",goodsCategoryResp.getBiz().getBrows_category().getBanner_link());
            }
        });
        // A null or empty sub-category list leaves the grid showing the previous category's items.
        if (data != null && data.size() > 0) {
            singleBeans.clear();
            singleBeans.addAll(data);
            goodsCategoryItemAdapter.updateList(singleBeans);
        }
    }
}
