/*
 * Draws the login and register words side by side, with the selected word in red and underlined
 * and the other in black. Each onDraw measures both strings into fields that onTouch uses for hit
 * tests, so a touch before the first draw sees zero sizes. A press on the word that is not
 * selected calls the callback, switches lightArea and redraws. onDraw also sizes the view to the
 * measured text through LinearLayout.LayoutParams.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.tools.UITools;

public class LoginAndRegisterButton extends View implements View.OnTouchListener{

    /**
     * These are the only values lightArea takes, and they are only compared for equality.
     */
    public static final int LIGHT_LOGIN     = 0x123;
    public static final int LIGHT_REGISTER  = 0x122;

    private Context context;

    private Paint   textRed;
    private Paint   textBlack;
    private Paint   linePaint;

    /**
     * These sizes are written in onDraw and read by onTouch to decide which word was pressed.
     */
    private int loginWidth;//登录文本长度
    private int loginHeight; //登录文本高度
    private int registerWidth;//注册文本长度
    private int registerHeight;//注册文本高度
    private int     distance;//两文字间的间距
    private int     lineMarginTop;//文字与下划线的距离
    private int     offset_x;//下划线针对文字居中的偏移量

    private int  lightArea = LIGHT_LOGIN;

    private OnClickCallBack onClickCallBack;

    public interface OnClickCallBack{
        void onClickLogin();
        void onClickRegister();
    }

    public LoginAndRegisterButton(Context context) {
        this(context, null);
    }

    public LoginAndRegisterButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginAndRegisterButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textRed = new Paint();
        textRed.setAntiAlias(true);
        textRed.setColor(ContextCompat.getColor(context, R.color.common_text_red_color));
        textRed.setTextSize(UITools.dip2px(context, 20));

        textBlack = new Paint();
        textBlack.setAntiAlias(true);
        textBlack.setColor(ContextCompat.getColor(context, R.color.common_black_text_color));
        textBlack.setTextSize(UITools.dip2px(context, 20));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(UITools.dip2px(context, 2));
        linePaint.setColor(ContextCompat.getColor(context, R.color.common_text_red_color));

        distance        = UITools.dip2px(context, 50);
        lineMarginTop   = UITools.dip2px(context, 8);
        offset_x        = UITools.dip2px(context, 2);

        // The view listens to its own touches, so a press is handled in onTouch rather than
        // through a normal click listener.
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String login    = Tools.getStringByResouceId(R.string.login_text);
        String register = Tools.getStringByResouceId(R.string.register_text);

        Rect rectLogin  = new Rect();
        // Both text paints have the same text size, so measuring with one paint gives bounds that
        // match the word drawn in either color.
        textRed.getTextBounds(login, 0, login.length(), rectLogin);
        loginWidth  = rectLogin.width();
        loginHeight = rectLogin.height();

        Rect rectRegister = new Rect();
        textBlack.getTextBounds(register, 0, register.length(), rectRegister);
        registerWidth   = rectRegister.width();
        registerHeight  = rectRegister.height();

        if(lightArea == LIGHT_LOGIN) {
            // The y value passed is the baseline, so using the text height as the baseline places
            // the glyphs just below the top edge.
            canvas.drawText(login, 0, loginHeight, textRed);
            canvas.drawLine(offset_x, loginHeight + lineMarginTop, loginWidth, loginHeight + lineMarginTop, linePaint);
            // The register word starts at loginWidth + distance, the same x value that onTouch
            // uses as the start of the register hit area.
            canvas.drawText(register, loginWidth + distance, registerHeight, textBlack);
        }else {
            canvas.drawText(login, 0, loginHeight, textBlack);
            canvas.drawText(register, loginWidth + distance, registerHeight, textRed);
            canvas.drawLine(offset_x + loginWidth + distance, registerHeight + lineMarginTop, loginWidth + distance + registerWidth, registerHeight + lineMarginTop, linePaint);
        }

        // With loginWidth 80, registerWidth 80, heights 30 and 28, distance 150, lineMarginTop 24
        // and an extra 9 (all in px), the view becomes 310 by 63.
        int height = loginHeight >= registerHeight ? loginHeight : registerHeight;
        setLayoutParams(new LinearLayout.LayoutParams(loginWidth + distance + registerWidth, height + lineMarginTop + UITools.dip2px(context, 3)));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float  x = event.getX();
                float  y = event.getY();
                // The login area is x in (0, loginWidth] and y in (0, loginHeight +
                // lineMarginTop]. Pressing the word already selected breaks out of the switch,
                // which skips invalidate and leaves result false.
                if(x > 0 && x <= loginWidth && y > 0 && y <= loginHeight + lineMarginTop) {
                    if(lightArea == LIGHT_LOGIN)
                        break;

                    if(onClickCallBack != null)
                        onClickCallBack.onClickLogin();
                    lightArea = LIGHT_LOGIN;
                }

                // In the example above, x from 231 to 310 hits register. A press between the words
                // matches neither area but still reaches invalidate and returns true.
                if(x > loginWidth + distance && x <= loginWidth + distance +registerWidth && y > 0 && y <= registerHeight + lineMarginTop) {
                    if(lightArea == LIGHT_REGISTER)
                        break;

                    if(onClickCallBack != null)
                        onClickCallBack.onClickRegister();
                    lightArea = LIGHT_REGISTER;
                }
                v.invalidate();
                // falls through: a handled press consumes the event
            default:
                // Returning true here keeps the rest of the gesture coming to this view. Returning
                // false on ACTION_DOWN, as the early break does, makes Android send no more events
                // for that gesture.
                result = true;
                break;
        }
        return result;
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    /**
     * null is allowed, because onTouch checks for it before each call.
     */
    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }
}
