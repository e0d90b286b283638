/*
 * Gson-mapped body of a report request: order id, city, flags, coordinates, event and report
 * options, scene, extra and navigation strings, app type and version, source, order type and
 * channel. Each field is bound to the JSON key named in its SerializedName.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class ReportRequest {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("cityId")
    public int cityId;

    /**
     * isComplete and isQuick are carried as ints, not booleans.
     */
    @SerializedName("isComplete")
    public int isComplete;

    @SerializedName("isQuick")
    public int isQuick;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("eventType")
    public int eventType;

    @SerializedName("reportOpt")
    public int reportOpt;

    @SerializedName("scene")
    public int scene;

    @SerializedName("extData")
    public String extData;

    @SerializedName("naviData")
    public String naviData;

    @SerializedName("appType")
    public int appType;

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("source")
    public int source;

    @SerializedName("orderType")
    public int orderType;

    @SerializedName("channel")
    public int channel;
}
