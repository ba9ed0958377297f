/*
 * Shows AlbumModel entries in a list, drawing each one with an AlbumItem view. getView creates a
 * new AlbumItem only when no view is recycled, otherwise casts the recycled view back, and in both
 * cases updates it with the model at that position.
 */
package com.welrorio.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welrorio.mall.pojo.AlbumItem;
import com.welrorio.mall.pojo.AlbumModel;

import java.util.ArrayList;

public class AlbumAdapter extends MBaseAdapter<AlbumModel> {

    public AlbumAdapter(Context cxt, ArrayList<AlbumModel> models) {
        super(cxt, models);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumItem item = null;
        if (convertView == null) {
            convertView = item = new AlbumItem(context);
        } else {
            item = (AlbumItem) convertView;
        }
        item.update(models.get(position));

        return convertView;
    }

}
