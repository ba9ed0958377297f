/*
 * Lays out its children left to right in rows with a fixed 10 px gap, and starts a new row when
 * the running width reaches the available width. onMeasure and onLayout apply the same wrap rule,
 * so the measured height matches the rows actually placed. Children added through the one-argument
 * addView are indexed by ID, and their taps are forwarded to the registered OnClickCallBack.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyAutoLayout extends ViewGroup implements View.OnClickListener {

    private static final String TAG = "MyAutoLayout";

    /**
     * Maps each child ID to its view. A duplicate ID overwrites the earlier entry, and children
     * without an ID all share the key View.NO_ID.
     */
    private SparseArray<TextView> sparseArray;

    private static final int VIEW_MARGIN = 10;

    private OnClickCallBack onClickCallBack;

    public interface OnClickCallBack {
        void clickCallBack(View view);
    }

    public MyAutoLayout(Context context) {
        super(context);
        sparseArray = new SparseArray<>();
    }

    public MyAutoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sparseArray = new SparseArray<>();
    }

    public MyAutoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sparseArray = new SparseArray<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft();
        int lineNum = 1;
        int lineWidth = 0;
        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            lineWidth += view.getMeasuredWidth() + VIEW_MARGIN;
            // This ends as the last child's height, and every row is given that height plus the
            // gap. Three rows of 40 px children measure (40 + 10) * 3 = 150.
            maxHeight = view.getMeasuredHeight();

            // With a width of 300 and children 100 wide, the running widths are 110, 220 and 330.
            // The third child wraps, and the counter restarts at its width plus the margin, as in
            // onLayout.
            if (lineWidth >= width) {
                lineNum++;
                lineWidth = view.getMeasuredWidth() + VIEW_MARGIN;
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((maxHeight + VIEW_MARGIN) *
                lineNum, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = getPaddingLeft();

        // m counts the wrapped rows. Each child's own height spaces the rows, so the rows line up
        // only when all children share one height.
        int m = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            left += width + VIEW_MARGIN;

            // top holds the child's bottom edge, in this view's own coordinates. Row m ends at 10 +
            // height + m * (height + 10). A row wraps where onMeasure wraps it.
            int top = m * (height + VIEW_MARGIN) + VIEW_MARGIN + height;
            if (left >= r - l) {
                left = width + VIEW_MARGIN + getPaddingLeft();
                m++;
                top = m * (height + VIEW_MARGIN) + VIEW_MARGIN + height;
            }
            // After the advance, left is the child's right edge, so the child spans from left -
            // width to left.
            view.layout(left - width, top - height, left, top);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // The cast requires every child added this way to be a TextView. Children added through
        // other addView overloads are neither indexed nor given this click listener.
        sparseArray.put(child.getId(), (TextView) child);
        child.setOnClickListener(this);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        sparseArray.clear();
    }

    @Override
    public void onClick(View v) {
        if (onClickCallBack != null) {
            onClickCallBack.clickCallBack(v);
        }
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }
}
