/*
 * Runs one quick location attempt at startup. A single shared instance wraps a
 * GearsLocationProvider network request and a LocationDispatcher, and sends every outcome through
 * one internal LocationCallback. Results arrive either as MtLocation objects or as response bodies
 * whose text is converted to an MtLocation, and each is passed to the dispatcher. Static fields
 * hold the caches, the delivered flag and an error log, so other code can read them through static
 * getters. startLocate begins the request. stopLocate runs once, drops the provider and caches,
 * and reports timing and collected errors to the "locate_startup_perf" monitor.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.LocationDispatcher;
import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.MtLocationResult;
import com.meituan.android.common.locate.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.provider.GearsLocationProvider;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TaskExecutor;
import com.meituan.uuid.UuidCallback;
import com.meituan.uuid.UuidManager;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;

public class FastLocator {
    /**
     * Shared sink wired into both the provider and the dispatcher: onLocation and onStream carry
     * candidate fixes, onResult fills the static caches, and onFinished reports that no fix came.
     */
    public interface LocationCallback {
        void onLocation(MtLocation location);

        <L> void onResult(L location);

        <T> void onStream(T streamContent, boolean useRemoteConfig);

        void onFinished();
    }

    public interface LocationConverter<T> {
        MtLocation convert(T data);
    }

    /**
     * Non-fair lock taken only with tryLock, so a concurrent startLocate returns at once instead
     * of waiting.
     */
    private static ReentrantLock startLock = new ReentrantLock(false);
    public static ReentrantLock stateLock = new ReentrantLock(false);
    /**
     * Set by the first stopLocate call and never cleared here, so teardown and reporting happen
     * once per process.
     */
    public static volatile boolean stopped = false;
    /**
     * Taken from elapsedRealtime in startLocate and passed with each fix to dispatchFastLocation.
     */
    private long startTime;
    public GearsLocationProvider locateProvider;
    private LocationDispatcher locator;
    //cache the valid result.
    private static volatile MtLocationResult cachedLocation;
    //cache the valid location
    private static volatile LocationResult cachedInfo;
    private static volatile FastLocator instance;
    public static final String TAG = "fslocator:";
    //inner location result callback
    private LocationCallback callback;
    //judge whether can return result
    private static volatile boolean resultDelivered = false;
    //judge whether by fastMode triggered
    private static volatile boolean fastMode = false;
    //the latest location
    private static volatile Location lastLocation = null;
    //the latest response
    private static volatile String lastResponse = null;
    /**
     * Collects "|"-prefixed messages until reportErrors writes them as one monitor entry and
     * empties the builder.
     */
    private static StringBuilder errorLog = new StringBuilder();

    /**
     * Double-checked creation over the volatile instance; once an instance exists, later arguments
     * are ignored and the first instance is returned.
     */
    public static FastLocator getOrCreate(LocationDispatcher locator, int sign, String cipherKey, int cipherIv, OkHttpClient client) {
        if (instance == null) {
            synchronized (FastLocator.class) {
                if (instance == null) {
                    instance = new FastLocator(locator, sign, cipherKey, cipherIv, client);
                }
            }
        }
        return instance;
    }


    public static FastLocator getInstance() {
        return instance;
    }

    public static boolean isResultDelivered() {
        return resultDelivered;
    }

    public static MtLocationResult getCachedLocation() {
        return cachedLocation;
    }

    public static LocationResult getCachedInfo() {
        return cachedInfo;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static String getLastResponse() {
        return lastResponse;
    }

    public static String setLastResponse(String lastResponse) {
        FastLocator.lastResponse = lastResponse;
        return lastResponse;
    }

    private static LocationResult setCachedInfo(LocationResult cachedInfo) {
        FastLocator.cachedInfo = cachedInfo;
        return cachedInfo;
    }

    private static MtLocationResult setCachedLocation(MtLocationResult cachedLocation) {
        FastLocator.cachedLocation = cachedLocation;
        return cachedLocation;
    }

    /**
     * Once true the flag never returns to false. For example, result=true sets it; result=false
     * sets it only when fastMode is on and otherwise leaves it false.
     */
    public static void updateResultState(boolean result) {
        if (resultDelivered) {
            return;
        }
        if (result) {
            // mark as got location result
            resultDelivered = true;
        } else {
            // mark as got result in fastMode
            if (fastMode) {
                resultDelivered = true;
            } else {
                resultDelivered = false;
            }
        }
    }

    /**
     * The callback is built first because the provider and the dispatcher both take it. If the
     * provider constructor throws, locateProvider stays null, the error is logged, and startLocate
     * later records "netx".
     */
    public FastLocator(LocationDispatcher locator, int sign, String cipherKey, int cipherIv, OkHttpClient client) {
        callback = new LocationCallback() {
            @Override
            public final void onLocation(MtLocation location) {
                if (location != null) {
                    updateResultState(notifyLocation(location));
                }
            }

            @Override
            public final <T> void onStream(T streamContent, boolean useRemoteConfig) {
                // Only the first non-null stream is used: once lastResponse holds text, later
                // responses are skipped. A body of any other type leaves lastResponse null, so
                // notifyLocation(null) returns false.
                try {
                    // only update the first response
                    if (streamContent != null &&
                            TextUtils.isEmpty(getLastResponse())) {
                        //returnlocation
                        TimeMonitorContainer.getInstance().getMonitor("locate_startup_perf").addEntry("returnlocation", String.valueOf(System.currentTimeMillis()));
                        if (streamContent instanceof ResponseBody) {
                            // string() reads the whole body into memory; this text becomes the
                            // cached raw response that notifyLocation converts.
                            FastLocator.setLastResponse(((ResponseBody) streamContent).string());
                        } else if (streamContent instanceof okhttp3.ResponseBody) {
                            FastLocator.setLastResponse(((okhttp3.ResponseBody) streamContent).string());
                        }
                        updateResultState(notifyLocation(getLastResponse()));
                    }
                } catch (Throwable t) {
                    FastLocator.appendError("updateLocationStream" + t.getMessage());
                    updateResultState(false);
                }
            }

            @Override
            public final <L> void onResult(L loc) {
                // Caches are filled by type; startLocate later replays cachedLocation.location if
                // it is set.
                if (loc instanceof MtLocationResult) {
                    setCachedLocation((MtLocationResult) loc);
                } else if (loc instanceof LocationResult) {
                    setCachedInfo((LocationResult) loc);
                } else {
                    LogUtils.d("Failed to update cache");
                }
            }

            @Override
            public final void onFinished() {
                // Counts as a failure, so it marks the result delivered only in fast mode.
                updateResultState(false);
            }
        };
        try {
            locateProvider = new GearsLocationProvider(sign, cipherKey, cipherIv, client, callback);
            this.locator = locator;
            this.locator.fastCallback = callback;
        } catch (Throwable e) {
            FastLocator.appendError("init" + e.getMessage());
        }
    }

    public static void appendError(String error) {
        if (!TextUtils.isEmpty(error)) {
            try {
                errorLog.append("|" + error);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    /**
     * Clearing after the write keeps a second report from repeating the same messages.
     */
    private static void reportErrors() {
        if (errorLog != null) {
            TimeMonitorContainer.getInstance().getMonitor("locate_startup_perf")
                    .addEntry("exception", errorLog.toString());
            errorLog.delete(0, errorLog.length());
        }
    }


    /**
     * Strings are converted by the provider. Other objects are accepted only when their canonical
     * class name equals MtLocation's, so a subclass instance returns false. Returns true only when
     * dispatch succeeds and the coordinates pass isValidLatLon.
     */
    private <D> boolean notifyLocation(D data) {
        if (data == null) {
            return false;
        }
        MtLocation location;
        try {
            if (data instanceof String) {
                location = locateProvider.convert((String) data);
            } else if (MtLocation.class.getCanonicalName().equals(data.getClass().getCanonicalName())) {
                location = (MtLocation) data;
            } else {
                return false;
            }
            // A failed conversion returns false without dispatching anything.
            if (location == null) {
                return false;
            }
            //update cache
            locator.dispatchFastLocation(location, startTime, callback);
        } catch (Throwable e) {
            FastLocator.appendError("notifyLocation" + e.getMessage());
            return false;
        }
        // Dispatch happens before this check, so a fix with invalid coordinates still reaches the
        // dispatcher but reports false.
        return LocationUtils.isValidLatLon(location);
    }


    /**
     * A missing fine-location permission or a stopped location service only updates the state. The
     * network request still goes ahead.
     */
    public final void startLocate(Context context, boolean isFastMode) {
        LogUtils.d(TAG + "start" + ".sEnableFastLocate=" + LocationUtils.sEnableFastLocate);

        if (!LocationUtils.sEnableFastLocate) {
            return;
        }

        startTime = SystemClock.elapsedRealtime();
        if (!LocationUtils.checkPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
            updateResultState(false);
        }
        if (!LocationUtils.isLocationServiceStart(context)) {
            updateResultState(false);
        }
        //wifi
        FastLocator.appendError(LocationUtils.checkWifiScanStatus(context) + "");

        if (!startLock.tryLock()) {
            return;
        }

        // fastMode is static. After a call sets it true, every later start returns here, while a
        // call with false leaves later starts free to request again.
        if (this.fastMode) {
            startLock.unlock();
            return;
        }
        this.fastMode = isFastMode;
        try {
            // Once a result is delivered, neither a new request nor a cache replay is made.
            if (!resultDelivered) {
                // start net
                if (getLocateProvider() != null) {
                    getLocateProvider().request();
                } else {
                    FastLocator.appendError("netx");
                    updateResultState(false);
                }
                // try deliver cached
                if (cachedLocation != null) {
                    updateResultState(notifyLocation(cachedLocation.location));
                }
            }
        } catch (Throwable e) {
            FastLocator.appendError("start" + e.getMessage());
            updateResultState(false);
        }
        startLock.unlock();
    }

    /**
     * result and duration are only written to the monitor. They do not change any state here.
     */
    public final void stopLocate(final boolean result, final long duration) {
        LogUtils.d(TAG + "stop" + ".sEnableFastLocate=" + LocationUtils.sEnableFastLocate);
        if (!LocationUtils.sEnableFastLocate) {
            return;
        }
        if (!stopped) {
            stopped = true;
            releaseResources();
            try {
                TimeMonitorContainer.getInstance().getMonitor("locate_startup_perf")
                        .addEntry("result", result ? "ok" : "fail");

                TimeMonitorContainer.getInstance().getMonitor("locate_startup_perf")
                        .addEntry("arrivaltime", String.valueOf(duration));

                // The monitor is finished inside the UUID callback on a background task, so finish
                // depends on that callback arriving. location_type is added only when the type is
                // non-empty.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        UuidManager.getInstance().requestUuid(AppContext.appContext, new UuidCallback() {
                            @Override
                            public void onUuid(Context context, String type) {
                                try {
                                    if (!TextUtils.isEmpty(type)) {
                                        TimeMonitorContainer.getInstance()
                                                .getMonitor("locate_startup_perf")
                                                .addEntry("location_type", type);
                                    }
                                    TimeMonitorContainer.getInstance().finish("locate_startup_perf");
                                } catch (Throwable e) {
                                    LogUtils.log(e);
                                }
                            }
                        });
                    }
                });

                // Runs on the calling thread right after the task is scheduled.
                reportErrors();
            } catch (Throwable t) {
                LogUtils.log(getClass(), t);
            }
        }
    }

    /**
     * Clears the provider, the caches and the dispatcher link, but not resultDelivered or
     * fastMode. Afterwards notifyLocation fails on the null provider or dispatcher, and the caught
     * error makes it return false.
     */
    private void releaseResources() {

        try {
            if (locateProvider != null) {
                locateProvider.release();
                locateProvider = null;
            }
            lastLocation = null;
            lastResponse = null;
            cachedLocation = null;
            cachedInfo = null;
            locator = null;
        } catch (Throwable t) {
            FastLocator.appendError("stop" + t.getMessage());
        }
    }

    public final GearsLocationProvider getLocateProvider() {
        return locateProvider;
    }
}
