/*
 * Hides targets of types 128 and 256 when the package in ShareConstants.wechatPackage is not
 * installed, returning true to hide. It never reads share content; only the install state and the
 * target type decide. The install check runs before the null check. So with the package installed,
 * every target, including null, is kept.
 */
package com.sankuai.android.share.filter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareTarget;
import com.sankuai.android.share.constant.ShareConstants;
import com.sankuai.android.share.util.PackageUtils;

/**
 * 微信是否可显示
 */
public final class WeChatFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for the package-installed check in accept.
     */
    public Context context;

    public WeChatFilter(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "132865f607e3f90e606f413f80a5669f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "132865f607e3f90e606f413f80a5669f");
            return;
        }
        this.context = context;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An active patch on this method supplies the whole result.
        if (PatchProxy.isSupport(params, this, redirect, false, "40d8344722c7cf1a560c31f1aa528bef", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "40d8344722c7cf1a560c31f1aa528bef");
        }
        // 微信已安装则不过滤
        Object[] utilParams = {context};
        // The install check is separately patchable: when PackageUtils.patchRedirect supports it,
        // the dispatched boolean stands in for isPackageInstalled.
        ChangeQuickRedirect utilRedirect = PackageUtils.patchRedirect;
        if (PatchProxy.isSupport(utilParams, null, utilRedirect, true, "bbc572a632fe75f6960db9d086539c9d", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(utilParams, null, utilRedirect, true, "bbc572a632fe75f6960db9d086539c9d")).booleanValue()
                : PackageUtils.isPackageInstalled(context, ShareConstants.wechatPackage)) {
            // Installed means this filter hides nothing.
            return false;
        }

        // With the package missing, a null target counts as hidden.
        if (shareTarget == null) {
            return true;
        }

        // Example: package missing and type 256 gives true (hidden); type 2 gives false and is
        // left to other filters.
        return shareTarget.type == 128 || shareTarget.type == 256;
    }
}
