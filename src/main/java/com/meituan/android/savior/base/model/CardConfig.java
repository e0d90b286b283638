/*
 * Gson-mapped card configuration whose JSON field names differ from the Java names, with a check
 * that rejects cards lacking an activity, a target URL or a usable cover style.
 */
package com.meituan.android.savior.base.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动态场景卡片配置数据
 */
public final class CardConfig {
    public static ChangeQuickRedirect redirect;
    /**
     * 卡片标题
     */
    @SerializedName("cardName")
    public String cardTitle;
    /**
     * 卡片类型
     */
    @SerializedName("cardType")
    public int cardType;
    /**
     * 卡片路径
     */
    @SerializedName("path")
    public String filePath;
    /**
     * 客户端activity的名称
     */
    @SerializedName("androidActivity")
    public String activityName;
    /**
     * 目标跳转链接
     */
    @SerializedName("targetUrl")
    public String targetUrl;
    /**
     * 跳转链接白名单
     */
    @SerializedName("whitelist")
    public String whitelist;
    /**
     * 卡片封面样式，-1表示无效
     */
    @SerializedName("androidCover")
    public int coverStyle;

    /**
     * 校验对象是否是无效数据
     *
     * @return true表示是无效数据，否则不是
     */
    public final boolean isInvalid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A card is invalid if activityName or targetUrl is null or empty, or if coverStyle is -1;
        // title, type, path and whitelist are not checked. For example, coverStyle 0 with both
        // strings set counts as valid.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "583191ecaeb6d275cb859c2fb9a2ecd8", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "583191ecaeb6d275cb859c2fb9a2ecd8")).booleanValue() : TextUtils.isEmpty(activityName) || TextUtils.isEmpty(targetUrl) || coverStyle == -1;
    }
}
