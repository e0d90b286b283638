// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationManager (no registry serves the SDK).
package com.tencent.map.geolocation;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One manager per process. Each registered listener gets the platform's fixes (satellite ones only when its
 * request allows GPS) at its request's interval. requestLocationUpdates answers 0 when registered, 1 when the
 * device has no location service or the app lacks the permission.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;

    private final Context context;
    private final Map<TencentLocationListener, LocationListener> listeners = new LinkedHashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // One per application context (a process has one; a host that starts a new application
        // gets a manager bound to it).
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public synchronized int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        if (request == null || listener == null) {
            return 1;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return 1;
        }
        removeUpdates(listener);
        LocationListener platform = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new TencentLocation(location), 0, "ERROR_OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, 0, "disabled");
            }
        };
        try {
            if (request.isAllowGPS() && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, platform, Looper.getMainLooper());
            }
            if (manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0f, platform, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            manager.removeUpdates(platform);
            return 1;
        }
        listeners.put(listener, platform);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        LocationListener platform = listeners.remove(listener);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (platform != null && manager != null) {
            manager.removeUpdates(platform);
        }
    }

    /** The platform's fixes are handed on as they come: there is no coordinate conversion to choose. */
    public synchronized void setCoordinateType(int coordinateType) {
    }

    /** No foreground location service here: the platform's updates run as they are. */
    public synchronized void enableForegroundLocation(int id, Notification notification) {
    }

    public synchronized void disableForegroundLocation(boolean removeNotification) {
    }

    /** Status data goes to the SDK's own reporting, which is not here. */
    public synchronized void setStatusData(String key, String value) {
    }
}
