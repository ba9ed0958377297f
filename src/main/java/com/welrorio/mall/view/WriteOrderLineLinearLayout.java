/*
 * Draws a strip of slanted parallelograms, alternating blue and orange, over a fixed background
 * color. init loads the two paints and the base width, slant offset and gap from dimension
 * resources. onDraw takes the shape height from the current view height and tiles as many whole
 * shapes as fit. It then fills any leftover width with a clipped shape in the next color.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.LogUtil;

public class WriteOrderLineLinearLayout extends View {

    /**
     * Markers stored in currentColor to record which paint the last whole shape used; they are not
     * color values.
     */
    public static final int BLUE = 1;
    public static final int ORANGE = 2;
    private static final String TAG = "WriteOrderLineLinearLayout";
    private Context context;

    private int parallelogramWidth;//平行四边形底边的长度
    private int parallelogramHeight;//平行四边形的高
    private int lineOffset;//平行四边形上边相对底边的水平偏移
    private int distance;//每组平行四边形之间的间距

    private Paint bluePaint;
    private Paint orangePaint;

    /**
     * Kept across draws and starts at 0, which the leftover step treats the same as BLUE.
     */
    private int currentColor;

    public WriteOrderLineLinearLayout(Context context) {
        this(context,null);
    }

    public WriteOrderLineLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WriteOrderLineLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {

        setBackgroundColor(ContextCompat.getColor(context, R.color.write_order_address_bg));

        bluePaint = new Paint();
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setAntiAlias(true);
        bluePaint.setColor(ContextCompat.getColor(context, R.color.write_order_blue_line));

        orangePaint = new Paint();
        orangePaint.setStyle(Paint.Style.FILL);
        orangePaint.setAntiAlias(true);
        orangePaint.setColor(ContextCompat.getColor(context, R.color.write_order_red_line));

        parallelogramWidth = (int) context.getResources().getDimension(R.dimen.write_order_line_width);
        lineOffset = (int) context.getResources().getDimension(R.dimen.write_order_line_offset);
        distance = (int) context.getResources().getDimension(R.dimen.write_order_line_distance);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        parallelogramHeight = getHeight();
        LogUtil.i("onDraw width ... "+width);

        // One period is the base plus the slant offset plus the gap; for example, base 20, offset
        // 10 and distance 10 give 40, so a 370 px view holds 9 whole shapes.
        int oneParallel = parallelogramWidth+lineOffset;
        int startXPerPart = oneParallel + distance;
        LogUtil.i("onDraw startXPerPart ... "+startXPerPart);
        int num = width / startXPerPart;
        LogUtil.i("onDraw num ... "+num);
        for (int i = 0; i < num; i++) {
            Path path = new Path();
            // The path starts at the bottom-left corner, runs right along the base, climbs the
            // slant to the top right, runs back along the top edge and comes down to the start.
            path.moveTo(i*startXPerPart,parallelogramHeight);
            path.rLineTo(parallelogramWidth,0);
            path.rLineTo(lineOffset,-parallelogramHeight);
            path.rLineTo(-parallelogramWidth,0);
            path.rLineTo(-lineOffset,parallelogramHeight);
            if (i%2 == 0){
                currentColor = BLUE;
                canvas.drawPath(path,bluePaint);
            }else {
                currentColor = ORANGE;
                canvas.drawPath(path,orangePaint);
            }
        }
        // Continuing the example, 370 - 9*40 leaves 10 px, which is below 30 and not above 20, so
        // the leftover is the triangle (360, h), (370, h), (370, 0).
        int remainder = width - num * startXPerPart;
        if (remainder > 0){
            Path path = new Path();
            // If the remainder holds a full shape, it is drawn whole and only its gap is cut off.
            // Otherwise the shape is cut by a vertical side at the right edge, and its base stops
            // where the slanted side starts.
            if (remainder >= parallelogramWidth+lineOffset){
                path.moveTo(num*startXPerPart,  parallelogramHeight);
                path.rLineTo(parallelogramWidth,0);
                path.rLineTo(lineOffset,-parallelogramHeight);
                path.rLineTo(-parallelogramWidth,0);
                path.rLineTo(-lineOffset,parallelogramHeight);
            }else {
                path.moveTo(num*startXPerPart,  parallelogramHeight);
                path.lineTo(Math.min(width, num*startXPerPart+parallelogramWidth),parallelogramHeight);
                if (remainder > parallelogramWidth){
                    // This runs only when remainder lies strictly between parallelogramWidth and
                    // parallelogramWidth+lineOffset, so lineOffset is positive here; with base 20,
                    // offset 10 and remainder 25, the right edge meets the slant at half height.
                    path.lineTo(width,parallelogramHeight-(float)(remainder-parallelogramWidth)*parallelogramHeight/lineOffset);
                }
                path.lineTo(width,0);
                path.lineTo(num*startXPerPart+lineOffset,0);
                path.lineTo(num*startXPerPart,  parallelogramHeight);
            }
            // The leftover takes the opposite paint from the last whole shape; with 9 shapes the
            // last one is blue, so the leftover is orange.
            if (currentColor==ORANGE){
                canvas.drawPath(path,bluePaint);
            }else {
                canvas.drawPath(path,orangePaint);
            }
        }
        
    }
}
