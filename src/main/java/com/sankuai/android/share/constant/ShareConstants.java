/*
 * Holds the package names that QqFilter, WeChatFilter and WeiboFilter pass to
 * PackageUtils.isPackageInstalled.
 */
package com.sankuai.android.share.constant;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 分享的一些参数
 *
 */
public final class ShareConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String wechatPackage = "com.tencent.mm";
    public static final String qqPackage = "com.tencent.mobileqq";
    public static final String weiboPackage = "com.sina.weibo";

}
