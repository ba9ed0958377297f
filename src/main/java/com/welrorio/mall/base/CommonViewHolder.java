package com.welrorio.mall.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.tools.GlideTools;

/**
 * Row holder for adapter-style list views. get either inflates a new row and stores the holder in
 * its tag, or pulls the holder back out of a recycled row and updates its position. getView finds
 * child views by id once and caches them in a SparseArray, and the chained setters use it to fill
 * in text, images, backgrounds and click listeners.
 */
public class CommonViewHolder {
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;
    private Context context;
    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context=context;
        this.mPosition=position;
        this.mViews=new SparseArray<View>();
        mConvertView= LayoutInflater.from(context).inflate(layoutId,parent,false);
        //setTag
       mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position){
        if(null == convertView){
            return new CommonViewHolder(context,parent,layoutId,position);
        }
        // convertView must be a row created by this class; any other tag fails the cast, and a
        // missing tag throws on the next line.
        CommonViewHolder holder= (CommonViewHolder) convertView.getTag();
        holder.mPosition=position;
        return holder;
    }

    public View getConvertView(){
        return  mConvertView;
    }

    /**
     * 通过viewId获取控件
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId){
        View view=mViews.get(viewId);
        // An id missing from the layout caches null, so it is looked up again on every call.
        if(null==view){
            view=mConvertView.findViewById(viewId);
            mViews.put(viewId,view);
        }
        // Unchecked cast: a wrong target type throws ClassCastException at the caller's
        // assignment.
        return  (T) view;
    }

    public CommonViewHolder setImageResource(int viewId,int resId){
        ImageView view=getView(viewId);
        view.setImageResource(resId);
        return this;
    }
    public CommonViewHolder setLinearLayoutBackgroundResource(int viewId,int resId){
        LinearLayout view=getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }
    public CommonViewHolder setImageByGlide(int viewId,String url){
        ImageView view=getView(viewId);
        GlideTools.setNormalImage(context,url,view);
        return this;
    }
    public CommonViewHolder setImageByGlide(int viewId,int resId){
        ImageView view=getView(viewId);
        GlideTools.setNormalImage(context,resId,view);
        return this;
    }

    public CommonViewHolder setText(int viewId,String text){
        TextView view=getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // The view with viewId must be a Button, or the cast fails.
        Button view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }




}
