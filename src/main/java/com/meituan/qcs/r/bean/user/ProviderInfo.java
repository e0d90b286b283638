/*
 * Describes one service provider a driver can use: its ids, names, logo url, use flag, and
 * registration and audit state. Gson fills it from JSON, and DriverStatus holds it as
 * usingProviderInfo.
 */
package com.meituan.qcs.r.bean.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProviderInfo implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept fixed so that previously serialized data still matches this class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("driverId")
    public long driverId;

    @SerializedName("providerId")
    public int providerId;

    @SerializedName("providerShortName")
    public String providerShortName;

    @SerializedName("providerName")
    public String providerName;

    @SerializedName("providerLogoUrl")
    public String providerLogoUrl;

    @SerializedName("used")
    public int used;

    @SerializedName("providerRegStatus")
    public int providerRegStatus;

    @SerializedName("providerAuditStatus")
    public int providerAuditStatus;

    @SerializedName("providerAuditStatusDescribe")
    public String providerAuditStatusDescribe;
}
