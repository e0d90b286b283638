/*
 * Turns raw location fixes and provider status reports into GpsListener callbacks. Fixes enter
 * through onGpsLocation and are converted by toLocationResult. They then pass through the
 * LocationProvider chosen by mode and return, via the result listener that start installs, into
 * handleResult, which filters and caches them before notifying the client. Status follows a
 * parallel path from onProviderStatus to the provider and back through notifyStatus, which reports
 * only changes. start must run first, since it creates the provider and attaches its listeners;
 * stop detaches them and cancels the watchdog's pending timeout.
 */
package app.gps.location;

import app.navi.simulate.watchdog.GpsWatchdog;
import app.navi.route.RouteData2;
import app.navi.device.GeoUtils;
import app.navi.device.StringUtil;

import com.tencent.map.navi.data.GpsLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class GpsLocationManager {
    /**
     * Availability starts as true and status as 0; notifyStatus never computes 0, so its first
     * call always reports a status change.
     */
    boolean gpsAvailable = true;
    int gpsStatus = 0;
    public GpsListener listener;
    private LocationResult lastResult;
    private int lastRssi = 0;
    public GpsLocation lastGpsLocation;
    public LocationProvider provider;
    private GpsWatchdog weakSignalMonitor;
    public RouteData2 route;
    public boolean stopped = false;
    /**
     * 0 selects the default provider and accepts real fixes, 1 a simulated provider; any other
     * value leaves no provider, so nothing is forwarded.
     */
    private int mode;

    public GpsLocationManager(int mode) {
        this.mode = mode;
    }

    /**
     * Returns null for modes other than 0 and 1; every caller checks for null.
     */
    private LocationProvider createProvider(int mode) {
        switch (mode) {
            case 0:
                return new DefaultLocationProvider();
            case 1:
                return new SimulateGpsProvider();
            default:
                return null;
        }
    }

    // Status 0 means unavailable; 0 and 4 report status 1, everything else status 2.
    public final void notifyStatus(int status) {
        if (this.stopped) {
            return;
        }
        boolean available = status != 0;
        int gpsStatus = status == 0 || status == 4 ? 1 : 2;
        // Example: a first call with status 3 keeps availability true, so only
        // onGpsStatusChanged(2) fires; a later call with 0 fires onAvailabilityChanged(false) and
        // onGpsStatusChanged(1).
        if (this.gpsAvailable != available) {
            this.gpsAvailable = available;
            GpsListener gpsListener = this.listener;
            if (gpsListener != null) {
                gpsListener.onAvailabilityChanged(available);
            }
        }
        if (this.gpsStatus != gpsStatus) {
            this.gpsStatus = gpsStatus;
            GpsListener gpsListener = this.listener;
            if (gpsListener != null) {
                gpsListener.onGpsStatusChanged(gpsStatus);
            }
        }
    }

    public final void setRoute(RouteData2 routeData2) {
        this.route = routeData2;
    }

    public final void handleResult(LocationResult locationResult) {
        if (this.stopped || locationResult == null) {
            return;
        }
        // Signal strength is reported only for provider types 0 and 4; other types neither report
        // it nor update lastRssi.
        if (this.lastRssi != locationResult.gpsRssi) {
            int i = locationResult.providerType;
            if (i == 0 || i == 4) {
                this.lastRssi = locationResult.gpsRssi;
                GpsListener gpsListener = this.listener;
                if (gpsListener != null) {
                    gpsListener.onRssiChanged(this.lastRssi);
                }
            }
        }
        // Only fixType 2, which toLocationResult always sets, is cached and delivered; the route
        // fallback keeps the default -1 and would stop here.
        if (locationResult.fixType != 2) {
            return;
        }
        if (this.lastResult == null) {
            this.lastResult = new LocationResult();
        }
        // Copies into a manager-owned object, so later changes to the incoming result's fields do
        // not alter the cache.
        this.lastResult.copyFrom(locationResult);
        GpsListener gpsListener = this.listener;
        if (gpsListener != null) {
            gpsListener.onLocation(locationResult);
        }
        GpsWatchdog gpsWatchdog = this.weakSignalMonitor;
        // Only type-0 fixes with rssi 2 or more are reported to the watchdog.
        if (gpsWatchdog != null && locationResult.providerType == 0 && locationResult.gpsRssi >= 2) {
            gpsWatchdog.onSignal();
        }
    }

    public final void onProviderStatus(String name, int status, String desc) {
        int providerStatus;
        // Ignored unless the manager is in mode 0 and the report names the provider "gps".
        if (this.stopped || !isGpsMode() || !"gps".equals(name)) {
            return;
        }
        if (status == 0) {
            providerStatus = 0;
        } else if (status == 1) {
            providerStatus = 1;
        } else {
            // Any status besides 0, 1, 3 and 4 maps to 2, and 2 is never forwarded: status 3
            // passes on as 3, while status 7 is dropped.
            providerStatus = 2;
            if (status == 3) {
                providerStatus = 3;
            } else if (status == 4) {
                providerStatus = 4;
            }
        }
        LocationProvider locationProvider = this.provider;
        if (locationProvider != null && providerStatus != 2) {
            locationProvider.onStatus(providerStatus);
        }
    }

    public final boolean isGpsMode() {
        return this.mode == 0;
    }

    // Builds a fallback result at the first route point, heading towards the second one.
    public final LocationResult resultFromRoute(RouteData2 routeData2) {
        LatLng firstPoint;
        LatLng secondPoint;
        // At least two points are needed to compute a direction; a null first point also yields
        // null.
        if (routeData2 == null || routeData2.pathPoints == null || routeData2.pathPoints.size() < 2 || (firstPoint = routeData2.pathPoints.get(0)) == null) {
            return null;
        }
        LocationResult result = new LocationResult();
        result.timestamp = System.currentTimeMillis();
        result.longitude = firstPoint.longitude;
        result.latitude = firstPoint.latitude;
        secondPoint = routeData2.pathPoints.get(1);
        float bearing = 0.0f;
        if (!(firstPoint == null || secondPoint == null)) {
            float[] results = new float[3];
            GeoUtils.distanceBetween(firstPoint.latitude, firstPoint.longitude, secondPoint.latitude, secondPoint.longitude, results);
            // results[1] is taken as the bearing from the first point to the second; the other
            // slots are ignored.
            bearing = results[1];
        }
        result.bearing = bearing;
        // Accuracy, altitude and zero velocity are fixed values, and fixType stays at its default
        // of -1.
        result.accuracy = 5.0d;
        result.altitude = 10.0d;
        result.velocity = 0.0d;
        result.provider = "gps";
        result.fusionProvider = "gps";
        result.providerType = 2;
        return result;
    }

    public final synchronized void stop() {
        // Clearing listener makes the watchdog callbacks, which check both stopped and listener,
        // stop notifying at once.
        this.stopped = true;
        this.listener = null;
        LocationProvider locationProvider = this.provider;
        if (locationProvider != null) {
            // The provider object is kept, so a later start reuses it and reattaches listeners.
            locationProvider.setStatusListener(null);
            locationProvider.setResultListener(null);
            locationProvider.stop();
        }
        GpsWatchdog gpsWatchdog = this.weakSignalMonitor;
        if (gpsWatchdog != null) {
            // Only the pending timeout task is removed; the next start replaces the watchdog.
            gpsWatchdog.handler.removeCallbacks(gpsWatchdog.timeoutTask);
        }
    }

    public final LocationResult getLastResult() {
        // Falls back in order: cached result, then the provider's last result, then a synthetic
        // result from the route; the first non-null one is kept and returned until handleResult
        // overwrites it.
        if (this.lastResult == null) {
            LocationProvider locationProvider = this.provider;
            if (locationProvider != null) {
                this.lastResult = locationProvider.getLastResult();
            }
        }
        if (this.lastResult == null) {
            this.lastResult = resultFromRoute(this.route);
        }
        return this.lastResult;
    }

    public final void onLocation(LocationResult locationResult) {
        handleResult(locationResult);
    }

    /**
     * Can run again after stop: it clears stopped, builds a new watchdog and rewires the existing
     * provider.
     */
    public final synchronized void start(GpsListener gpsListener) {
        this.stopped = false;
        this.listener = gpsListener;
        // Each watchdog event maps to one client callback, suppressed once stopped or when no
        // listener is set.
        this.weakSignalMonitor = new GpsWatchdog(new GpsWatchdog.WatchdogListener() {
            @Override
            public final void onResumed() {
                if (!GpsLocationManager.this.stopped && GpsLocationManager.this.listener != null) {
                    GpsLocationManager.this.listener.onGpsWeakNotify();
                }
            }

            @Override
            public final void onRetry(int count) {
                if (!GpsLocationManager.this.stopped && GpsLocationManager.this.listener != null) {
                    GpsLocationManager.this.listener.onSatelliteCount(count);
                }
            }

            @Override
            public final void onInactive() {
                if (!GpsLocationManager.this.stopped && GpsLocationManager.this.listener != null) {
                    GpsLocationManager.this.listener.onGpsRestored();
                }
            }

            @Override
            public final void onExpired() {
                if (!GpsLocationManager.this.stopped && GpsLocationManager.this.listener != null) {
                    GpsLocationManager.this.listener.onGpsLost();
                }
            }
        });
        // The provider is created only once per manager, from the mode fixed at construction.
        if (this.provider == null) {
            this.provider = createProvider(this.mode);
        }
        LocationProvider locationProvider = this.provider;
        if (locationProvider != null) {
            locationProvider.setStatusListener(new StatusListener() {
                @Override
                public final void onStatus(int status) {
                    GpsLocationManager.this.notifyStatus(status);
                }
            });
            locationProvider.setResultListener(new ResultListener() {
                @Override
                public final void onResult(LocationResult locationResult) {
                    GpsLocationManager.this.handleResult(locationResult);
                }
            });
            // The provider receives the route current at start; a later setRoute only updates the
            // field.
            locationProvider.setRoute(GpsLocationManager.this.route);
        }
    }

    public final void onGpsLocation(GpsLocation gpsLocation, int error, String reason) {
        if (this.stopped) {
            return;
        }
        // Real fixes are accepted only in mode 0, with error 0 and a non-null fix.
        if (isGpsMode() && error == 0 && gpsLocation != null) {
            // Filling a blank fusion provider from the raw provider gives the low_conf check and
            // toLocationResult a name to compare.
            if (StringUtil.isBlank(gpsLocation.getFusionProvider())) {
                gpsLocation.setFusionProvider(gpsLocation.getProvider());
            }
            // Low-confidence fixes skip the provider and the cache and go directly to
            // onLowConfLocation with provider type 7.
            if ("low_conf".equals(gpsLocation.getFusionProvider())) {
                LocationResult locationResult = toLocationResult(gpsLocation);
                GpsListener gpsListener = this.listener;
                if (gpsListener != null) {
                    gpsListener.onLowConfLocation(locationResult);
                }
                return;
            }
            this.lastGpsLocation = gpsLocation;
            LocationResult locationResult = toLocationResult(gpsLocation);
            if (this.provider != null && locationResult != null) {
                // For the default provider this loops back into handleResult through the result
                // listener set in start.
                this.provider.onResult(locationResult);
            }
        }
    }

    public final LocationResult toLocationResult(GpsLocation gpsLocation) {
        int providerType;
        if (gpsLocation != null) {
            LocationResult locationResult = new LocationResult();
            // Always 2, the value handleResult requires.
            locationResult.fixType = 2;
            locationResult.timestamp = gpsLocation.getTime();
            locationResult.longitude = gpsLocation.getLongitude();
            locationResult.latitude = gpsLocation.getLatitude();
            locationResult.altitude = gpsLocation.getAltitude();
            locationResult.accuracy = gpsLocation.getAccuracy();
            locationResult.bearing = gpsLocation.getDirection();
            locationResult.velocity = gpsLocation.getVelocity();
            locationResult.phoneBearing = gpsLocation.getPhoneDirection();
            locationResult.gpsRssi = gpsLocation.getGpsRssi();
            // Unrecognised names fall back to type 0, the same as gps, so they also count for rssi
            // reporting and the watchdog.
            if (gpsLocation.getFusionProvider().equals("gps")) {
                providerType = 0;
            } else if (gpsLocation.getFusionProvider().equals("network")) {
                providerType = 4;
            } else if (gpsLocation.getFusionProvider().equals("gps_dr")) {
                providerType = 6;
            } else if (gpsLocation.getFusionProvider().equals("network_dr")) {
                providerType = 5;
            } else if (gpsLocation.getFusionProvider().equals("low_conf")) {
                providerType = 7;
            } else {
                providerType = 0;
            }
            locationResult.providerType = providerType;
            locationResult.provider = gpsLocation.getProvider();
            locationResult.fusionProvider = gpsLocation.getFusionProvider();
            locationResult.fromGps = gpsLocation.isFromGps();
            locationResult.motion = gpsLocation.getMotion();
            locationResult.gpsQuality = gpsLocation.getGpsQuality();
            locationResult.deltaAngle = gpsLocation.getDeltaAngle();
            locationResult.deltaSpeed = gpsLocation.getDeltaSpeed();
            locationResult.mainConfidence = gpsLocation.getMainConfidence();
            return locationResult;
        }
        return null;
    }
}
