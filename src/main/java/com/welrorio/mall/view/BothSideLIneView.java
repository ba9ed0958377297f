/*
 * Draws a horizontal rule with a label centred on it. onMeasure measures the label with the text
 * paint and sets the view height from it. onDraw then uses those stored sizes to draw a line on
 * each side, with a gap and the label between them. The label comes from the first styled
 * attribute and falls back to a string resource when empty. onDraw relies on textWidth and height
 * having been set by an earlier measure pass.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.Tools;

/**
 * 两边有线，中间有字的线
 */
public class BothSideLIneView extends View {

    private Paint linePaint, textPaint;
    private String currentText;
    /**
     * All sizes are in pixels; textWidth, textHeight and height are filled in by onMeasure.
     */
    private int lineWidth, textSize, space, height, textWidth, textHeight;

    public BothSideLIneView(Context context) {
        this(context, null);
    }

    public BothSideLIneView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BothSideLIneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BothSideLineText);
        currentText = typedArray.getString(0);
        typedArray.recycle();

        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        //线的画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);//抗锯齿
        lineWidth = (int) context.getResources().getDimension(R.dimen.both_side_line_width);
        linePaint.setColor(ContextCompat.getColor(context, R.color.pay_main_line_color));
        linePaint.setStrokeWidth(lineWidth);

        //字的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);//抗锯齿
        textSize = (int) context.getResources().getDimension(R.dimen.both_side_text_size);
        textPaint.setColor(ContextCompat.getColor(context, R.color.pay_main_text_color));
        textPaint.setTextSize(textSize);

        space = (int) context.getResources().getDimension(R.dimen.both_side_space);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This repeats the fallback in onMeasure, so drawing never receives null text.
        if(TextUtils.isEmpty(currentText)) currentText = Tools.getStringByResouceId(R.string.common_more);

        int width = getWidth();

        LogUtil.i("width ... " + width + "   textWidth ... " + textWidth +
                "   textHeight ... " + textHeight);

        //画线
        canvas.drawLine(0, height/2, (width/2 - textWidth/2 - space), height/2, linePaint);
        canvas.drawLine((width/2 + textWidth/2 + space), height/2, width, height/2, linePaint);

        //画字
        float x = (width/2 - textWidth/2);
        // Example: with textHeight 30, height is 50, so the lines sit at y 25 and the text
        // baseline at y 35.
        float y = height/2 + 10;
        canvas.drawText(currentText, x, y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //设置线条宽度、高度
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if(TextUtils.isEmpty(currentText)) currentText = Tools.getStringByResouceId(R.string.common_more);

        Rect rect = new Rect();
        textPaint.getTextBounds(currentText, 0, currentText.length(), rect);

        textWidth = rect.width();
        textHeight = rect.height();

        height = textHeight + 20;

        setMeasuredDimension(width, height);

        LogUtil.i("onMeasure : width ... " + width + "   height ... " + textHeight);
    }
}
