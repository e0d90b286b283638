package com.meituan.android.common.locate;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.android.common.locate.locator.FastLocator;
import com.meituan.android.common.locate.util.LogUtils;

/**
 * The scheduler the fast locator hands its first network fix to: the fix goes to every loader
 * listening, and back to the fast locator's callback to be cached.
 */
public class LocationDispatcher extends LocatorScheduler {
    /** The fast locator's callback, set when the fast locator is made. */
    public FastLocator.LocationCallback fastCallback;

    public LocationDispatcher(Context context) {
        super(context);
    }

    /** Hands a fix of the fast locator (started at {@code startTime}, elapsed realtime) on. */
    public void dispatchFastLocation(MtLocation location, long startTime, FastLocator.LocationCallback callback) {
        if (location == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        LogUtils.d("LocationDispatcher fast location after " + (now - startTime) + " ms");
        dispatch(location);
        if (callback != null) {
            callback.onResult(new MtLocationResult(location, now));
        }
    }
}
