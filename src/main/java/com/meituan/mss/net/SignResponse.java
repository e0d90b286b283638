/*
 * Gson-mapped reply holding a status code, a message and the signed string, with each JSON key
 * fixed by @SerializedName.
 */
package com.meituan.mss.net;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class SignResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("sighedStr")
    public String signedStr;
}
