/*
 * One local photo, identified by its file path, plus a checked flag set through setChecked;
 * Serializable so it can be put into an Intent or Bundle.
 */
package com.welrorio.mall.pojo;

import java.io.Serializable;

/**
 * 一张本地照片
 */
public class PhotoModel implements Serializable {
    private String originalPath;
    private boolean isChecked;

    public PhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
