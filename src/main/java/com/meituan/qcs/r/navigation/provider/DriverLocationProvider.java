/*
 * Turns the listener list into a reference count for location updates. The first listener added
 * creates a location client that requests GPS updates every 1000 ms, and removing the last one
 * removes those updates and drops the client. Each update is cached in lastLocation and passed to
 * every registered listener in the order they were added. getLocation falls back in turn from the
 * cached update to LocationStore, then to the live client's last fix, and finally to null. start()
 * clears all listeners and so stops locating.
 */
package com.meituan.qcs.r.navigation.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取司机位置的Provider
 */
public final class DriverLocationProvider implements LocationListener2, LocationProvider {
    public static ChangeQuickRedirect quickRedirect;
    private static final String LOG_TAG = NaviTags.prefixCoreTag("DriverLocationProviderClient");
    /**
     * Registration order and delivery order match; duplicates are rejected in addListener.
     */
    private List<LocationProvider.LocationListener2> listeners;
    /**
     * Non-null exactly while updates are requested; startLocating creates it and stopLocating
     * nulls it.
     */
    private BaseLocationClient2 locationClient;
    /**
     * Once any update has arrived this stays set, even after locating stops, so getLocation keeps
     * returning it ahead of its fallbacks.
     */
    private QcsLocation lastLocation;

    /**
     * Only the application context is kept, so the provider does not hold on to whatever Activity
     * or Service was passed in.
     */
    private Context appContext;

    public DriverLocationProvider(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "72f53580c508afab434e95f1bf7d83c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "72f53580c508afab434e95f1bf7d83c2");
        } else {
            // Initial capacity 2 only sizes the list; more listeners still fit.
            listeners = new ArrayList<>(2);
            appContext = context.getApplicationContext();
        }
    }

    private void startLocating() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d049a5253ed2920777ffb2982875afa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d049a5253ed2920777ffb2982875afa3");
        } else {
            // Only starts when at least one listener exists; calling it with an empty list is a
            // no-op.
            if (listeners.size() <= 0 || appContext == null) {
                return;
            }
            // Guarding on the existing client means adding a second or third listener reuses the
            // running request instead of registering twice.
            if (locationClient == null) {
                Logger.trace(LOG_TAG, "start locate");
                locationClient = LocationStrategy.getClient(appContext);
                LocationOptions.LocationOptionsBuilder builder = new LocationOptions.LocationOptionsBuilder();
                builder.enableGps = true;
                // GPS enabled with a 1000 ms interval, so listeners get about one update per
                // second.
                final LocationOptions locationOptions = builder.setIntervalMillis(1000L).build();
                locationClient.requestUpdates(this, locationOptions);
            }
        }
    }

    private void stopLocating() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "18a70015e28957f84cd16730ac07f096", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "18a70015e28957f84cd16730ac07f096");
        } else {
            // Any remaining listener keeps updates running; only removal of the last one gets past
            // this check.
            if (listeners.size() > 0) {
                return;
            }
            if (locationClient != null) {
                Logger.trace(LOG_TAG, "stop locate");
                locationClient.removeUpdates(this);
                // Nulling the client lets the next addListener build and register a fresh one.
                locationClient = null;
            }
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4d7d7818fa378636994948a6ab9769b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4d7d7818fa378636994948a6ab9769b7");
        } else {
            // Listeners must be cleared first, because stopLocating does nothing while the list is
            // non-empty.
            listeners.clear();
            stopLocating();
            Logger.trace(LOG_TAG, "clear");
        }
    }

    @Override
    public void addListener(LocationProvider.LocationListener2 listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "c7da17decc8a5a1bda6e289ce43c9ce5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "c7da17decc8a5a1bda6e289ce43c9ce5");
        } else {
            // Equality check, so the same listener added twice is stored once and later receives
            // each update once.
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            startLocating();
        }
    }

    @Override
    public void removeListener(LocationProvider.LocationListener2 listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "8ba1f8da5a18ae9f1ec508dfe48b06ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "8ba1f8da5a18ae9f1ec508dfe48b06ba");
        } else {
            // Removing a listener that was never added leaves the list unchanged but still runs
            // the stop check.
            listeners.remove(listener);
            stopLocating();
        }
    }

    @Nullable
    @Override
    public QcsLocation getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2003bd4040be830961a51aa306d7da4d", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2003bd4040be830961a51aa306d7da4d");
        }
        // A cached update is returned without checking isPositiveLatLng, unlike the two fallbacks
        // below.
        if (lastLocation != null) {
            return lastLocation;
        }

        // Used only when no update has arrived yet, and only if isPositiveLatLng holds for it.
        QcsLocation ret = LocationStore.getInstance().getLocation();
        if (ret.isPositiveLatLng()) {
            return ret;
        }

        // the client only exists while listeners are registered
        if (locationClient != null) {
            ret = locationClient.getLastLocation();
            if (ret.isPositiveLatLng()) {
                return ret;
            }
        }
        // Null means no cached update, no usable store value and no usable fix from a running
        // client.
        return null;
    }

    @Override
    public void onLocationChanged(@NonNull QcsLocation qcsLocation) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, quickRedirect, false, "d17054c2ee07b017c127ffad5f2b6606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, quickRedirect, false, "d17054c2ee07b017c127ffad5f2b6606");
        } else {
            // Cached before notifying, so a listener that calls getLocation during the callback
            // sees this same location.
            lastLocation = qcsLocation;
            // Listeners should not add or remove listeners from inside this callback, since that
            // changes the list while it is being iterated.
            for (LocationProvider.LocationListener2 listener : listeners) {
                listener.onLocationChanged(qcsLocation);
            }
        }
    }
}
