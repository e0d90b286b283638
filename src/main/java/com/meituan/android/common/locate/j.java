/*
 * Turns a LoadConfig's string settings into loaders over the platform LocationManager. Both
 * factory methods return the same PlatformLoader and differ only in wrap: plain fixes pass through
 * unchanged, while SDK fixes become MtLocation. Each loader reads its settings once, when it is
 * built. When started, it registers for satellite and network updates on the main looper. It
 * passes each fix through a first-satellite wait and a shared interval, and it unregisters on stop
 * or reset.
 */
package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.common.locate.loader.b;

/**
 * The SDK's loader factory (obfuscated name) over the locator settings {@link n}. Its loaders take the fixes of
 * the device's location providers: satellite ones unless "isNeedGps" is "FALSE", network ones always, at most one
 * per "deliverInterval" (or "gpsMinTime") milliseconds; within "gpsFixFirstWait" milliseconds of a start, network
 * fixes wait for a first satellite fix.
 */
public class j implements LocationLoaderFactory {
    private final n scheduler;

    public j(n scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy) {
        // An empty LoadConfigImpl returns null for every name, so this loader takes the defaults:
        // satellite on, 1000 ms interval, no first wait and no minimum distance.
        return createLocationLoader(context, strategy, new LoadConfigImpl());
    }

    @Override
    public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig config) {
        return new PlatformLoader<Location>(context, config) {
            @Override
            Location wrap(Location fix) {
                return fix;
            }
        };
    }

    @Override
    public Loader<MtLocation> b(Context context, LoadStrategy strategy, b config) {
        return new PlatformLoader<MtLocation>(context, config) {
            @Override
            MtLocation wrap(Location fix) {
                // Result code 0 marks a good fix; cached keeps its default false.
                return new MtLocation(fix, 0);
            }
        };
    }

    abstract static class PlatformLoader<T extends Location> extends Loader<T> implements LocationListener {
        private final boolean needGps;
        private final long interval;
        private final long gpsFirstWait;
        private final float minDistance;
        private long startedAt;
        /**
         * -1 means nothing has been delivered since the last start, so the first fix that passes
         * the wait goes out whatever the interval.
         */
        private long lastDelivered = -1;
        private boolean hadGpsFix;

        PlatformLoader(Context context, LoadConfig config) {
            super(context);
            needGps = !"FALSE".equalsIgnoreCase(config.get("isNeedGps"));
            double deliver = parse(config.get("deliverInterval"), -1);
            // A non-negative deliverInterval wins, so "500" gives 500 ms. A missing or negative
            // one falls back to gpsMinTime, then to 1000. The cast truncates, so "1500.9" gives
            // 1500.
            interval = (long) (deliver >= 0 ? deliver : parse(config.get("gpsMinTime"), 1000));
            gpsFirstWait = (long) parse(config.get("gpsFixFirstWait"), 0);
            minDistance = (float) parse(config.get("gpsMinDistance"), 0);
        }

        abstract T wrap(Location fix);

        @Override
        protected void onStartLoading() {
            LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return;
            }
            startedAt = SystemClock.elapsedRealtime();
            hadGpsFix = false;
            // Cleared on every start, so a restarted loader again waits for a satellite fix and
            // delivers its first fix at once.
            lastDelivered = -1;
            try {
                if (needGps && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, minDistance, this, Looper.getMainLooper());
                }
                if (manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, minDistance, this, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                // If one request throws after the other succeeded, this undoes the one that
                // succeeded, so the loader is left with no registration at all.
                manager.removeUpdates(this);
            }
        }

        @Override
        protected void onStopLoading() {
            LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(this);
            }
        }

        @Override
        protected void onReset() {
            onStopLoading();
        }

        @Override
        public void onLocationChanged(Location location) {
            long now = SystemClock.elapsedRealtime();
            boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
            if (gps) {
                hadGpsFix = true;
            } else if (needGps && !hadGpsFix && now - startedAt < gpsFirstWait) {
                return;
            }
            // Both providers share lastDelivered. With a 1000 ms interval, a satellite fix at 0
            // goes out, a network fix at 400 is dropped and one at 1000 goes out.
            if (lastDelivered >= 0 && now - lastDelivered < interval) {
                return;
            }
            lastDelivered = now;
            deliverResult(wrap(location));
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

        private static double parse(String value, double fallback) {
            try {
                // Null, blank or non-numeric text gives the fallback; surrounding spaces are
                // trimmed.
                return value == null ? fallback : Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
