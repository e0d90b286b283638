package com.meituan.android.common.locate.locator;

import android.location.Location;
import android.os.SystemClock;

import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the SDK's locators: {@link #start()} (which returns the locator's type code) and
 * {@link #stop()}, and the listeners each fix the locator finds is handed to.
 */
public abstract class AbstractLocator {
    private final List<LocationResult.LocationCallback> listeners = new CopyOnWriteArrayList<>();

    public abstract int start();

    public abstract void stop();

    public void addListener(LocationResult.LocationCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationResult.LocationCallback listener) {
        listeners.remove(listener);
    }

    /** Hands a fix to every listener. */
    protected void notifyLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        LocationResult result = new LocationResult(location, false, now, now);
        for (LocationResult.LocationCallback listener : listeners) {
            try {
                listener.onLocationGot(result);
            } catch (Throwable t) {
                LogUtils.log(t);
            }
        }
    }
}
