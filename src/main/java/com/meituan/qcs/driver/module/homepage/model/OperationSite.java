/*
 * Gson-mapped operation site entry made of five strings (alias, icon, title, subtitle and url),
 * each read from the same-named JSON key and null when absent.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class OperationSite {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("alias")
    public String alias;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("url")
    public String url;
}
