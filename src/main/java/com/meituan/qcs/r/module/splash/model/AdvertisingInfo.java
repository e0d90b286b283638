/*
 * Gson model for one splash ad from getAdvertisingInfo, holding its image and jump links, level,
 * title, and begin and end times.
 */
package com.meituan.qcs.r.module.splash.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class AdvertisingInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("picUrl")
    public String picUrl;
    @SerializedName("jumpURL")
    public String jumpUrl;
    @SerializedName("level")
    public int level;
    @SerializedName("title")
    public String title;
    /**
     * With no annotation, Gson binds this by its field name; if the JSON omits it, it stays empty.
     */
    public String text = "";
    @SerializedName("beginTime")
    public long beginTime;
    @SerializedName("endTime")
    public long endTime;
    public int type;
}
