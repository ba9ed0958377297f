/*
 * Lets the user pick up to limit local photos, browsing recent photos or one album at a time, and
 * returns the chosen paths to the caller. showAlbum refills the shown list from
 * PhotoSelectorDomain for the grid adapter. The selected list outlives album switches, and each
 * loaded photo's checked flag is rebuilt from it by path. Tapping a cell toggles it through
 * choose. OK returns the paths under "photos" with RESULT_OK, preview opens PhotoPreviewActivity
 * on a copy of the selection, and back finishes without setting a result.
 */
package com.welrorio.mall.ui.selectImage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrorio.mall.R;
import com.welrorio.mall.adapter.AlbumAdapter;
import com.welrorio.mall.adapter.MBaseAdapter;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.pojo.AlbumModel;
import com.welrorio.mall.pojo.PhotoModel;
import com.welrorio.mall.presenter.PhotoSelectorDomain;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.ToastUtils;
import com.welrorio.mall.tools.UITools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地照片：最近照片或按相册，最多选 limit 张，完成后以 "photos"（路径列表）返回
 */
public class PhotoSelectorActivity extends BaseActivity implements View.OnClickListener {
    public static final String RECENT_PHOTO = "最近照片";
    /**
     * Read from the "limit" extra, 1 when absent; a value of 0 or less refuses every new pick,
     * because choose stops once selected.size() >= limit.
     */
    private int limit;
    private PhotoSelectorDomain photoSelectorDomain;
    private PhotoAdapter photoAdapter;
    /**
     * Photos of the album on screen, passed to the grid adapter at construction and refilled in
     * place by showAlbum.
     */
    private final ArrayList<PhotoModel> shown = new ArrayList<>();
    /**
     * Chosen photos in pick order, which is also the order of the returned paths. Matching is by
     * original path, since a photo reloaded for another album may be a different object.
     */
    private final ArrayList<PhotoModel> selected = new ArrayList<>();
    private ListView lvAlbum;
    private TextView tvAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        limit = getIntent().getIntExtra("limit", 1);
        photoSelectorDomain = new PhotoSelectorDomain(getApplicationContext());
        GridView gvPhotos = (GridView) findViewById(R.id.gv_photos);
        lvAlbum = (ListView) findViewById(R.id.lv_album);
        tvAlbum = (TextView) findViewById(R.id.tv_album);
        photoAdapter = new PhotoAdapter();
        gvPhotos.setAdapter(photoAdapter);
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose((PhotoModel) photoAdapter.getItem(position));
            }
        });
        // The album rows go into a local list captured by the click listener, so a row position
        // indexes it directly.
        final ArrayList<AlbumModel> albums = new ArrayList<>(photoSelectorDomain.getAlbums(RECENT_PHOTO));
        lvAlbum.setAdapter(new AlbumAdapter(this, albums));
        lvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(albums.get(position).getName());
            }
        });
        tvAlbum.setOnClickListener(this);
        findViewById(R.id.ll_common_back).setOnClickListener(this);
        findViewById(R.id.tv_photo_ok).setOnClickListener(this);
        findViewById(R.id.tv_preview).setOnClickListener(this);
        // Starts on recent photos; showAlbum also sets the title and hides the album list.
        showAlbum(RECENT_PHOTO);
    }

    /**
     * The title and album list change at once, and the grid changes only when the domain calls the
     * listener back.
     */
    private void showAlbum(String name) {
        tvAlbum.setText(name);
        lvAlbum.setVisibility(View.GONE);
        OnLocalReccentListener listener = new OnLocalReccentListener() {
            @Override
            public void onPhotoLoaded(List<PhotoModel> photos) {
                for (PhotoModel photo : photos) {
                    // Checks are restored from selected by path, so a photo picked under recent
                    // photos shows checked again when its own album is opened.
                    photo.setChecked(isSelected(photo.getOriginalPath()));
                }
                shown.clear();
                shown.addAll(photos);
                photoAdapter.notifyDataSetChanged();
            }
        };
        // The recent name is tested first, so an album whose name equals RECENT_PHOTO would load
        // the recent photos instead.
        if (RECENT_PHOTO.equals(name)) {
            photoSelectorDomain.getReccent(listener);
        } else {
            photoSelectorDomain.getAlbum(name, listener);
        }
    }

    /**
     * Linear scan by path over the selection, which limit keeps small.
     */
    private boolean isSelected(String path) {
        for (PhotoModel photo : selected) {
            if (photo.getOriginalPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** 选中或取消一张照片，超过 limit 张时提示 */
    private void choose(PhotoModel photo) {
        if (photo.isChecked()) {
            photo.setChecked(false);
            // Walks backwards and removes every entry with this path, so a removal never shifts an
            // index still to be visited.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i).getOriginalPath().equals(photo.getOriginalPath())) {
                    selected.remove(i);
                }
            }
        } else if (selected.size() >= limit) {
            ToastUtils.showToastShort("最多选择" + limit + "张照片");
            return;
        } else {
            photo.setChecked(true);
            selected.add(photo);
        }
        // Redraws the grid so the cell's alpha, border and padding follow its new checked state.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_album:
                // The album list toggles between shown and hidden.
                lvAlbum.setVisibility(lvAlbum.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_photo_ok:
                // An empty selection still returns RESULT_OK with an empty list.
                ArrayList<String> paths = new ArrayList<>();
                for (PhotoModel photo : selected) {
                    paths.add(photo.getOriginalPath());
                }
                Intent data = new Intent();
                data.putExtra("photos", paths);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.tv_preview:
                if (!selected.isEmpty()) {
                    Intent intent = new Intent(this, PhotoPreviewActivity.class);
                    // A copy of the selection is sent, and the cast picks the Serializable
                    // overload of putExtra; the preview always starts at the first picked photo.
                    intent.putExtra("photos", (Serializable) new ArrayList<>(selected));
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /** 照片加载完成的回调 */
    public interface OnLocalReccentListener {
        void onPhotoLoaded(List<PhotoModel> photos);
    }

    /** 照片格子，选中的半透明并带红色边框 */
    private class PhotoAdapter extends MBaseAdapter<PhotoModel> {
        PhotoAdapter() {
            super(PhotoSelectorActivity.this, shown);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; only new cells get centre-crop scaling and a fixed
            // 110dp height.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UITools.dip2px(context, 110)));
            }
            PhotoModel photo = models.get(position);
            GlideTools.setNormalImage(context, photo.getOriginalPath(), imageView);
            // A checked cell is half transparent, and its 6-pixel padding lets the red background
            // show as a border. Unchecked cells reset all three properties, which recycled cells
            // need.
            imageView.setAlpha(photo.isChecked() ? 0.5f : 1f);
            imageView.setBackgroundResource(photo.isChecked() ? R.color.common_text_red_color : 0);
            imageView.setPadding(photo.isChecked() ? 6 : 0, photo.isChecked() ? 6 : 0, photo.isChecked() ? 6 : 0, photo.isChecked() ? 6 : 0);
            return imageView;
        }
    }
}
