package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.loader.b;

/** Makes location loaders of a given strategy. */
public interface LocationLoaderFactory {
    enum LoadStrategy {
        instant, timer, refresh, useCache, newest
    }

    Loader<Location> createLocationLoader(Context context, LoadStrategy strategy);

    Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig config);

    /** A loader that delivers fixes with their result codes. */
    Loader<MtLocation> b(Context context, LoadStrategy strategy, b config);
}
