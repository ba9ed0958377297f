/*
 * Holds an album's name, photo count and newest photo path; PhotoSelectorDomain creates one per
 * bucket at count 1 and calls increaseCount for each further photo it finds.
 */
package com.welrorio.mall.pojo;

/**
 * 一个相册：名称、照片数、最近一张照片
 */
public class AlbumModel {
    private String name;
    private int count;
    private String recent;

    public AlbumModel(String name, int count, String recent) {
        this.name = name;
        this.count = count;
        this.recent = recent;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void increaseCount() {
        count++;
    }

    public String getRecent() {
        return recent;
    }
}
