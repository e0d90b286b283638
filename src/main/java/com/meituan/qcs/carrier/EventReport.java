/*
 * Gson data holder for one upload: app, OS, device, channel, session and SDK fields plus a batch
 * of LogEntry events and a reportTime. Every field carries @Expose, so all are written even when
 * Gson excludes unannotated fields, and each JSON key equals its field name.
 */
package com.meituan.qcs.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class EventReport {
    public static ChangeQuickRedirect quickRedirect;
    @Expose
    @SerializedName("md5")
    public String md5;
    @Expose
    @SerializedName("session")
    public String session;
    @Expose
    @SerializedName("app")
    public String app;
    @Expose
    @SerializedName("os")
    public String os;
    @Expose
    @SerializedName("osVersion")
    public String osVersion;
    @Expose
    @SerializedName("channel")
    public String channel;
    @Expose
    @SerializedName("appVersionCode")
    public int appVersionCode;
    @Expose
    @SerializedName("appVersionName")
    public String appVersionName;
    /** The host app's own version, when it gave one. */
    @Expose
    @SerializedName("appVersion")
    public String appVersion;
    @Expose
    @SerializedName("deviceProvider")
    public String deviceProvider;
    @Expose
    @SerializedName("deviceId")
    public String deviceId;
    @Expose
    @SerializedName("deviceModel")
    public String deviceModel;
    @Expose
    @SerializedName("category")
    public String category;
    @Expose
    @SerializedName("sdkVersion")
    public String sdkVersion;
    /**
     * Written as a JSON array; Gson by default omits it when null.
     */
    @Expose
    @SerializedName("events")
    public List<LogEntry> events;
    /**
     * A primitive, so it is written as 0 rather than omitted when never set.
     */
    @Expose
    @SerializedName("reportTime")
    public long reportTime;
}
