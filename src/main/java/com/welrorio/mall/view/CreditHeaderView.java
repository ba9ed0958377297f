/*
 * Shows a two-page header pager with a blue page and a yellow page, each with an overdue amount, a
 * description amount, a repay button and a jump area. Construction inflates the layout and both
 * pages, sets the pager height from a background bitmap, sets the adapter and then the page
 * listener. setData fills the four text fields from a credit bean, onClick routes taps by login
 * state to the login, loan or repayment screens, and onPageSelected swaps which indicator is
 * shown. startRoll and stopRoll drive an AutoRollRunnable that advances the pager every three
 * seconds through a Handler until it is stopped or the view is detached.
 */
package com.welrorio.mall.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.resp.CreditInfoResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.ui.H5.RepayH5Activity;
import com.welrorio.mall.ui.choiceRepay.ChoiceRepayActivity;
import com.welrorio.mall.ui.loginAndregister.LoginAndRegisterActivity;
import com.welrorio.mall.ui.myLoan.MyLoanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own page-change listener and as the click listener of the repay and jump views on
 * both pages.
 */
public class CreditHeaderView extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Holds the blue page at index 0 and the yellow page at index 1; the adapter, the indicator
     * switch and the roll all rely on this order.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Kept from setData for onClick; while it is null, taps on the repay buttons do nothing.
     */
    private CreditInfoResp.CreditInfoBean creditInfoBean;

    private MyPagerAdapter mAdapter = null;
    private ViewPager mViewPager;
    private LinearLayout llBlue;
    private LinearLayout llYellow;

    private Handler mHandler = null;
    private AutoRollRunnable mAutoRollRunnable = null;
    private HeaderViewClickListener headerViewClickListener;

    private Activity activity;
    private Context mContext;
    private static final String TAG = "CreditHeaderView";

    private TextView fqgPrice;
    private TextView fqgRepay,xjfqRepay;
    private RelativeLayout fqgJump,xjfqJump;
    private TextView fqgDesc,xjfqPrice,xjfqDesc;

    //定义接口
    public interface HeaderViewClickListener{
        void HeaderViewClick(int item);
    }

    public CreditHeaderView(Context context) {
        this(context,null);
    }

    public CreditHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CreditHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try{
            mContext = context;
            // The cast needs an Activity context; with any other context the ClassCastException is
            // printed and swallowed and none of the views are set up. initView must run before
            // initData, which sets the adapter on the pager that initView finds.
            activity = (Activity)context;
            initView();
            initData();
            initListener();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_credit_headerview,this);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        llBlue = (LinearLayout)findViewById(R.id.ll_show_blue);
        llYellow = (LinearLayout)findViewById(R.id.ll_show_yellow);

        // Inflated with no parent so the adapter can add it later; each page has its own tv_desc,
        // looked up within that page, so the two matching ids don't clash.
        View blue = LayoutInflater.from(mContext).inflate(R.layout.view_credit_blue,null);
        fqgPrice = (TextView)blue.findViewById(R.id.tv_fqg_price);
        fqgRepay = (TextView)blue.findViewById(R.id.tv_fqg_repay);
        fqgJump = (RelativeLayout)blue.findViewById(R.id.rl_fqg_jump);
        fqgDesc = (TextView)blue.findViewById(R.id.tv_desc);
        fqgRepay.setOnClickListener(this);
        fqgJump.setOnClickListener(this);

        View yellow = LayoutInflater.from(mContext).inflate(R.layout.view_credit_yellow,null);
        xjfqPrice = (TextView)yellow.findViewById(R.id.tv_xjfq_price);
        xjfqRepay = (TextView)yellow.findViewById(R.id.tv_xjfq_repay);
        xjfqJump = (RelativeLayout)yellow.findViewById(R.id.rl_xjfq_jump);
        xjfqDesc = (TextView)yellow.findViewById(R.id.tv_desc);
        xjfqRepay.setOnClickListener(this);
        xjfqJump.setOnClickListener(this);

        mViewList.add(blue);
        mViewList.add(yellow);

        // 初始化高度
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.credit_blue_bg);
        // The pager height becomes the bitmap's pixel height, which decodeResource scales for the
        // screen density; the cast below needs the pager to sit in a LinearLayout.
        int height = bitmap.getHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = height;
    }

    private void initData() {
        mAutoRollRunnable = new AutoRollRunnable();
        // A Handler made this way binds to the looper of the constructing thread, and the roll
        // task runs there.
        mHandler = new Handler();
        mAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(mAdapter);

        // 默认显示第一页的指示
        llBlue.setVisibility(View.VISIBLE);
        llYellow.setVisibility(View.GONE);
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 设置数据源
     *
     * @param creditInfoBean
     */
    public void setData(CreditInfoResp.CreditInfoBean creditInfoBean) {
        // A null bean shows zeros; otherwise each value becomes text by string concatenation, so a
        // null object value would read as null.
        this.creditInfoBean = creditInfoBean;
        if(creditInfoBean!=null){
            fqgPrice.setText(""+creditInfoBean.getFqg_over_repay_amount());
            xjfqPrice.setText(""+creditInfoBean.getXjfq_over_repay_amount());
            fqgDesc.setText(""+creditInfoBean.getFqg_repay_amount());
            xjfqDesc.setText(""+creditInfoBean.getXjfq_repay_amount());
        }else{
            fqgPrice.setText("0");
            xjfqPrice.setText("0");
            fqgDesc.setText("0");
            xjfqDesc.setText("0");
        }
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener headerViewClickListener) {
        this.headerViewClickListener = headerViewClickListener;
    }

    public void startRoll() {
        mAutoRollRunnable.start();
    }

    public void stopRoll() {
        mAutoRollRunnable.stop();
    }

    @Override
    public void onClick(View v) {
        // Each tap checks MallApplication.isLogin first; when logged out, every target opens the
        // login screen instead.
        switch(v.getId()){
            case R.id.tv_fqg_repay: // 分期购
                if(MallApplication.isLogin){
                    // All three checks must pass for the tap to do anything; otherwise it is
                    // ignored without feedback.
                    if(activity != null && creditInfoBean != null && (!TextUtils.isEmpty(creditInfoBean.getFqg_repay_url()))){
                        Intent intent = new Intent(activity, ChoiceRepayActivity.class);
                        // The bean's URL is appended to the H5 host. The xjfq URL below is passed
                        // as it is.
                        intent.putExtra("key_fqg_jump_h5",MallApplication.getH5Host()+creditInfoBean.getFqg_repay_url());
                        // The overdue amount is also passed, as a string.
                        intent.putExtra("key_fqg_price",creditInfoBean.getFqg_over_repay_amount()+"");
                        LogUtil.i("creditInfoBean.getFqg_repay_url() ... "+MallApplication.getH5Host()+creditInfoBean.getFqg_repay_url());
                        JumpActTool.jumpActivity(activity, intent);
                    }
                }else{
                    // 跳转到登录页面
                    JumpActTool.jumpActivity(activity, LoginAndRegisterActivity.class);
                }
                break;
            // Both jump areas open the same loan screen.
            case R.id.rl_fqg_jump:
                if(MallApplication.isLogin){
                    JumpActTool.jumpActivity(activity, MyLoanActivity.class);
                }else{
                    // 跳转到登录页面
                    JumpActTool.jumpActivity(activity, LoginAndRegisterActivity.class);
                }
                break;
            case R.id.tv_xjfq_repay:
                if(MallApplication.isLogin){
                    if(activity != null && creditInfoBean != null && (!TextUtils.isEmpty(creditInfoBean.getXjfq_repay_url()))){
                        LogUtil.i("creditInfoBean.getXjfq_repay_url() ... "+creditInfoBean.getXjfq_repay_url());
                        // Passes the unchanged URL to the helper with the key key_xjfq_repay.
                        JumpActTool.jumpActivity(activity, RepayH5Activity.class,"key_xjfq_repay",creditInfoBean.getXjfq_repay_url());
                    }
                }else{
                    // 跳转到登录页面
                    JumpActTool.jumpActivity(activity, LoginAndRegisterActivity.class);
                }
                break;
            case R.id.rl_xjfq_jump:
                if(MallApplication.isLogin){
                    JumpActTool.jumpActivity(activity, MyLoanActivity.class);
                }else{
                    // 跳转到登录页面
                    JumpActTool.jumpActivity(activity, LoginAndRegisterActivity.class);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only two pages are added, so positions other than 0 and 1 leave the indicators as they
        // are.
        if(position == 0){
            llBlue.setVisibility(View.VISIBLE);
            llYellow.setVisibility(View.GONE);
        }else if(position == 1){
            llBlue.setVisibility(View.GONE);
            llYellow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 中部滚动图片的适配器
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the position as the page key, and here it is turned back
            // into an index through its string form. Example: the yellow page's key is Integer 1,
            // whose text "1" selects mViewList.get(1).
            return view == mViewList.get(Integer.parseInt(object.toString()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are reused rather than recreated, so destroyItem has to remove a page before
            // it can be added again.
            container.addView(mViewList.get(position));
            return position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }

    /**
     * 自动滚动图片的任务
     */
    private class AutoRollRunnable implements Runnable {
        /**
         * Guards start and stop so that repeated calls don't queue extra callbacks, and makes run
         * stop reposting once it is false.
         */
        boolean isRunning = false;

        public void start() {
            if (!isRunning) {
                isRunning = true;
                // Clears any pending copy before posting, so at most one is pending after start.
                mHandler.removeCallbacks(this);
                // The first page change comes 3000 ms after start.
                mHandler.postDelayed(this, 3000);
            }
        }

        public void stop() {
            if (isRunning) {
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }

        @Override
        public void run() {
            if (isRunning) {
                // After the last page it starts again at the first.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
                // Reposts itself, giving one page change every 3000 ms while running.
                mHandler.postDelayed(this, 3000);
            }
        }
    }

    /**
     * 从窗口移除时停止自动滚动
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending callback so the Handler no longer moves the pager after detach;
        // rolling resumes only if startRoll is called again.
        stopRoll();
    }
}
