/*
 * Gson model pairing a rest flag with a timestamp; its constants 1 and 2 match the values the
 * rest-on and rest-off requests send.
 */
package com.meituan.qcs.r.driverrest;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class RestStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int REST_STATUS_OFF = 2;
    public static final int REST_STATUS_ON = 1;
    @SerializedName("status")
    public int status;
    @SerializedName("timeStamp")
    public long timeStamp;
}
