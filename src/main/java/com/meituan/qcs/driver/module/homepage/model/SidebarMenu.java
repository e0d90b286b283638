/*
 * Gson-mapped sidebar entry with string fields alias, title, icon, url and tag, each null when its
 * key is absent. CUSTOMER_SERVICE is a constant value for comparison with alias.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 侧边栏入口
 */
public final class SidebarMenu {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String CUSTOMER_SERVICE = "customerService";
    @SerializedName("alias")
    public String alias;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("url")
    public String url;

    @SerializedName("tag")
    public String tag;
}
