/*
 * Pickup point that Gson reads from the keys voiceText, latitude and longitude. TravelInfo holds
 * one, and both Gson and Java serialization skip the static changeQuickRedirect.
 */
package com.meituan.qcs.r.module.bean.order;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 上车点POJO
 */

public class BoardingPoint implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("voiceText")
    public String voiceText; // 语音播报
    @SerializedName("latitude")
    public double latitude; // 纬度
    @SerializedName("longitude")
    public double longitude; // 经度
}
