/*
 * Gson-mapped homepage configuration with a version string, lists of operation sites and sidebar
 * menus, and an ExtendInfo. Each is null when its key is absent from the JSON.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 主页运营位和侧边栏数据
 */
public class HomepageConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("configVersion")
    public String configVersion;

    @SerializedName("operationSites")
    public List<OperationSite> operationSites;

    @SerializedName("sidebarMenus")
    public List<SidebarMenu> sidebarMenus;

    /**
     * 额外信息: 红点和隐藏的alias
     */
    @SerializedName("extendInfo")
    public ExtendInfo extendInfo;
}
