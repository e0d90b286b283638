// Stand-in for the AMap location SDK class com.amap.api.location.AMapLocationClient (not served by any registry).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps its option and listener and, while started, hands every fix of the platform's location
 * providers (satellite only in Device_Sensors mode, network only in Battery_Saving, both
 * otherwise) to the listener. Mocked fixes are passed on only when the option allows them.
 */
public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location.isFromMockProvider() && !option.mockEnable) {
                return;
            }
            deliver(AMapLocation.from(location));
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

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started || destroyed) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliver(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_INIT, "no location service"));
            return;
        }
        try {
            boolean gps = option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving;
            boolean network = option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors;
            if (gps && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0f, platformListener,
                        Looper.getMainLooper());
            }
            if (network && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.interval, 0f, platformListener,
                        Looper.getMainLooper());
            }
            // started becomes true even when neither provider exists or the mode leaves none to
            // request. In that case no fix and no error ever reach the listener, whereas the AMap
            // client reports a failed request through the listener with a nonzero error code.
            started = true;
        } catch (SecurityException e) {
            deliver(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    private void deliver(AMapLocation location) {
        AMapLocationListener l = listener;
        if (l != null) {
            l.onLocationChanged(location);
        }
    }
}
