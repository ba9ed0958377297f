/*
 * Adds a gap below every RecyclerView item and paints it in the gray_main_bg color: getItemOffsets
 * reserves the gap, and onDraw fills that same strip.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrorio.mall.R;

/**
 * Description :在每个条目下方留出间距并用背景色填充
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap height in pixels; it is used both as the bottom offset and as the height of the painted
     * strip.
     */
    private int bottomPadding;
    private Context context;

    public SpaceItemDecoration(Context context, int bottomPadding) {
        this.context = context;
        this.bottomPadding = bottomPadding;
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.gray_main_bg));
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getChildAdapterPosition(child);
            // The strip spans the child's width, from its bottom edge down by bottomPadding; for
            // example, a bottom at 200 with padding 16 fills y from 200 to 216.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + bottomPadding, paint);

        }


    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getChildAdapterPosition(child);
            // Every item gets the same result: no offset on the left, top or right, and
            // bottomPadding below.
            outRect.set(0, 0, 0, bottomPadding);
        }
    }


}
