/*
 * Narrows matching for the timer loading mode to results from a single provider; accepting and all
 * other behaviour come from InstantStrategy.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimerStrategy extends InstantStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TimerStrategy() {
        super(LocationLoaderFactory.LoadStrategy.timer);
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fff4e207a885e0ff8a885611895d5660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fff4e207a885e0ff8a885611895d5660");
            return;
        }
    }

    @Override
    public boolean matchesLocation(LocationResult locationResult) {
        Object[] args = {locationResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4d2e9159a3a505303e4b0c4abd018678", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "4d2e9159a3a505303e4b0c4abd018678");
        }
        // A null result, or one without a location, never matches, so the provider read below is
        // never reached with nulls.
        if (locationResult == null || locationResult.location == null)
            return false;
        // Only the exact provider name "mars" matches; any difference in case or characters fails.
        return "mars".equals(locationResult.location.getProvider());
    }
}
