/*
 * A tab label with an underline and an optional sort arrow, configured from the TabHostView
 * styleable attributes. In the selected state the text and a 3 dp underline are red; in the
 * unselected state the text uses the normal color over a 1 dp line. When the arrow is enabled,
 * setChoice also steps a three-state sort direction and reports each transition through
 * ArrowStateChange, so a caller can re-sort when the same tab is selected again. The constructor
 * applies the initial selected state without touching the arrow state, which starts at
 * ARROW_NORMAL.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.UITools;

public class MyTabHost extends FrameLayout {

    /**
     * 标签的 三种状态  正常、上升、下降
     */
    public static final int ARROW_NORMAL = 0x1;
    public static final int ARROW_UP = 0x2;
    public static final int ARROW_DOWN = 0x3;
    private ImageView line;
    private TextView tv;
    private ImageView arrow;
    private String content;
    /**
     * Public, so writing it directly skips the UI update that setChoice performs.
     */
    public boolean isChoice;
    public boolean isShowArrow;
    /**
     * Changes only inside setChoice.
     */
    public int currentArrowState = ARROW_NORMAL;
    private Context context;
    private ArrowStateChange arrowStateChange;

    public MyTabHost(@NonNull Context context) {
        this(context, null);
    }

    public MyTabHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_tabhost, this, true);
        tv = (TextView) findViewById(R.id.tv_tab_host);
        line = (ImageView) findViewById(R.id.iv_tab_host_line);
        arrow = (ImageView) findViewById(R.id.iv_tab_host_arrow);
        //获取属性列表
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabHostView);
        // Attributes missing from the XML default to false, and content defaults to null, which
        // the TextView shows as empty text.
        isChoice = a.getBoolean(R.styleable.TabHostView_isChoice, false);
        content = a.getString(R.styleable.TabHostView_content);
        isShowArrow = a.getBoolean(R.styleable.TabHostView_isShowArrow, false);
        tv.setText(content);
        // Applies the colors and underline for the initial state without firing arrowStateChange.
        checkIsChoice();
        //是否显示 升降
        if (isShowArrow) {
            arrow.setVisibility(VISIBLE);
            arrow.setImageResource(R.mipmap.sort_arrow_normal);
        } else {
            arrow.setVisibility(GONE);
        }
        //操作完成必须调用recycle()方法
        a.recycle();
    }

    private void checkIsChoice() {
        if (isChoice) {
            //选中
            setWidgetChoice();
        } else {
            //未选中
            setWidgetNoChoice();
        }
    }

    private void setWidgetChoice() {

        tv.setTextColor(ContextCompat.getColor(context, R.color.common_text_red_color));
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.common_text_red_color));
        // A new params object is built each time so the line stays full width and pinned to the
        // bottom of its RelativeLayout parent. Only the height differs between the two states: 3
        // dp here and 1 dp when unselected.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UITools.dip2px(context, 3));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setLayoutParams(lp);
    }

    private void setWidgetNoChoice() {

        tv.setTextColor(ContextCompat.getColor(context, R.color.mall_text_color));
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.info_line_color));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UITools.dip2px(context, 1));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setLayoutParams(lp);

    }

    public boolean isChoice() {
        return isChoice;
    }

    /**
     * When selected, the arrow cycles NORMAL -> DOWN, UP -> DOWN and DOWN -> UP. The first
     * selection therefore sorts descending, and each further setChoice(true) flips the direction;
     * setChoice(false) returns it to NORMAL.
     */
    public void setChoice(boolean choice) {
        isChoice = choice;
        checkIsChoice();

        //修改选中状态时 箭头显示 升、降
        if (isShowArrow) {
            if (isChoice) {
                switch (currentArrowState) {

                    case ARROW_NORMAL:
                        //降
                        currentArrowState = ARROW_DOWN;
                        arrow.setImageResource(R.mipmap.sort_arrow_down);
                        if (arrowStateChange != null) {
                            arrowStateChange.stateChange(ARROW_NORMAL, ARROW_DOWN);
                        }
                        break;
                    case ARROW_UP:
                        //降
                        currentArrowState = ARROW_DOWN;
                        arrow.setImageResource(R.mipmap.sort_arrow_down);
                        if (arrowStateChange != null) {
                            arrowStateChange.stateChange(ARROW_UP, ARROW_DOWN);
                        }
                        break;
                    case ARROW_DOWN:
                        //升
                        currentArrowState = ARROW_UP;
                        arrow.setImageResource(R.mipmap.sort_arrow_up);
                        if (arrowStateChange != null) {
                            arrowStateChange.stateChange(ARROW_DOWN, ARROW_UP);
                        }
                        break;
                    default:

                        break;
                }
            } else {
                //正常状态显示
                int oldState = currentArrowState;
                currentArrowState = ARROW_NORMAL;
                arrow.setImageResource(R.mipmap.sort_arrow_normal);
                if (arrowStateChange != null) {
                    arrowStateChange.stateChange(oldState, ARROW_NORMAL);
                }
            }
        }
    }

    public ArrowStateChange getArrowStateChange() {
        return arrowStateChange;
    }

    public void setArrowStateChange(ArrowStateChange arrowStateChange) {
        this.arrowStateChange = arrowStateChange;
    }

    public interface ArrowStateChange{
        void stateChange(int oldState, int newState);
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        // Only the flag changes; the arrow's visibility was set once, in the constructor.
        isShowArrow = showArrow;
    }
}
