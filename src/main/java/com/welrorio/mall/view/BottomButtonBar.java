/*
 * Bottom navigation bar with four tabs: mall, credit, shopping cart and info. The constructor only
 * inflates the layout. createView must be called next to look up the tabs, hook their clicks and
 * hide the cart badge. The other methods use the fields it fills, so calling them before
 * createView fails. Tab taps go to a single BottomButtonClickListener, while highlighting is set
 * from outside through setLightByPosition or the set...Light methods. The credit tab is shown only
 * when MallApplication.IsShowCredit is 1.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.tools.UITools;

import java.util.ArrayList;
import java.util.List;

public class BottomButtonBar extends LinearLayout implements View.OnClickListener {

	CheckedTextView ctvMall;
	CheckedTextView ctvCredit;
	CheckedTextView ctvShopping;
	CheckedTextView ctvInfo;
	TextView tvMall;
	TextView tvCredit;
	TextView tvShopping;
	TextView tvInfo;
	TextView tvRedCircle;
	RelativeLayout rlMall;
	RelativeLayout rlCredit;
	RelativeLayout rlShopping;
	RelativeLayout rlInfo;
	RelativeLayout rlRedCircle;
	private Context context;
	/**
	 * The single receiver of tab taps; while it is null, taps are ignored.
	 */
	BottomButtonClickListener bottomBottonButtonClickListener;
	List<ClickPositionListener> listeners = new ArrayList<ClickPositionListener>();
	ClickPositionListener clickPositionListener;

	/**
	 * The other two constructors both end here, passing null attributes or a default style of 0.
	 */
	public BottomButtonBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_bottom_button, this, true);
		
	}

	public BottomButtonBar(Context context) {
		this(context, null);
	}

	public BottomButtonBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void createView() {
		rlRedCircle = (RelativeLayout) this.findViewById(R.id.rl_red_circle);
		tvRedCircle = (TextView) this.findViewById(R.id.tv_red_circle);
		// The badge starts hidden until showShoppingRedCircle is called.
		rlRedCircle.setVisibility(View.GONE);

		rlMall = (RelativeLayout) this.findViewById(R.id.rl_mall);
		rlCredit = (RelativeLayout) this.findViewById(R.id.rl_credit);
		rlShopping = (RelativeLayout) this.findViewById(R.id.rl_shopping_cart);
		rlInfo = (RelativeLayout) this.findViewById(R.id.rl_info);

		ctvMall = (CheckedTextView) this.findViewById(R.id.ctv_mall);
		ctvCredit = (CheckedTextView) this.findViewById(R.id.ctv_credit);
		ctvShopping = (CheckedTextView) this.findViewById(R.id.ctv_shopping);
		ctvInfo = (CheckedTextView) this.findViewById(R.id.ctv_info);

		tvMall = (TextView) this.findViewById(R.id.tv_mall);
		tvCredit = (TextView) this.findViewById(R.id.tv_credit);
		tvShopping = (TextView) this.findViewById(R.id.tv_shopping);
		tvInfo = (TextView) this.findViewById(R.id.tv_info);

		rlMall.setOnClickListener(this);
		rlCredit.setOnClickListener(this);
		rlShopping.setOnClickListener(this);
		rlInfo.setOnClickListener(this);

		// Any value other than 1 hides the credit tab, leaving three visible tabs, but its click
		// handler stays attached.
		if(MallApplication.IsShowCredit == 1){
			rlCredit.setVisibility(View.VISIBLE);
		}else {
			rlCredit.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Positions 0 to 3 map to mall, credit, shopping cart and info. Any other value, such as -1 or
	 * 4, falls back to mall.
	 */
	public void setLightByPosition(int position){
		switch (position) {
		case 0:
			setMallLight();
			break;
		case 1:
			setCreditLight();
			break;
		case 2:
			setShoppingLight();
			break;
		case 3:
			setInfoLight();
			break;
		default:
			setMallLight();
			break;
		}
	}

	/**
	 * Each highlighter sets the checked state of all four tabs and recolors all four labels, so
	 * the previously lit tab is cleared without being tracked. The chosen label gets one color and
	 * the other three share a second color.
	 */
	public void setShoppingLight() {
		ctvShopping.setChecked(true);
		ctvMall.setChecked(false);
		ctvCredit.setChecked(false);
		ctvInfo.setChecked(false);

		tvShopping.setTextColor(Color.parseColor("#F15359"));
		tvMall.setTextColor(Color.parseColor("#2C2D2F"));
		tvCredit.setTextColor(Color.parseColor("#2C2D2F"));
		tvInfo.setTextColor(Color.parseColor("#2C2D2F"));
	}

	public void setMallLight() {
		ctvShopping.setChecked(false);
		ctvMall.setChecked(true);
		ctvCredit.setChecked(false);
		ctvInfo.setChecked(false);

		tvShopping.setTextColor(Color.parseColor("#2C2D2F"));
		tvMall.setTextColor(Color.parseColor("#F15359"));
		tvCredit.setTextColor(Color.parseColor("#2C2D2F"));
		tvInfo.setTextColor(Color.parseColor("#2C2D2F"));
	}

	public void setCreditLight() {
		ctvShopping.setChecked(false);
		ctvMall.setChecked(false);
		ctvCredit.setChecked(true);
		ctvInfo.setChecked(false);

		tvShopping.setTextColor(Color.parseColor("#2C2D2F"));
		tvMall.setTextColor(Color.parseColor("#2C2D2F"));
		tvCredit.setTextColor(Color.parseColor("#F15359"));
		tvInfo.setTextColor(Color.parseColor("#2C2D2F"));
	}

	public void setInfoLight() {
		ctvShopping.setChecked(false);
		ctvMall.setChecked(false);
		ctvCredit.setChecked(false);
		ctvInfo.setChecked(true);

		tvShopping.setTextColor(Color.parseColor("#2C2D2F"));
		tvMall.setTextColor(Color.parseColor("#2C2D2F"));
		tvCredit.setTextColor(Color.parseColor("#2C2D2F"));
		tvInfo.setTextColor(Color.parseColor("#F15359"));
	}

	/**
	 * 接口 底部导航栏的四个按钮的点击控制
	 */
	public interface BottomButtonClickListener {
		void clickMall();

		void clickCredit();

		void clickShopping();

		void clickInfo();
	}

	/**
	 * 接口，用于获取当前点击的区域
	 */
	public interface ClickPositionListener {
		void getCurrentPosition(int index, Object obj);
	}

	@Override
	public void onClick(View arg0) {
		// Hiding the credit tab does not change this mapping. Each id reaches its listener method
		// only when a listener has been set.
		switch (arg0.getId()) {
		case R.id.rl_mall:// 首页
			if (bottomBottonButtonClickListener != null) {
				bottomBottonButtonClickListener.clickMall();
			}
			break;
		case R.id.rl_credit:// 信用
			if (bottomBottonButtonClickListener != null) {
				bottomBottonButtonClickListener.clickCredit();
			}
			break;
		case R.id.rl_shopping_cart:// 购物车
			if (bottomBottonButtonClickListener != null) {
				bottomBottonButtonClickListener.clickShopping();
			}
			break;
		case R.id.rl_info:// 我的
			if (bottomBottonButtonClickListener != null) {
				bottomBottonButtonClickListener.clickInfo();
			}
			break;

		default:
			break;
		}
	}

	// 设置底部按钮点击的监听
	public void setBottomButonClickListener(
			BottomButtonClickListener bottomBottonButtonClickListener) {
		this.bottomBottonButtonClickListener = bottomBottonButtonClickListener;
	}

	public ClickPositionListener getClickPositionListener() {
		return clickPositionListener;
	}

	public void setClickPositionListener(
			ClickPositionListener clickPositionListener) {
		this.clickPositionListener = clickPositionListener;
	}

    public void showShoppingRedCircle(String count){
        rlRedCircle.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlRedCircle.getLayoutParams();
        // The count is compared as a string. Exactly "0" shows a 12 dp dot with no text. Anything
        // else, such as "3" or "99+", shows a 16 dp circle carrying the count. The existing layout
        // params object is changed in place.
        if("0".equals(count)) {
            params.width = UITools.dip2px(context, 12);
            params.height = UITools.dip2px(context, 12);
            tvRedCircle.setText("");
        }
        else {
            params.width = UITools.dip2px(context, 16);
            params.height = UITools.dip2px(context, 16);
            tvRedCircle.setText(count);
        }
    }

    /**
     * Hides the badge without resetting its size or text; the next showShoppingRedCircle call sets
     * both again.
     */
    public void hideShoppingRedCircld() {
        rlRedCircle.setVisibility(View.GONE);
    }

}
