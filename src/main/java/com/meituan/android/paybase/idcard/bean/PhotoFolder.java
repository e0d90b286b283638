package com.meituan.android.paybase.idcard.bean;

import java.util.ArrayList;

/**
 * One album of the photo picker: its name, the path of its cover photo, how many photos it holds
 * and their paths.
 */
public class PhotoFolder {
    private String name;
    private String thumbnail;
    private int count;
    private final ArrayList<String> photoList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<String> getPhotoList() {
        return photoList;
    }
}
