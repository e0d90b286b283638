/*
 * Gson wrapper around one status string. A value other than ONLINE or OFFLINE, or null when the
 * key is missing, equals neither constant.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 司机工作状态
 */
public final class WorkStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String STATUS_ONLINE = "ONLINE";
    public static final String STATUS_OFFLINE = "OFFLINE";

    /**
     * 状态字符串: {@link #STATUS_ONLINE }和 {@link #STATUS_OFFLINE }
     */
    @SerializedName("workStatus")
    public String workStatus;
}
