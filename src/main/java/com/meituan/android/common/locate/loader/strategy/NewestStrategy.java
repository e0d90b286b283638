/*
 * Lets through only location updates obtained after a reference moment, for the newest loading
 * mode. That moment is read from the elapsed-realtime clock at construction and moved forward by
 * resetStartTime, so an instance reused for a new load is reset first. Both accept methods compare
 * gotTime with this shared moment, and matching is inherited.
 */
package com.meituan.android.common.locate.loader.strategy;

import android.os.SystemClock;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NewestStrategy extends BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start of the current window, in elapsed-realtime milliseconds; it stays 0 if construction is
     * routed to a patch, and then any positive gotTime passes.
     */
    private long startTime;

    public NewestStrategy() {
        super(LocationLoaderFactory.LoadStrategy.newest);
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch redirect is installed and claims this call, it runs instead and the body
        // below is skipped; each method here opens the same way.
        if (PatchProxy.isSupport(args, this, redirect, false, "8ad9cd149358703c922e22174e36810f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8ad9cd149358703c922e22174e36810f");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
    }
    public void resetStartTime(){
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f8c2d302ebc29d242b5098fff5d7e607", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f8c2d302ebc29d242b5098fff5d7e607");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
    }
    @Override
    public boolean acceptLocation(LocationResult locationResult) {
        Object[] args = {locationResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e0d4e708407235cacb29e3a8e62b0b16", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "e0d4e708407235cacb29e3a8e62b0b16");
        }
        LogUtils.d("loadTime: " + startTime + " locationGotTime: " + locationResult.gotTime + " isCachedLocation: " + locationResult.cached);
        // Strictly later only: with startTime 5000, a result got at 5000 is refused and one got at
        // 5001 is accepted, cached or not; the cached flag is only logged.
        return locationResult.gotTime > startTime;
    }

    @Override
    public boolean acceptMtLocation(MtLocation location) {
        Object[] args = {location};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dc9e1796eb7284e9885a99e3b964406d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "dc9e1796eb7284e9885a99e3b964406d");
        }
        LogUtils.d("loadTime: " + startTime + " locationGotTime: " + location.gotTime + " isCacheMtLocation: " + location.cached);
        // Same rule for MtLocation values, read against the same startTime.
        return location.gotTime > startTime;
    }
}
