// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient (not served by any registry).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its option and listeners and, while started, hands every fix of the platform's location
 * providers (satellite when the option opens GPS, network otherwise too) to the listeners.
 */
public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes come straight from the platform providers, so their coordinates are WGS84 and
            // are not converted to the option's coorType, unlike the Baidu SDK, which returns the
            // coordinate type asked for.
            deliver(BDLocation.from(location));
            if (option.scanSpan < 1000) {
                stop();
            }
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
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliver(new BDLocation(BDLocation.TypeCriteriaException, "no location service"));
            return;
        }
        long interval = Math.max(option.scanSpan, 1000);
        try {
            if (option.openGps && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, platformListener,
                        Looper.getMainLooper());
            }
            if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors
                    && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0f, platformListener,
                        Looper.getMainLooper());
            }
            started = true;
        } catch (SecurityException e) {
            deliver(new BDLocation(BDLocation.TypeCriteriaException, "no location permission"));
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
