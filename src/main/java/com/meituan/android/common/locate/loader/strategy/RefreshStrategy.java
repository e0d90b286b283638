/*
 * Decides which location results a refresh-strategy loader will take as a fresh fix. The
 * constructor records an elapsed-realtime timestamp. Both accept methods take a result only if it
 * is uncached or was obtained after that moment, and acceptLocation also rejects offline sources.
 * matchesLocation picks results whose provider is "mark", while matchesMtLocation never matches.
 */
package com.meituan.android.common.locate.loader.strategy;

import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.loader.Adopter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshStrategy extends Adopter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cutoff that cached results must be newer than. It is set once, in the constructor.
     */
    private long startTime;

    public RefreshStrategy() {
        super(LocationLoaderFactory.LoadStrategy.refresh);
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch hook claims this call, the dispatch runs instead and the body below is
        // skipped. The same guard opens each overridden method.
        if (PatchProxy.isSupport(args, this, redirect, false, "86d90075360f07cf7cf0cea0382ec222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "86d90075360f07cf7cf0cea0382ec222");
            return;
        }
        // Uses the monotonic since-boot clock, so wall-clock changes do not move the cutoff.
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean acceptLocation(LocationResult locationResult) {
        Object[] args = {locationResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "07189b0041860fc97cc3d0b267662bfa", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "07189b0041860fc97cc3d0b267662bfa");
        }
        // locationResult must be non-null; it is dereferenced here before any check.
        LogUtils.d("Refresh isCachedLocation : " + locationResult.cached);
        LogUtils.d("Refresh locationGotTime : " + locationResult.gotTime + " createTime : " + startTime);

        // Locations coming from an offline source are never taken as a refresh
        if (locationResult.location != null) {
            Bundle bundle = locationResult.location.getExtras();
            if(bundle != null) {
                String source = bundle.getString("from");
                // Any "from" value starting with "offline" is rejected; missing extras or a
                // missing key fall through to the time check.
                if(source != null && source.startsWith("offline")) {
                    return false;
                }
            }
        }

        // Example: with startTime 5000, a cached result with gotTime 4000 is rejected and one with
        // 6000 is accepted. Equal times are rejected, and an uncached result passes whatever its
        // time.
        return !locationResult.cached || locationResult.gotTime > startTime;
    }

    @Override
    public boolean acceptMtLocation(MtLocation location) {
        Object[] args = {location};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0987ae1c9745890f35e972e3f8b7b113", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "0987ae1c9745890f35e972e3f8b7b113");
        }
        LogUtils.d("Refresh isCacheMtLocation : " + location.cached);
        LogUtils.d("Refresh locationGotTime : " + location.gotTime + " createTime : " + startTime);
        // Same rule as acceptLocation, but without the offline-source check.
        return !location.cached || location.gotTime > startTime;
    }

    @Override
    public boolean matchesLocation(LocationResult locationResult) {
        Object[] args = {locationResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e7598403e86043017dccfe06f80f446d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "e7598403e86043017dccfe06f80f446d");
        }
        // A result without a location never matches.
        return locationResult.location != null && "mark".equals(locationResult.location.getProvider());
    }

    @Override
    public boolean matchesMtLocation(MtLocation location) {
        // An MtLocation never matches this strategy, whatever its contents.
        return false;
    }
}
