/*
 * Shows photos for preview, taking them from the launching intent's extras, either as a list or by
 * loading an album. init picks the source by which key is present. Album loads return through
 * onPhotoLoaded, which stores the list, calls updatePercent and binds it.
 */
package com.welrorio.mall.ui.selectImage;

import android.os.Bundle;

import com.welrorio.mall.pojo.PhotoModel;
import com.welrorio.mall.presenter.PhotoSelectorDomain;
import com.welrorio.mall.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集显示界面
 */
public class PhotoPreviewActivity extends BasePhotoPreviewActivity implements PhotoSelectorActivity.OnLocalReccentListener {
    private PhotoSelectorDomain photoSelectorDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before init because the album branch uses it to load photos.
        photoSelectorDomain = new PhotoSelectorDomain(getApplicationContext());

        init(getIntent().getExtras()); //进行图片的加载
    }

    @SuppressWarnings("unchecked")
    protected void init(Bundle extras) {
        // With no extras, or none of the keys photos, album or save, nothing is loaded.
        if (extras != null) {
            if (extras.containsKey("photos")) {
                this.photos = (List<PhotoModel>) extras.getSerializable("photos");
                this.current = extras.getInt("position", 0);
                this.updatePercent();
                this.bindData(false);
            } else if (extras.containsKey("album")) {
                String album = extras.getString("album");
                this.current = extras.getInt("position");
                // One fixed album name loads recent photos; any other name, including null, is
                // looked up as an album.
                if (!Tools.isNull(album) && album.equals("\u6700\u8fd1\u7167\u7247")) {
                    photoSelectorDomain.getReccent(this);
                } else {
                    photoSelectorDomain.getAlbum(album, this);
                }
            } else if (extras.containsKey("save")) {
                List pics = (List) extras.getSerializable("pics");
                int position = extras.getInt("position");
                List<PhotoModel> ml = new ArrayList<>();
                this.photos = pics;
                this.current = position;
                // Unlike the other two paths, the save branch binds with true and skips
                // updatePercent.
                this.bindData(true);
            }
        }
    }

    @Override
    public void onPhotoLoaded(List<PhotoModel> photos) {
        this.photos = photos;
        this.updatePercent();
        setIs_Chat(false);
        this.bindData(false);
    }
}
