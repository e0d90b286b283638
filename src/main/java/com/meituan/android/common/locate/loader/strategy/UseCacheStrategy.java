/*
 * Widens BaseStrategy's matching for the use-cache loading mode so that stored results also count.
 * Both match methods try the base rule first and fall back to the result's cached flag, and
 * accepting is inherited unchanged.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UseCacheStrategy extends BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UseCacheStrategy() {
        super(LocationLoaderFactory.LoadStrategy.useCache);
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "21a7bafa60ca4d12d5b1451b894a670c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "21a7bafa60ca4d12d5b1451b894a670c");
            return;
        }
    }

    @Override
    public boolean matchesLocation(LocationResult locationResult) {
        Object[] args = {locationResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2161d8d8a5b6d3ccd38db4c3d5bd40a7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "2161d8d8a5b6d3ccd38db4c3d5bd40a7");
        }
        // Cached is read only when the base rule says no. So a cached result always matches, even
        // where the base rule would refuse it, and an uncached one matches only through the base
        // rule.
        return super.matchesLocation(locationResult) || locationResult.cached;
    }

    @Override
    public boolean matchesMtLocation(MtLocation location) {
        Object[] args = {location};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6c261994848adc8495ad6a33900ca1f5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "6c261994848adc8495ad6a33900ca1f5");
        }
        // Same union for MtLocation: base match or cached flag.
        return super.matchesMtLocation(location) || location.cached;
    }
}
