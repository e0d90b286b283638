/*
 * Supplies heat-map settings: the refresh interval comes from the TTS priority fetcher, the point
 * limit follows the navigation map mode, and every page is reported as enabled. Each method with a
 * PatchProxy check hands the call to PatchProxy.accessDispatch and returns its result when a patch
 * is registered, and otherwise runs its own body.
 */
package com.meituan.qcs.r.android.moduleconfig.heatmap;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.heatmap.HeatMapConfig;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HeatMapConfigImpl implements HeatMapConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "flutter-HeatMapConfigImpl";

    @Override
    public final int getRefreshInterval() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb09e85b40e74f898635f2701def1d49", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb09e85b40e74f898635f2701def1d49")).intValue();
        }
        // The interval is whatever queryPriority returns for key "00007" with 403 as the second
        // argument; no range check or unit conversion is done here.
        return TtsPriorityFetcher.getInstance().queryPriority("00007", 403);
    }

    @Override
    public final int getMaxPoints() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d854f1cccc459b72a8b163a30c9fabc2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d854f1cccc459b72a8b163a30c9fabc2")).intValue();
        } else if (NaviGlobalConfig.getInstance().mapMode == 2) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public final boolean isPageEnabled(String str) {
        // Every page key is enabled, null included, and there is no patch hook.
        return true;
    }
}
