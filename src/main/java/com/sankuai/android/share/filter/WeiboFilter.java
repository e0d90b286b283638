/*
 * Hides the target of type 1 when the package in ShareConstants.weiboPackage is not installed,
 * returning true to hide. TextFilter also judges type 1, by its content, so either filter can hide
 * it. The install check comes first: with the package installed, every target, including null,
 * stays visible.
 */
package com.sankuai.android.share.filter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareTarget;
import com.sankuai.android.share.constant.ShareConstants;
import com.sankuai.android.share.util.PackageUtils;

/**
 * 微博是否可显示
 */
public final class WeiboFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only for the package-installed check in accept.
     */
    public Context context;

    public WeiboFilter(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "061029e7c271226eed34ab4af874d6d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "061029e7c271226eed34ab4af874d6d9");
            return;
        }
        this.context = context;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An active patch on this method supplies the whole result.
        if (PatchProxy.isSupport(params, this, redirect, false, "1b3ef12570bcbea4d774f380c52966b2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "1b3ef12570bcbea4d774f380c52966b2");
        }
        // 微博已安装则不过滤
        Object[] utilParams = {context};
        // The install lookup has its own hook: if PackageUtils.patchRedirect supports it, the
        // dispatched boolean replaces the isPackageInstalled call as the installed flag.
        ChangeQuickRedirect utilRedirect = PackageUtils.patchRedirect;
        if (PatchProxy.isSupport(utilParams, null, utilRedirect, true, "941f1e9fbb19c4fdc3cd53d432f0345d", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(utilParams, null, utilRedirect, true, "941f1e9fbb19c4fdc3cd53d432f0345d")).booleanValue()
                : PackageUtils.isPackageInstalled(context, ShareConstants.weiboPackage)) {
            // Installed means this filter hides nothing.
            return false;
        }

        // With the package missing, a null target counts as hidden.
        if (shareTarget == null) {
            return true;
        }

        // With the package missing, only type 1 is hidden; for example type 512 returns false.
        return shareTarget.type == 1;
    }
}
