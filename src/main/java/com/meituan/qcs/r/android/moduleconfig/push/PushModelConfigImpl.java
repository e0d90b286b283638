/*
 * Supplies push module settings: a fixed config version of 100, and a list of ignored activities
 * that a live patch can supply and that otherwise comes from the remote config.
 */
package com.meituan.qcs.r.android.moduleconfig.push;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.rider.module.push.IPushModuleConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PushModelConfigImpl implements IPushModuleConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getConfigVersion() {
        // Constant with no patch check; it does not follow the remote config.
        return 100;
    }

    @Override
    @Nullable
    public final List<String> getIgnoredActivities() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Annotated @Nullable, so callers must handle a null list from either the patch branch or
        // the remote config branch.
        return PatchProxy.isSupport(objArr, this, redirect, false, "8034955d291a25d26deaa44ff860b47f", 4611686018427387904L)
                ? (List) PatchProxy.accessDispatch(objArr, this, redirect, false, "8034955d291a25d26deaa44ff860b47f")
                : HornConfigFetcher.getInstance().getConfig().ignoredActivities;
    }
}
