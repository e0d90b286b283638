/*
 * Runs single-shot location requests on top of a shared location engine, either answering at once
 * from a fresh cached fix or subscribing a wrapper listener until an acceptable fix arrives or a
 * timeout fires. Each live request is kept in pendingRequests, keyed by the caller's listener,
 * together with its wrapper and timeout runnable. A request ends in one of three ways: the wrapper
 * accepts a fix, the timeout delivers the engine's last location, or cancelRequest tears it down.
 * Each ending removes the pending entry, and the first two stop the engine updates when the entry
 * is still present.
 */
package com.meituan.qcs.android.location.client;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.report.LocationReporter;
import com.meituan.qcs.android.location.client.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 定位请求器。负责单次定位请求。
 */
public final class LocationRequester {

    /**
     * A cached fix whose callbackTime is 300 ms older than nowMs passes this limit (300 <= 500);
     * one 600 ms older does not.
     */
    private static final long cacheMaxAgeMs = 500L;
    /**
     * Static, so ids are unique across all requester instances; they are used only in debug log
     * lines.
     */
    private static final AtomicLong requestCounter = new AtomicLong(1L);

    /**
     * Timeout runnables are posted here, so they run on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by this object's monitor, both in the synchronized methods and in the blocks inside
     * the callbacks.
     */
    private Map<LocationListener2, PendingRequest> pendingRequests = new HashMap<>();
    private BaseLocationClient2 locationEngine;

    public LocationRequester(BaseLocationClient2 client2) {
        locationEngine = client2;
    }

