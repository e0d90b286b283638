/*
 * Gives the Flutter exception module two strings read from the app's string resources through a
 * Context supplied at construction. getPerfToken reads perf_token, and getAppName reads perf_key.
 * Both methods defer to a Robust patch when PatchProxy reports one.
 */
package com.meituan.qcs.r.android.moduleconfig.flutter;

import android.content.Context;

import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.module.flutter.init.IFlutterExceptionConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlutterExceptionConfigImpl implements IFlutterExceptionConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor's normal path. Both getters dereference it, so a non-null
     * Context is needed before either is called.
     */
    private Context context;

    /**
     * When a patch handles construction, the body below is skipped and the field is assigned only
     * if the patch does so.
     */
    public FlutterExceptionConfigImpl(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5ecbe67b51848020ff5c387c4e98a5b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5ecbe67b51848020ff5c387c4e98a5b3");
        } else {
            this.context = context;
        }
    }

    @Override
    public final String getPerfToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b48ff0f2a6d8847d6183d54974b6a1e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b48ff0f2a6d8847d6183d54974b6a1e");
        }
        return this.context.getResources().getString(R.string.perf_token);
    }

    @Override
    public final String getAppName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d24c2b8eba92139986fed370b79a4b6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d24c2b8eba92139986fed370b79a4b6");
        }
        // The app name comes from the perf_key resource, not from a separate name resource.
        return this.context.getResources().getString(R.string.perf_key);
    }
}
