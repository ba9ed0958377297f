/*
 * Reads images from MediaStore external storage, newest first by DATE_ADDED, taking only the file
 * path and bucket name. getReccent and getAlbum run the same query, either unfiltered or by bucket
 * name, and pass the list to the listener on the calling thread. getAlbums groups the rows into
 * AlbumModel entries.
 */
package com.welrorio.mall.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.welrorio.mall.pojo.AlbumModel;
import com.welrorio.mall.pojo.PhotoModel;
import com.welrorio.mall.ui.selectImage.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通过 MediaStore 读取本机照片：最近照片、按相册的照片和相册列表（新的在前）
 */
public class PhotoSelectorDomain {
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    private static final String ORDER = MediaStore.Images.Media.DATE_ADDED + " desc";
    private final Context context;

    public PhotoSelectorDomain(Context context) {
        this.context = context;
    }

    /** 最近照片 */
    public void getReccent(PhotoSelectorActivity.OnLocalReccentListener listener) {
        // Runs synchronously until the whole cursor is read; a null selection returns every image.
        listener.onPhotoLoaded(query(null, null));
    }

    /** 某个相册里的照片 */
    public void getAlbum(String name, PhotoSelectorActivity.OnLocalReccentListener listener) {
        // The name is passed as a bound ? argument, so quotes in an album name are matched
        // literally.
        listener.onPhotoLoaded(query(MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{name}));
    }

    /** 相册列表，第一项为全部的最近照片 */
    public List<AlbumModel> getAlbums(String recentName) {
        List<PhotoModel> photos = query(null, null);
        LinkedHashMap<String, AlbumModel> albums = new LinkedHashMap<>();
        // The first entry is a synthetic album that counts all photos and uses the newest as its
        // cover; the isEmpty check avoids get(0) when there are no photos.
        albums.put(recentName, new AlbumModel(recentName, photos.size(), photos.isEmpty() ? null : photos.get(0).getOriginalPath()));
        // This second query reads the rows again for grouping. Rows arrive newest first, so the
        // first row of each bucket becomes its cover and later rows only raise its count; e.g.
        // rows in buckets A, B, A give A with 2 and B with 1, in that order.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, ORDER)) {
            // A null cursor ends the loop at once, leaving only the synthetic entry.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow PROJECTION: 0 is the file path and 1 is the bucket name.
                String bucket = cursor.getString(1);
                AlbumModel album = albums.get(bucket);
                if (album == null) {
                    albums.put(bucket, new AlbumModel(bucket, 1, cursor.getString(0)));
                } else {
                    album.increaseCount();
                }
            }
        }
        return new ArrayList<>(albums.values());
    }

    /**
     * Shared by getReccent and getAlbums; each call opens and closes its own cursor.
     */
    private List<PhotoModel> query(String selection, String[] args) {
        List<PhotoModel> photos = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args, ORDER)) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(new PhotoModel(cursor.getString(0)));
            }
        }
        return photos;
    }
}
