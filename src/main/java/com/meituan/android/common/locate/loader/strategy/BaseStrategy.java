package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.loader.Adopter;

/**
 * Strategy that accepts every fix and matches those the SDK marks ("mark" provider), as the
 * loaders' default; subclasses narrow what they accept or widen what they match.
 */
public class BaseStrategy extends Adopter {

    public BaseStrategy(LocationLoaderFactory.LoadStrategy strategy) {
        super(strategy);
    }

    @Override
    public boolean acceptLocation(LocationResult locationResult) {
        return locationResult != null;
    }

    @Override
    public boolean acceptMtLocation(MtLocation location) {
        return location != null;
    }

    @Override
    public boolean matchesLocation(LocationResult locationResult) {
        return locationResult != null && locationResult.location != null
                && "mark".equals(locationResult.location.getProvider());
    }

    @Override
    public boolean matchesMtLocation(MtLocation location) {
        return location != null && "mark".equals(location.getProvider());
    }
}
