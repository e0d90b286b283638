package com.meituan.android.common.locate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the device's locators for the SDK's loaders: while at least one listener is added it takes
 * the fixes of the satellite provider (at the time and distance gap set last) and of the network
 * provider, and hands each fix to every listener. A listener added with {@code deliverCached} gets
 * the last fix at once, marked as cached.
 */
public class LocatorScheduler implements LocationListener {
    private final Context context;
    private final List<LocationResult.LocationCallback> listeners = new CopyOnWriteArrayList<>();
    private long gpsTimeGap = 1000L;
    private float gpsDistanceGap;
    private boolean running;
    private volatile LocationResult lastResult;

    public LocatorScheduler(Context context) {
        this.context = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets the gaps of the satellite provider; a running scheduler asks for fixes anew. */
    public synchronized void updateGpsGap(long timeGap, float distanceGap) {
        if (timeGap == gpsTimeGap && distanceGap == gpsDistanceGap) {
            return;
        }
        gpsTimeGap = timeGap;
        gpsDistanceGap = distanceGap;
        if (running) {
            stopLocators();
            startLocators();
        }
    }

    /**
     * Adds a listener (once). {@code deliverCached}: hand it the last fix at once. {@code waitForFix}:
     * the listener waits for a satellite fix itself, so its network fixes are not held back here.
     */
    public synchronized void addListener(LocationResult.LocationCallback listener, boolean deliverCached, boolean waitForFix) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        LogUtils.d("LocatorScheduler addListener " + listener + " waitForFix:" + waitForFix);
        LocationResult last = lastResult;
        if (deliverCached && last != null) {
            listener.onLocationGot(new LocationResult(last.location, true, last.gotTime, last.gotElapsedRealtime));
        }
        if (!running) {
            startLocators();
        }
    }

    public synchronized void removeListener(LocationResult.LocationCallback listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && running) {
            stopLocators();
        }
    }

    public boolean isRunning() {
        return running;
    }

    @SuppressLint("MissingPermission")
    private void startLocators() {
        LocationManager manager = manager();
        running = true;
        if (manager == null) {
            return;
        }
        Looper looper = Looper.getMainLooper();
        try {
            if (LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                    && manager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsTimeGap, gpsDistanceGap, this, looper);
            }
            if (manager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, gpsTimeGap, 0, this, looper);
            }
        } catch (SecurityException e) {
            LogUtils.d("LocatorScheduler no permission: " + e.getMessage());
        }
    }

    private void stopLocators() {
        running = false;
        LocationManager manager = manager();
        if (manager != null) {
            manager.removeUpdates(this);
        }
    }

    private LocationManager manager() {
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Hands a fix to every listener. */
    public void dispatch(Location location) {
        if (location == null) {
            return;
        }
        LocationResult result = new LocationResult(location, false, SystemClock.elapsedRealtime(), SystemClock.elapsedRealtime());
        lastResult = result;
        for (LocationResult.LocationCallback listener : listeners) {
            try {
                listener.onLocationGot(result);
            } catch (Throwable t) {
                LogUtils.log(t);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        dispatch(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
