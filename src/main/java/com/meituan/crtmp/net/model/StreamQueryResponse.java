/*
 * Gson-mapped body of the stream query call, with the JSON keys code, msg and url bound to
 * same-named public fields.
 */
package com.meituan.crtmp.net.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class StreamQueryResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("url")
    public String url;
}
