/*
 * Offers a choice between two options, left and right, plus an agreement toggle and a remind
 * entry. Clicks arrive through ButterKnife's @OnClick on onClick, which switches the selected
 * option and recolors both sides through updateView. It notifies an optional ClickCallBack with
 * the label of the newly chosen side. The left option and the agreement start selected. Callers
 * read the agreement state with isAgresProtocol, set the labels with setData, and can clear both
 * options with setNoChoiceAll.
 */
package com.welrorio.mall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.R;
import com.welrorio.mall.tools.ToastUtils;

public class PayMainStagesView extends FrameLayout {

    /**
     * These fields are filled by the binding that ButterKnife.bind creates; the constructor then
     * assigns four of them again from findViewById.
     */
    @BindView(R.id.ll_pay_stages_left) LinearLayout llLeft;
    @BindView(R.id.ll_pay_stages_right) LinearLayout llRight;
    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.ll_pay_choice) LinearLayout llChoice;
    @BindView(R.id.iv_pay_choice) ImageView ivChoice;


    private Context context;

    /**
     * Optional; when it is null, a change of option only updates the view.
     */
    private ClickCallBack clickCallBack;

    public PayMainStagesView(@NonNull Context context) {
        this(context,null);

    }

    public PayMainStagesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PayMainStagesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_pay_main_stages,this,true);
        // Binding must follow inflation, because it looks up the ids among this view's children.
        ButterKnife.bind(this);

        this.context = context;

        llLeft = (LinearLayout) findViewById(R.id.ll_pay_stages_left);
        llRight = (LinearLayout) findViewById(R.id.ll_pay_stages_right);
        llChoice =(LinearLayout) findViewById(R.id.ll_pay_choice);
        ivChoice = (ImageView)findViewById(R.id.iv_pay_choice);


        // Initial state: left chosen, right not chosen, agreement on. updateView then applies the
        // colors for that state, since setSelected alone does not set the backgrounds used here.
        llLeft.setSelected(true);
        llRight.setSelected(false);
        llChoice.setSelected(true);
        ivChoice.setImageResource(R.mipmap.choice_address);
        updateView();
    }

    @OnClick({R.id.ll_pay_stages_left, R.id.ll_pay_stages_right, R.id.ll_pay_choice, R.id.ll_pay_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_stages_left:
                // Clicking the side that is already chosen does nothing, so the callback fires
                // only when the choice actually changes.
                if (!llLeft.isSelected()){
                    llLeft.setSelected(true);
                    llRight.setSelected(false);
                    updateView();

                    if (clickCallBack != null){
                        // The callback gets the label currently shown on that side, as set by
                        // setData.
                        clickCallBack.clickView(tvLeft.getText().toString());
                    }
                }
                break;
            case R.id.ll_pay_stages_right:
                if (!llRight.isSelected()){
                    llRight.setSelected(true);
                    llLeft.setSelected(false);
                    updateView();

                    if (clickCallBack != null){
                        clickCallBack.clickView(tvRight.getText().toString());
                    }
                }
                break;
            case R.id.ll_pay_choice:
                // Toggles the agreement, keeping the icon and the selected state together;
                // isAgresProtocol reports this selected state.
                if (llChoice.isSelected()){
                    ivChoice.setImageResource(R.mipmap.no_choice);
                    llChoice.setSelected(false);
                } else {
                    ivChoice.setImageResource(R.mipmap.choice_address);
                    llChoice.setSelected(true);
                }
                break;
            case R.id.ll_pay_remind:
               ToastUtils.showToastShort("点击");
                break;
        }
    }

    /**
     * Clears both options, so the next click on either side counts as a change and fires the
     * callback.
     */
    public void setNoChoiceAll(){
        llLeft.setSelected(false);
        llRight.setSelected(false);
        updateView();
    }

    public boolean isAgresProtocol(){
       return llChoice.isSelected();
    }

    public void setData(String left,String right){
        tvLeft.setText(left);
        tvRight.setText(right);
    }

    /**
     * A selected side gets the red background with white text; an unselected one gets the other
     * background with red text. It reads the selected state, so it must be called after every
     * change to it.
     */
    private void updateView(){
        if (llLeft.isSelected()) {
            llLeft.setBackgroundResource(R.drawable.shape_pay_stages_red);
            tvLeft.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else {
            llLeft.setBackgroundResource(R.drawable.shape_pay_stages_write);
            tvLeft.setTextColor(ContextCompat.getColor(context,R.color.common_text_red_color));
        }

        if (llRight.isSelected()) {
            llRight.setBackgroundResource(R.drawable.shape_pay_stages_red);
            tvRight.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else {
            llRight.setBackgroundResource(R.drawable.shape_pay_stages_write);
            tvRight.setTextColor(ContextCompat.getColor(context,R.color.common_text_red_color));
        }
    }

    public ClickCallBack getClickCallBack() {
        return clickCallBack;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Receives the label text of the side that has just been chosen.
     */
    public interface ClickCallBack{
        void clickView(String tvName);
    }
}
