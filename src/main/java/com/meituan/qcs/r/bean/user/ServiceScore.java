/*
 * A driver's service score with its display name, a details url and an enable flag, parsed by Gson
 * and nested in the Serializable DriverStatus.
 */
package com.meituan.qcs.r.bean.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ServiceScore implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    @SerializedName("isEnable")
    public boolean isEnable;
    @SerializedName("score")
    public String score;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("scoreDetailUrl")
    public String scoreDetailUrl;
}
