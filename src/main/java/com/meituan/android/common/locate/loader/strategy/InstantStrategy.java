package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.MtLocation;

/**
 * One-shot strategy: the loader delivers the first good fix at once; a cached fix is accepted only
 * while it is younger than the maximum cache age.
 */
public class InstantStrategy extends BaseStrategy {

    public InstantStrategy() {
        this(LocationLoaderFactory.LoadStrategy.instant);
    }

    protected InstantStrategy(LocationLoaderFactory.LoadStrategy strategy) {
        super(strategy);
    }

    @Override
    public boolean acceptLocation(LocationResult locationResult) {
        if (locationResult == null) {
            return false;
        }
        return !locationResult.cached
                || android.os.SystemClock.elapsedRealtime() - locationResult.gotElapsedRealtime <= getMaxAge();
    }

    @Override
    public boolean acceptMtLocation(MtLocation location) {
        if (location == null) {
            return false;
        }
        return !location.cached || android.os.SystemClock.elapsedRealtime() - location.gotTime <= getMaxAge();
    }
}
