/*
 * Gson-mapped pair of string lists read from redDotAlias and hideAlias. HomepageConfig holds one
 * under extendInfo, and either list is null when its key is absent.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 额外信息: 红点和隐藏的alias
 */
public final class ExtendInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 红点
     */
    @SuppressWarnings("CanBeFinal")
    @SerializedName("redDotAlias")
    public List<String> redDotAlias;

    /**
     * 隐藏
     */
    @SuppressWarnings("CanBeFinal")
    @SerializedName("hideAlias")
    public List<String> hideAlias;
}
