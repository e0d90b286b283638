/*
 * One data-board entry (a value with its unit, a url and a toast text) filled by Gson from JSON.
 * DriverStatus holds a list of them.
 */
package com.meituan.qcs.r.bean.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class IconData {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("dataUnit")
    public String dataUnit;

    @SerializedName("data")
    public String data;

    @SerializedName("url")
    public String url;

    @SerializedName("toast")
    public String toast;
}
