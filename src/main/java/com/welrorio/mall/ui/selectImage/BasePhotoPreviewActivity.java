/*
 * Shows photos in a swipeable pager with a "current/total" label. A subclass fills photos and
 * current, then calls bindData, which installs an adapter over photos, moves to current and
 * refreshes the label. Swipes update current and the label through the page-change listener set up
 * in onCreate, so bindData must come after onCreate. Chat mode blanks the label.
 */
package com.welrorio.mall.ui.selectImage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.pojo.PhotoModel;
import com.welrorio.mall.tools.GlideTools;

import java.util.List;

/**
 * 图片预览基类：左右滑动查看 photos，标题显示 "当前/总数"
 */
public class BasePhotoPreviewActivity extends BaseActivity {
    /**
     * Filled by the subclass before bindData; the adapter reads it on every call, so a null list
     * shows zero pages.
     */
    protected List<PhotoModel> photos;
    /**
     * Zero-based index of the page on screen, kept in step by onPageSelected.
     */
    protected int current;
    private boolean isChat;
    private ViewPager viewPager;
    private TextView tvPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        viewPager = (ViewPager) findViewById(R.id.vp_photo_preview);
        tvPercent = (TextView) findViewById(R.id.tv_percent);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updatePercent();
            }
        });
    }

    /** 聊天中的图片不显示页码 */
    protected void setIs_Chat(boolean isChat) {
        this.isChat = isChat;
    }

    protected void updatePercent() {
        // The label is empty in chat mode or while photos is null; otherwise it is one-based, e.g.
        // current 0 of 3 photos reads 1/3.
        tvPercent.setText(isChat || photos == null ? "" : (current + 1) + "/" + photos.size());
    }

    /**
     * The chat flag is stored before the adapter is set, so the updatePercent at the end already
     * honours it.
     */
    protected void bindData(boolean isChat) {
        setIs_Chat(isChat);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos == null ? 0 : photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // Each page gets a new ImageView loading the original path, and destroyItem
                // removes it, so page views are never reused.
                GlideTools.setNormalImage(container.getContext(), photos.get(position).getOriginalPath(), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The move comes after setAdapter so the pager knows the count. When current is 0 the
        // pager is already on that page, so the label is set directly below.
        viewPager.setCurrentItem(current);
        updatePercent();
    }
}
