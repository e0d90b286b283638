/*
 * Contract for a location source: a nullable latest location, a start call, and listeners, added
 * and removed by reference, that receive changed locations, which may be null.
 */
package com.meituan.qcs.r.navigation.provider;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;

public interface LocationProvider {

    public static interface LocationListener2 {
        void onLocationChanged(@Nullable QcsLocation qcsLocation);
    }

    void addListener(LocationListener2 locationListener2);

    @Nullable
    QcsLocation getLocation();

    void removeListener(LocationListener2 locationListener2);

    void start();

}
