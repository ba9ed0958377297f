/*
 * Draws a vertical timeline in the left margin of a RecyclerView and treats adapter position 0 as
 * an undecorated header. getItemOffsets shifts every later row right to make room. onDraw paints
 * that strip with a dot for each row and line segments joining the dots; the row at position 1
 * gets a green dot and the others gray. lastPosition must hold the adapter position of the final
 * row so that row draws no segment below its dot, and setLastPosition updates it when the data
 * changes.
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
import com.welrorio.mall.tools.UITools;

public class LogisticsInfoItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Paint linePaint, greenPaint, grayPaint, bgPaint;

    /*
     * 右边偏移的距离
     * */
    private int left_padding;
    private int radius;
    private int topLine;
    private int lastPosition;
    private int leftDistance;
    private int lineStroke;

    public LogisticsInfoItemDecoration(Context context, int lastPosition) {
        this.context = context;
        this.lastPosition = lastPosition;
        // All sizes are converted to pixels once here: three fixed dp values and two dimension
        // resources.
        left_padding = (int) context.getResources().getDimension(R.dimen.logistics_info_right_offset);
        radius = (int) context.getResources().getDimension(R.dimen.logistics_info_circle_radius);
        topLine = UITools.dip2px(context, 20);
        leftDistance = UITools.dip2px(context, 16);
        lineStroke = UITools.dip2px(context, 1);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineStroke);
        linePaint.setColor(ContextCompat.getColor(context, R.color.logistics_info_gray_line));

        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(ContextCompat.getColor(context, R.color.logistics_info_green_text));

        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(ContextCompat.getColor(context, R.color.common_hint_text_color));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.logistics_info_item_bg));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition > 0) {
            outRect.set(left_padding, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //得到每一个item的位置
        int childCount = parent.getChildCount();
        View child;
        int childPosition;

        float leftX, topY;
        int left, top, right, bottom;
        // The dot's center sits leftDistance + radius from the parent's left and topLine + radius
        // below each child's top. At 2x density with a radius of 8 px, that is x = 40 and y = top
        // + 48. The lower segment then starts at top + topLine + 2 * radius = top + 56, the dot's
        // bottom edge.
        leftX = leftDistance + radius;
        topY = topLine + radius;

        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == 0) {
                continue;
            }

            //绘制item左侧的背景
            left = parent.getPaddingLeft();
            top = child.getTop();
            right = child.getLeft();
            bottom = child.getBottom() + parent.getPaddingBottom();
            c.drawRect(left, top, right, bottom, bgPaint);

            // Position 1 is tested before lastPosition, so when it is also the last row it still
            // gets a green dot and a lower segment. childCount counts only attached children,
            // header included. With just the header and one row on screen, no lines are drawn and
            // no row other than position 1 draws a dot.
            if (childPosition == 1) {
                c.drawCircle(leftX, topY + child.getTop(), radius, greenPaint);
                if (childCount > 2) {
                    c.drawLine(leftX, child.getTop() + topLine + 2 * radius, leftX, child.getBottom() + parent
                            .getPaddingBottom(), linePaint);
                }
            } else if (childPosition == lastPosition) {
                // The last row gets only the segment from its top down to the space above its dot,
                // which joins the line of the row above.
                if (childCount > 2) {
                    c.drawCircle(leftX, topY + child.getTop(), radius, grayPaint);
                    c.drawLine(leftX, child.getTop(), leftX, child.getTop() + topLine, linePaint);
                }
            } else {
                if (childCount > 2) {
                    c.drawCircle(leftX, topY + child.getTop(), radius, grayPaint);
                    c.drawLine(leftX, child.getTop() + topLine + 2 * radius, leftX, child.getBottom() + parent
                            .getPaddingBottom(), linePaint);
                    c.drawLine(leftX, child.getTop(), leftX, child.getTop() + topLine, linePaint);
                }
            }
        }
    }

    /**
     * Only stores the value, which takes effect from the next onDraw.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
