/*
 * Gson-mapped rule that maps a source URL to a target URL, limited by a whitelist string, with a
 * completeness check.
 */
package com.meituan.android.savior.base.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 链接跳转规则
 */
public final class UrlRule {
    public static ChangeQuickRedirect redirect;
    /**
     * URL变换的源
     */
    @SerializedName("srcUrl")
    public String sourceUrl;
    /**
     * URL变换的目标
     */
    @SerializedName("targetUrl")
    public String targetUrl;
    /**
     * 使用此变换的白名单
     */
    @SerializedName("whitelist")
    public String whitelist;

    /**
     * 检验当前规则是否不完整
     *
     * @return true表示当前数据不完整，否则不是
     */
    public final boolean isIncomplete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The rule is incomplete when sourceUrl or targetUrl is null or empty; an empty whitelist
        // does not count. For example, srcUrl set with targetUrl "" returns true.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd2533dddeba8654fc4f341db2c03ee5", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd2533dddeba8654fc4f341db2c03ee5")).booleanValue() : TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(targetUrl);
    }
}
