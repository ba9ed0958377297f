/*
 * Draws a circular countdown: a ring in the number color, the current value centred as text, and a
 * white arc laid over the ring that grows clockwise as the value falls from max. The maximum comes
 * from the view's first styled attribute, and currentValue starts equal to it. Callers push each
 * new value through setValue, which stores it and invalidates, so onDraw recomputes the centre and
 * repaints the circle, the number and the arc in that order.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.UITools;

public class CountDownView extends View {
    // 画笔
    private Paint numberPaint;
    private Paint roundPaint;
    // 画笔圆弧
    private Paint arcPaint;

    /**
     * Read once in the constructor; drawArc divides by it to turn the current value into an angle.
     */
    private int max; // 倒计时总时长

    private int currentValue; // 当前值
    // 中心x坐标
    private int radiusX;
    // 中心y坐标
    private int radiusY;
    private int roundRadius; // 外圆半径
    private int roundWidth; // 外圆画笔宽度

    /**
     * Shifts the number left by this many pixels beyond true centring in drawNumber.
     */
    private int offset_x;

    private int margin;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Exceptions are printed and swallowed; init runs only if reading the attributes succeeds.
        try{
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
            // Index 0 is the first attribute of the CountDownView styleable; max must be read
            // before init, because init copies it into currentValue.
            max = typedArray.getInt(0,120); //若未设置则默认120秒
            typedArray.recycle();
            init(context);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void init(Context context) {
        // 初始化数字画笔
        numberPaint = new Paint();
        numberPaint.setAntiAlias(true); // 消除锯齿
        numberPaint.setColor(ContextCompat.getColor(context,R.color.input_code_number_color)); // 画笔颜色
        numberPaint.setTextSize(UITools.dip2px(context,20));
        // 初始化外圆画笔
        roundWidth = UITools.dip2px(context,3);
        roundRadius = (int) context.getResources().getDimension(R.dimen.input_code_radius);
        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setStrokeWidth(roundWidth);
        roundPaint.setColor(ContextCompat.getColor(context,R.color.input_code_number_color));
        // 初始化圆弧画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(roundWidth);
        // White, matching the background set below, so the arc drawn over the ring hides the
        // elapsed part of the ring.
        arcPaint.setColor(ContextCompat.getColor(context,R.color.white));

        margin = UITools.dip2px(context,16);
        // 调字offset
        offset_x = UITools.dip2px(context,2);

        setBackgroundColor(ContextCompat.getColor(context,R.color.white));

        // Asks for the full size of a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        currentValue = max;
    }


                @Override
                protected void onDraw(Canvas canvas) {
                    super.onDraw(canvas);
                    // 中心坐标
                    radiusX = getWidth() / 2;
                    radiusY = getHeight() / 2;
                    // The circle is drawn first so that the arc, drawn later in drawArc, covers
                    // it.
                    canvas.drawCircle(radiusX,radiusY,roundRadius,roundPaint); // 画外圆
                    drawNumber(canvas); // 画时间
                }

                private void drawNumber(Canvas canvas) {
                    String number = String.valueOf(currentValue);
                    Rect numberRect = new Rect(); // 数字围绕矩形
                    numberPaint.getTextBounds(number,0,number.length(),numberRect);
                    int x_post = numberRect.width();
                    int y_post = numberRect.height();
                    // x centres the measured text width on radiusX and then moves it left by
                    // offset_x; y is the baseline, half the text height below centre. Example: a
                    // 40 px wide, 28 px tall number at centre (200,200) with offset 4 is drawn at
                    // (176, 214).
                    canvas.drawText(number,radiusX - x_post / 2 - offset_x, radiusY + y_post / 2, numberPaint);
                    drawArc(canvas);
                }

                private void drawArc(Canvas canvas) {
                    // canvas.drawArc() 圆弧是按照顺时针方向的
                    int sweepAngle = currentValue == max ? 0 : 360 - currentValue * 360 / max;
                    // The bounds are the ring's square around the centre; start angle 0 is the 3
                    // o'clock point, and useCenter false draws only the stroke.
                    canvas.drawArc(getWidth() / 2  - roundRadius, getHeight() / 2  - roundRadius, getWidth() / 2  + roundRadius, getHeight() / 2  + roundRadius, 0, sweepAngle, false, arcPaint);
                }
                /**
                 * Accepts any int without clamping; invalidate schedules onDraw and must be called
                 * on the UI thread.
                 */
                public void setValue(int value) {
                    this.currentValue = value;
                    invalidate();

        }
}
