/*
 * Gson model of one advertising banner, as returned in the list from IHistoryService.getBanner;
 * each field is filled from the JSON key named in its annotation, with "id" stored as bannerId.
 */
package com.meituan.qcs.r.module.history.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 广告位 banner
 */
public final class Banner {
    public static ChangeQuickRedirect changeQuickRedirect;


    @SerializedName("id")
    public int bannerId;

    @SerializedName("picture")
    public String picture;

    @SerializedName("type")
    public String type;

    @SerializedName("word")
    public String word;

    @SerializedName("srcUrl")
    public String srcUrl;

    @SerializedName("level")
    public int level;
}
