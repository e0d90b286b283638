/*
 * Supplies the cancel-order module with its settings: a rule-page route built from the H5 base
 * URL, a minimum and a maximum value looked up through the TTS priority fetcher, and a fixed
 * Flutter switch. Each method first checks its own Robust patch redirect and returns the patched
 * result when one is active. getRouteName also checks a second redirect on the static base-URL
 * helper. The class holds no state beyond the redirect field, so the methods can be called in any
 * order.
 */
package com.meituan.qcs.r.android.moduleconfig.ordercancel;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.cancelorder.ICancelOrderModuleConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderCancelConfigImpl implements ICancelOrderModuleConfig {

    // Robust hot-patch redirect; when a patch is loaded, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String getRouteName() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        // The patched value is cast straight to String, so a patch for this method must return
        // one.
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "03e7d9615ab5f1ec9e22cfe3f6f7b66d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "03e7d9615ab5f1ec9e22cfe3f6f7b66d");
        }
        // hot-patch check of the static URL helper in AppConstants.H5Urls
        final Object[] urlObjects = new Object[0];
        // The static base-URL helper has its own patch redirect, so a patch can replace the base
        // URL for this call.
        ChangeQuickRedirect urlRedirectTarget = AppConstants.H5Urls.patchRedirect;
        String baseUrl;
        // The helper is static, so the target is null and the static flag is true, unlike the
        // instance check above.
        if (PatchProxy.isSupport(urlObjects, null, urlRedirectTarget, true, "959dd56b573d00bf1697b0223de33ce1", 4611686018427387904L)) {
            baseUrl = (String) PatchProxy.accessDispatch(urlObjects, null,
                    urlRedirectTarget, true, "959dd56b573d00bf1697b0223de33ce1");
        } else {
            baseUrl = AppConstants.H5Urls.getH5BaseUrl();
        }
        // The suffix already starts with a slash, so a base URL ending in one would yield a double
        // slash.
        return baseUrl + "/cancelRule";
    }

    @Override
    public final int getMinVersion() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "7d9d2aa7ae5f0945acd5ac4ba10e9809", 4611686018427387904L)) {
            // The result is unboxed to int, so a patch for this method must return a non-null
            // Integer.
            return (Integer) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "7d9d2aa7ae5f0945acd5ac4ba10e9809");
        }
        // The value comes from the fetcher's lookup for this key, with 101 passed alongside it;
        // getMaxVersion uses a different key and 306.
        return TtsPriorityFetcher.getInstance().queryPriority("00022", 101);
    }

    @Override
    public final int getMaxVersion() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "0395cdee21f47162304c17a665009200", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "0395cdee21f47162304c17a665009200");
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00037", 306);
    }

    @Override
    public final boolean isFlutterEnabled() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "2fccf0e44d9876359ee65901c69aa8ca", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this,
                    redirectTarget, false, "2fccf0e44d9876359ee65901c69aa8ca");
        }
        // Unless a patch overrides it, Flutter is always reported as enabled.
        return true;
    }
}
