/*
 * Exposes the history module's configuration by delegating each getter to the HistoryConfigHolder
 * singleton, so every HistoryConfigImpl instance hands out the same switch and URL objects. Each
 * getter first defers to PatchProxy if a patch is registered.
 */
package com.meituan.qcs.r.android.moduleconfig.history;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.history.HistoryConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HistoryConfigImpl implements HistoryConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final FeatureSwitches getSwitches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "953a91ca7fa908a20efcd4ebd6816b92", 4611686018427387904L)) {
            return (FeatureSwitches) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "953a91ca7fa908a20efcd4ebd6816b92");
        }
        // The first call here creates the holder lazily.
        return HistoryConfigHolder.getInstance().getOptions();
    }

    @Override
    @NonNull
    public final UrlProvider getUrlConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1bb73ca69dfde728a8a23155fb9e9a6", 4611686018427387904L)) {
            return (UrlProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1bb73ca69dfde728a8a23155fb9e9a6");
        }
        // Comes from the same holder as getSwitches, so both objects were built by one constructor
        // call.
        return HistoryConfigHolder.getInstance().getStore();
    }
}
