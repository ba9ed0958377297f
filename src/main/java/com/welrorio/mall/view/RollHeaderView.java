/*
 * Shows an auto-rolling image banner: a ViewPager with an almost endless page count maps each page
 * to an image by position % count, with a row of dots marking the current image. Either
 * setImageUrlData or setImgUrlData stores the URL list, sets the pager's height, rebuilds the
 * dots, installs a fresh adapter, jumps to a high start item and starts rolling. AutoRollRunnable
 * advances one page every 3 seconds on the Handler, and touching a page pauses it. onPageSelected
 * moves the dot highlight. A quick tap without movement reports the image index to
 * HeaderViewClickListener. Detaching from the window stops the rolling.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.welrorio.mall.R;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.tools.UITools;

import java.util.ArrayList;
import java.util.List;

public class RollHeaderView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * These two values are only compared with each other: NORMAL_FLAG records that rolling was on
     * when a touch began.
     */
    private static final int NORMAL_FLAG = 290;
    private static final int DEFAULT_FLAG = 291;
    private static final String TAG = "RollHeaderView";

    //引导圆点集合
    private List<ImageView> dotList = null;
    //viewPager，引导圆点布局
    private ViewPager mViewPager;
    private LinearLayout mDotLl;
    //viewPager 广告条目数量
    private int count;
    //viewPager 适配类对象
    private MyAdapter mAdapter = null;
    //主线程handler对象
    private Handler mHandler = null;
    //自动轮播的任务
    private AutoRollRunnable mAutoRollRunnable = null;
    //自动轮播启停标识
    private int currentFlag = DEFAULT_FLAG;
    //前一个高亮引导圆点
    private int prePosition = 0;
    //轮播控件点击回调接口
    private HeaderViewClickListener headerViewClickListener;
    //图片地址
    private List<String> urls;
    private Context mContext;


    public void setOnHeaderViewClickListener(HeaderViewClickListener headerViewClickListener){
        this.headerViewClickListener = headerViewClickListener;
    }


    public RollHeaderView(Context context) {
        this(context, null);
    }

    public RollHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must come first, because initListener registers on mViewPager; initData creates the
     * Handler and runnable that startRoll uses.
     */
    public RollHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_rollheaderview, this);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mDotLl = (LinearLayout) findViewById(R.id.ll_dot);
    }

    private void initData() {
        dotList = new ArrayList<>();
        mAutoRollRunnable = new AutoRollRunnable();
        // Handler() attaches to the Looper of the constructing thread, so the roll steps run on
        // the thread that built the view.
        mHandler = new Handler();
        mAdapter = new MyAdapter();
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 设置轮播图数据
     * @param urlList
     * @param isShowBottom 是否显示引导圆点
     */
    public void setImageUrlData(List<String> urlList, boolean isShowBottom) {
        // A null list returns at once and leaves every existing state unchanged.
        if (urlList == null) {
            new NullPointerException("RollHeaderView setImgUrlData param urlList is null");
            return;
        }

        urls = urlList;

        if (urls != null && !urls.isEmpty()) {
            // Only the first image is loaded here, to size the banner; the pages load their own
            // images later.
            Glide.with(mContext)
                    .load(urls.get(0))
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    int imgWidth = resource.getWidth();
                    int imgHeight = resource.getHeight();

                    int phoneWidth = PhoneUtil.getScreenWidth(mContext);
                    int phoneHeight = PhoneUtil.getScreenHeight(mContext);

                    if (imgHeight > 0 && imgWidth > 0) {

                        // For example, a 750x300 image on a 1080-pixel-wide screen gives 300 *
                        // 1080 / 750 = 432.
                        int needHeight = imgHeight * phoneWidth / imgWidth;


                        ViewGroup.LayoutParams layoutParams = mViewPager
                                .getLayoutParams();

                        // This cast requires the pager's parent in view_rollheaderview to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                        // The pager height is set to a fixed 150 dp, whatever the image size; the
                        // computed value is only logged.
                        lp.height = UITools.dip2px(mContext,150);


                        LogUtil.i("needHeight ... " + needHeight);
                    }
                }
            });



            count = urls.size();
            // Old dots are cleared before new ones are built, so the dot count always equals the
            // current list size.
            dotList.clear();
            mDotLl.removeAllViews();
            // The new dots start with the first one highlighted.
            prePosition = 0;

            // One params object is shared by all dots, so they all get the same 5 dp right margin.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < urls.size(); i++) {
                ImageView mDotImg = new ImageView(mContext);
                if (i == 0) {
                    mDotImg.setBackgroundResource(R.mipmap.lead_dian_check);
                } else {
                    mDotImg.setBackgroundResource(R.mipmap.lead_dian_normal);
                }
                linearParams.setMargins(0, 0, UITools.dip2px(mContext,5), 0);
                mDotImg.setLayoutParams(linearParams);
                mDotLl.addView(mDotImg);
                dotList.add(mDotImg);
            }
        }
        if (isShowBottom) {
            mDotLl.setVisibility(View.VISIBLE);
        } else {
            mDotLl.setVisibility(View.GONE);
        }
        // A new adapter makes the pager ask again for count and pages from the new urls; the old
        // adapter's recycled views are dropped.
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        // Starting far from zero leaves room to swipe backwards. With 3 images the start item is
        // 10003, which shows image 10003 % 3 = 1.
        mViewPager.setCurrentItem(urls.size()+10000);
        // start does nothing if rolling is already on, so calling this again does not schedule a
        // second loop.
        startRoll();
    }



    /**
     * 设置轮播图数据
     *
     * @param urlList      地址
     * @param isShowBottom 是否显示底部引导小圆点
     */
    public void setImgUrlData(List<String> urlList, int width, int height, boolean isShowBottom) {
        if (urlList == null) {
            new NullPointerException("RollHeaderView setImgUrlData param urlList is null");
            return;
        }
        urls = urlList;

        int selfWidth = PhoneUtil.getScreenWidth(mContext);
        int selfHeight = PhoneUtil.getScreenHeight(mContext);

        LogUtil.i("width ... " + selfWidth + "  height ... " + selfHeight);

        // Here the caller gives the image size, so the height is computed at once without loading
        // an image.
        if (selfWidth > 0 && selfHeight > 0) {

            // For example, width 750, height 300 and a 1080-pixel screen give a pager height of
            // 432; a width of 0 makes this integer division throw.
            int needHeight = height * selfWidth / width;

            ViewGroup.LayoutParams layoutParams = mViewPager
                    .getLayoutParams();

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            lp.height = needHeight;

        }


        // With an empty list, the dots and count from the previous call stay in place.
        if (urls.size() > 0) {
            count = urls.size();
            dotList.clear();
            mDotLl.removeAllViews();
            // The new dots start with the first one highlighted.
            prePosition = 0;

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < urls.size(); i++) {
                ImageView mDotImg = new ImageView(mContext);
                if (i == 0) {
                    mDotImg.setBackgroundResource(R.mipmap.lead_dian_check);
                } else {
                    mDotImg.setBackgroundResource(R.mipmap.lead_dian_normal);
                }
                linearParams.setMargins(0, 0, UITools.dip2px(mContext,5), 0);
                mDotImg.setLayoutParams(linearParams);
                mDotLl.addView(mDotImg);
                dotList.add(mDotImg);
            }
        }
        if (isShowBottom) {
            mDotLl.setVisibility(View.VISIBLE);
        } else {
            mDotLl.setVisibility(View.GONE);
        }
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(urls.size()+10000);
        startRoll();
    }


    /**
     * 开启轮播
     */
    public void startRoll() {
        mAutoRollRunnable.start();
    }

    /**
     * 关闭轮播
     */
    public void stopRoll() {
        mAutoRollRunnable.stop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page position is reduced by the dot count; for example, with 3 dots, position 10004
        // highlights dot 10004 % 3 = 2, and that index becomes prePosition.
        dotList.get(prePosition).setBackgroundResource(R.mipmap.lead_dian_normal);
        dotList.get(position % dotList.size()).setBackgroundResource(R.mipmap.lead_dian_check);
        prePosition = position % dotList.size();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * viewPager 适配类
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Holds ImageViews that destroyItem has removed, so instantiateItem can reuse them instead
         * of inflating new ones.
         */
        private List<ImageView> imgCache = new ArrayList<ImageView>();

        @Override
        public int getCount() {
            // Effectively endless. The real image index is position % count. No images, no pages.
            return urls.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }



        /**
         * 处理轮播页面点击，
         * 向页面中添加图片，动态添加
         * 页面点击事件，含滑动
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView mImageView;
            // A recycled view is reused first; a new one is inflated only when the cache is empty.
            if (imgCache.size() > 0) {
                mImageView = imgCache.remove(0);
            } else {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_rollviewpager_item, null);
                mImageView = (ImageView) layout.findViewById(R.id.iv_rollviewpager_item);
            }

            // A reused view gets a new listener, which replaces the old one, so the captured
            // position always matches the page.
            mImageView.setOnTouchListener(new OnTouchListener() {
                private int downX = 0;
                private long downTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Rolling pauses while a finger is down and resumes on ACTION_UP. Whether
                            // it was on is kept, so a cancelled gesture turns it back on.
                            currentFlag = mAutoRollRunnable.isRunning ? NORMAL_FLAG : DEFAULT_FLAG;
                            mAutoRollRunnable.stop();
                            downX = (int) v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            mAutoRollRunnable.start();
                            int upX = (int) v.getX();
                            long time = System.currentTimeMillis();
                            // A tap means the page view's x did not change, so the page did not
                            // slide, and the press lasted under 500 ms.
                            if (downX == upX && time - downTime < 500 && headerViewClickListener != null) {
                                // position % count turns the page position into the image index,
                                // for example 10005 % 3 = 0 with 3 images.
                                headerViewClickListener.HeaderViewClick(position%count);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            if (currentFlag == NORMAL_FLAG) {
                                mAutoRollRunnable.start();
                            }
                            break;
                    }
                    // Returning true consumes the whole gesture, so the listener receives the
                    // MOVE, UP and CANCEL events that follow.
                    return true;
                }
            });
           // Pages at positions that differ by a multiple of count show the same URL.
           GlideTools.setNormalImage(mContext,urls.get(position % count),mImageView);
            container.addView(mImageView);
            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof ImageView) {
                ImageView img = (ImageView) object;
                container.removeView(img);
                // Removed pages go back into the cache for the next instantiateItem.
                imgCache.add(img);
            }
        }
    }


    private class AutoRollRunnable implements Runnable {
        boolean isRunning = false;

        /**
         * Removing any pending post before posting keeps at most one step scheduled.
         */
        public void start() {
            if (!isRunning) {
                isRunning = true;
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 3 * 1000);
            }
        }

        public void stop() {
            if (isRunning) {
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }

        /**
         * 切换轮播的页面，切换下一页
         */
        @Override
        public void run() {
            // When stopped, it returns without reposting, which ends the loop.
            if (!isRunning) {
                return;
            }
            // Moving to the next item triggers onPageSelected, which moves the dot highlight.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            // Reposting after each step makes the 3-second loop, which lasts until stop clears
            // isRunning.
            mHandler.postDelayed(this, 3 * 1000);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Rolling stops when the view is detached; nothing here restarts it on reattach, so
        // startRoll must be called again.
        stopRoll();
    }


    public interface HeaderViewClickListener{
        /**
         * position is the image index, from 0 to count-1, not the pager position.
         */
        void HeaderViewClick(int position);
    }
}
