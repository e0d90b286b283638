/*
 * Gson model of a plain API reply: a numeric code plus the "msg" text, stored as message; both
 * POST calls in IHistoryService return it.
 */
package com.meituan.qcs.r.module.history.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class CommonResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;
}
