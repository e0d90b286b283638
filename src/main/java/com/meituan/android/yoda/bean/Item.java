package com.meituan.android.yoda.bean;

/**
 * One entry of a history prompt: a bought deal (dealid, couponTitle, imageUrl) or a past address
 * (geohash, locationDesc).
 */
public class Item {
    public String dealid;
    public String couponTitle;
    public String imageUrl;
    public String geohash;
    public String locationDesc;
}
