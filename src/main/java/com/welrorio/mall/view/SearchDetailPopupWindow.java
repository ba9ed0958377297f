/*
 * Shows a side panel popup, 80% of the screen wide, that lists category names as tappable tags and
 * reports the chosen name back. The constructor inflates the layout and sets up the window. It
 * then calls initView, which builds one TextView tag per category and finds the commit and cancel
 * buttons. Only after that does it call addListener, which attaches click handling to those views.
 * Tag clicks update currentChoice and restyle every tag so that at most one shows red; commit
 * hands currentChoice to DoSearchListener, and cancel dismisses the popup.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.resp.SearchHotResp;
import com.welrorio.mall.tools.PhoneUtil;
import com.welrorio.mall.tools.UITools;

import java.util.List;

public class SearchDetailPopupWindow  extends PopupWindow {

    /**
     * Text of the selected tag; null until the first selection, and empty after the selected tag
     * is tapped a second time.
     */
    private String currentChoice;
    private Context context;
    private TextView tvCommit;
    private TextView tvCancel;
    MyAutoLayout myAutoLayout;

    /**
     * Receives currentChoice when commit is tapped; while it is unset, commit does nothing.
     */
    private DoSearchListener listener;

    public DoSearchListener getListener() {
        return listener;
    }

    public void setListener(DoSearchListener listener) {
        this.listener = listener;
    }

    private List<SearchHotResp.CategorySingle> categorySingleList;


    /**
     * Callback for the commit button; the argument is a category name, or null or empty when no
     * tag is selected.
     */
    public interface DoSearchListener{
        void doSearch(String type);
    }


    public SearchDetailPopupWindow(Context context, List<SearchHotResp.CategorySingle> categorySingle) {
        super(context);
        this.categorySingleList= categorySingle;
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_search_detail, null);
        setContentView(contentView);
        // The product is truncated to int, so a 1080 px wide screen gives an 864 px wide popup.
        setWidth((int) (PhoneUtil.getScreenWidth(context)*0.8));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimationRightFade);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes touches outside the window in the
        // interceptor; every other event returns false and goes on to normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });

        // initView has to run first because it assigns myAutoLayout, tvCommit and tvCancel, which
        // addListener dereferences.
        initView(contentView);
        addListener();
    }

    private void addListener() {
        myAutoLayout.setOnClickCallBack(new MyAutoLayout.OnClickCallBack() {
            @Override
            public void clickCallBack(View view) {
                if (categorySingleList!=null && categorySingleList.size()>0){
                    for (int i =0 ;i<categorySingleList.size();i++){
                        // Children were added in list order, so child i is the tag for category i.
                        TextView textView = (TextView) myAutoLayout.getChildAt(i);
                        // Tags get id i+1 in initView, so subtracting 1 gives the tapped tag's
                        // index; for example, id 3 gives position 2.
                        int currentPosition = view.getId()-1;
                        if (i==currentPosition) {
                            // Tapping an unselected tag makes it the selected one, and tapping the
                            // selected tag again clears currentChoice to empty. The comparison is
                            // by text, so two tags with the same name count as the same choice.
                            if (TextUtils.isEmpty(currentChoice)){
                                textView.setBackgroundResource(R.drawable.shape_search_sort_red);
                                textView.setTextColor(ContextCompat.getColor(context,R.color.common_text_red_color));
                                currentChoice= textView.getText().toString();
                            }else {
                                if (!currentChoice.equals(textView.getText().toString())){
                                    textView.setBackgroundResource(R.drawable.shape_search_sort_red);
                                    textView.setTextColor(ContextCompat.getColor(context,R.color.common_text_red_color));
                                    currentChoice= textView.getText().toString();
                                }else {
                                    textView.setBackgroundResource(R.drawable.shape_search_sort);
                                    textView.setTextColor(ContextCompat.getColor(context,R.color.common_black_text_color));
                                    currentChoice= "";
                                }
                            }
                        }else {
                            // Every other tag is reset to the unselected style, which keeps at
                            // most one tag red.
                            textView.setBackgroundResource(R.drawable.shape_search_sort);
                            textView.setTextColor(ContextCompat.getColor(context,R.color.common_black_text_color));
                        }
                    }
                }
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Commit passes the choice on but does not dismiss the popup itself.
                    listener.doSearch(currentChoice);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View contentView) {
        if (categorySingleList!=null){
            myAutoLayout = (MyAutoLayout) contentView.findViewById(R.id.my_auto_layout_search_detail);
            if (categorySingleList.size()>0){
                myAutoLayout.removeAllViews();
                for (int i = 0; i < categorySingleList.size(); i++) {
                    TextView textView = new TextView(context);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setSelected(false);
                    textView.setTextSize(12);
                    textView.setPadding(UITools.dip2px(context,16),UITools.dip2px(context,8),
                            UITools.dip2px(context,16),UITools.dip2px(context,8));
                    // The click handler maps this id back to the list index by subtracting 1.
                    textView.setId(i+1);
                    textView.setBackgroundResource(R.drawable.shape_search_sort);
                    textView.setTextColor(ContextCompat.getColor(context,R.color.common_black_text_color));
                    textView.setText(categorySingleList.get(i).getCategory_name());
                    textView.setLayoutParams(layoutParams);
                    myAutoLayout.addView(textView);
                }
            }
            tvCommit = (TextView) contentView.findViewById(R.id.tv_commit);
            tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        }
    }

    /**
     * On API 24 and later, the height becomes the space from the anchor's bottom edge to the
     * bottom of the display; for example, a 1920 px display with the anchor bottom at 300 px gives
     * 1620 px. Earlier versions keep MATCH_PARENT.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
