/*
 * Provides the NaviStore values: the H5 base URL taken from AppConstants and a navigation switch
 * that is always off.
 */
package com.meituan.qcs.r.android.moduleconfig.orderonroad;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.onroad.OnRoadModels.NaviStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 导航配置
 */
public final class OrderTitleConfig implements NaviStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderOnRoadConfigImpl parent;

    public OrderTitleConfig(OrderOnRoadConfigImpl bounceTask) {
        this.parent = bounceTask;
    }

    @Override
    @NonNull
    public final String getBaseUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "342aef8e16e8bcc8329de47730acb445", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "342aef8e16e8bcc8329de47730acb445");
        }
        // Returned exactly as AppConstants.H5Urls gives it, so the @NonNull promise rests on that
        // method.
        return AppConstants.H5Urls.getH5BaseUrl();
    }

    @Override
    public final boolean isNaviEnabled() {
        // No config lookup and no redirect check; this always returns false.
        return false;
    }
}