    /**
     * 发起单次定位请求。足够新的缓存定位直接回调；超时后回调最近一次定位。
     *
     * @param listener 定位回调
     * @param request  请求参数
     */
    public synchronized void requestOnce(@NonNull final LocationListener2 listener,
                                         @NonNull LocationRequest request) {
        LocationReporter.reportOnceLocationRequest(listener, request);
        long nowMs = com.meituan.android.time.d.b();

        boolean internalUseGps = false;
        // With useGps true but waitGpsTimeMs 0, internalUseGps stays false, so the cache check
        // does not require the mocked flag.
        if (request.useGps && request.waitGpsTimeMs > 0) {
            internalUseGps = true;
        }

        final QcsLocation simpleLocation = locationEngine.getLastLocation();

        final long requestId = requestCounter.getAndIncrement();
        LogUtil2.logDebug("requestOnce start " + requestId
                + " timeout:" + request.timeoutMs
                + " gps:" + request.useGps
                + " waitGpsTime:" + request.waitGpsTimeMs);

        // The cache is used only if the request allows it and it is fresh, valid, GPS-sourced when GPS is required, and has
        // a city id when one is needed.
        if (request.cacheEnabled && (nowMs - simpleLocation.callbackTime) <= cacheMaxAgeMs && simpleLocation.isValidCoordinate() &&
                (!internalUseGps || simpleLocation.mocked) &&
                (!request.needCity || !TextUtils.isEmpty(simpleLocation.cityId))) {
            listener.onLocationChanged(simpleLocation);

            // collect
            LocationReporter.reportOnceLocation(simpleLocation, 0L, 1, locationEngine.provider);
            LogUtil2.logDebug("requestOnce callback " + requestId + " with cache " + (nowMs - simpleLocation.callbackTime));
            return;
        }

        // The engine is asked for fixes every second, with network always on and GPS only when
        // requested.
        LocationOptions.LocationOptionsBuilder builder = new LocationOptions
                .LocationOptionsBuilder().setIntervalMillis(TimeUnit.SECONDS.toMillis(1L));

        builder.enableGps = request.useGps;
        builder.enableNetwork = true;
        LocationOptions options = builder.build();

        Runnable timeoutRunnable;
        final boolean useGps = request.useGps;
        final long waitGpsTime = request.waitGpsTimeMs;
        final long startTime = SystemClock.elapsedRealtime();
        final boolean needCity = request.needCity;


        timeoutRunnable = new Runnable() {

            @Override
            public void run() {
                PendingRequest pending;
                synchronized (LocationRequester.this) {
                    pending = pendingRequests.remove(listener);
                }

                // When the entry was already gone, no updates are removed, but the listener is
                // still called.
                if (pending != null) {
                    locationEngine.removeUpdates(pending.listener);
                }

                // collect
                LocationReporter.reportOnceLocation(locationEngine.getLastLocation(), SystemClock.elapsedRealtime() - startTime, 2, locationEngine.provider);
                LogUtil2.logDebug("requestOnce callback " + requestId + " timeout:" +
                        (SystemClock.elapsedRealtime() - startTime));
                // Whatever the engine last holds is delivered, even if its coordinate is not
                // valid.
                listener.onLocationChanged(locationEngine.getLastLocation());
            }
        };
        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.timeoutRunnable = timeoutRunnable;
        pendingRequest.listener = new LocationListener2() {

            @Override
            public void onLocationChanged(@NonNull QcsLocation location) {

                final long consumeTime = SystemClock.elapsedRealtime() - startTime;
                LogUtil2.logDebug("requestOnce callback " + requestId + " valid:" + location.isValidCoordinate() +
                        " useGps:" + useGps + " gpsPoint:" + location.mocked +
                        " waitGpsTime:" + waitGpsTime +
                        " consumeTime:" + consumeTime +
                        " needCity:" + needCity +
                        " city:" + (location.cityId == null ? "" : location.cityId));

                if (location.isValidCoordinate()) {
                    // With useGps true and waitGpsTime 3000, a valid fix without the mocked flag
                    // arriving at 1200 ms is ignored, while one arriving at 3100 ms is accepted.
                    if (!useGps || location.mocked || consumeTime >= waitGpsTime) {
                        if (needCity) {
                            if (TextUtils.isEmpty(location.cityId)) {
                                // Rejected fixes are reported only when they carry an error number
                                // or reason.
                                if (location.errorNo != 0 || !TextUtils.isEmpty(location.errorNoReason)) {
                                    LocationReporter.reportOnceLocation(location, consumeTime, 4, locationEngine.provider);
                                }

                                // Returning here leaves updates running, so the request keeps
                                // waiting for a fix with a city id or for the timeout.
                                return;
                            }
                        }

                        // The timeout is cancelled before delivery so the caller is not called
                        // back a second time.
                        mainHandler.removeCallbacks(timeoutRunnable);
                        locationEngine.removeUpdates(this);
                        synchronized (LocationRequester.this) {
                            pendingRequests.remove(listener);
                        }

                        listener.onLocationChanged(location);

                        // collect
                        LocationReporter.reportOnceLocation(location, consumeTime, 3, locationEngine.provider);

                    } else if (location.errorNo != 0 || !TextUtils.isEmpty(location.errorNoReason)) {
                        LocationReporter.reportOnceLocation(location, consumeTime, 4, locationEngine.provider);
                    }
                } else if (location.errorNo != 0 || !TextUtils.isEmpty(location.errorNoReason)) {
                    LocationReporter.reportOnceLocation(location, consumeTime, 4, locationEngine.provider);
                }
            }
        };

        // The timeout is posted before the map entry is stored; because this method holds the
        // lock, the runnable's own synchronized block cannot remove the entry before it exists.
        mainHandler.postDelayed(
                timeoutRunnable,
                request.timeoutMs);
        pendingRequests.put(listener, pendingRequest);

        // The engine sees only the wrapper, so removing updates later must use pending.listener,
        // not the caller's listener.
        locationEngine.requestUpdates(pendingRequest.listener, options);
    }

    /**
     * 取消单次定位请求。
     *
     * @param listener 发起请求时传入的回调
     */
    public synchronized void cancelRequest(@NonNull LocationListener2 listener) {
        // Unknown or already finished listeners make this a no-op with no report.
        PendingRequest pending = pendingRequests.get(listener);
        if (pending == null) {
            return;
        }

        LocationReporter.reportCancelRequest(listener);

        mainHandler.removeCallbacks(pending.timeoutRunnable);
        pendingRequests.remove(listener);

        locationEngine.removeUpdates(pending.listener);
    }

    /**
     * Pairs the engine-facing wrapper listener with the runnable that ends the request on timeout.
     */
    static final class PendingRequest {

        public LocationListener2 listener;
        public Runnable timeoutRunnable;

        private PendingRequest() {
        }
    }
}
