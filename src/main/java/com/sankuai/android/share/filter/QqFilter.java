/*
 * Hides targets of types 512 and 2 when the package in ShareConstants.qqPackage is not installed,
 * returning true to hide. PlatformFilter and LinkFilter judge the same two types by content, so
 * either filter can hide them. The install check comes first: when the package is installed, every
 * target is kept, including null.
 */
package com.sankuai.android.share.filter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareTarget;
import com.sankuai.android.share.constant.ShareConstants;
import com.sankuai.android.share.util.PackageUtils;

/**
 * QQ是否可显示
 */
public final class QqFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only for the package-installed check in accept.
     */
    public Context context;

    public QqFilter(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "dadfc9b7ed67a485442a5bbb300289cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "dadfc9b7ed67a485442a5bbb300289cc");
            return;
        }
        this.context = context;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An active patch on this method supplies the whole result.
        if (PatchProxy.isSupport(params, this, redirect, false, "a18dc42f99adb1dbdb98a00dd56ac347", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "a18dc42f99adb1dbdb98a00dd56ac347");
        }
        // QQ已安装则不过滤
        Object[] utilParams = {context};
        // The install check has its own hook: if PackageUtils.patchRedirect supports it, the
        // dispatched boolean is taken as the installed flag instead of calling isPackageInstalled.
        ChangeQuickRedirect utilRedirect = PackageUtils.patchRedirect;
        if (PatchProxy.isSupport(utilParams, null, utilRedirect, true, "229ae51ec79dbbd82993d5f238b4b92c", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(utilParams, null, utilRedirect, true, "229ae51ec79dbbd82993d5f238b4b92c")).booleanValue()
                : PackageUtils.isPackageInstalled(context, ShareConstants.qqPackage)) {
            // Installed means nothing is hidden on this filter's account.
            return false;
        }
        // Unlike the content filters, a null target counts as hidden here once the package is
        // missing.
        if (shareTarget == null) {
            return true;
        }

        // With the package missing, type 512 or 2 gives true (hidden); any other type, for example
        // 1, gives false.
        return shareTarget.type == 512 || shareTarget.type == 2;
    }
}
