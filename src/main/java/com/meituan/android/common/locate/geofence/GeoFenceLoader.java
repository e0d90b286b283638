/*
 * Turns a stream of location fixes into geofence status codes delivered as Integer results.
 * Starting this loader resets the tracking state and starts an inner instant-strategy location
 * loader. Each fix that loader reports is posted to FakeMainThread, tested against every GeoShape
 * in the option's fence list, and compared with the previous inside/outside result to pick a
 * status. Statuses are posted to a main-looper Handler so that deliverResult runs on the main
 * thread. On an enter or leave that the option's eventType selects, the option's pendingIntent is
 * also sent.
 */
package com.meituan.android.common.locate.geofence;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.WorkerThread;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.geofence.model.GeoShape;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 栅栏相关
 * <p>
 * 栅栏：实现Loader，在监听定位时，判断是否在区域内
 * <p>
 * 关联类 {@link GeoFenceLoaderBuilder} {@link GeoShape}
 */

public class GeoFenceLoader extends Loader<Integer> {
    /**
     * If PatchProxy reports support for a call, each method below forwards the call through
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Status codes passed to deliverResult. ENTER (1) and LEAVE (2) are also tested as bits
     * against the option's eventType mask.
     */
    public static final int STATUS_FIRST_LOCATE = 0;
    public static final int STATUS_ENTER_FENCE = 1;
    public static final int STATUS_LEAVE_FENCE = 2;
    public static final int STATUS_STAY_IN = 3;
    public static final int STATUS_STAY_OUT = 4;
    /**
     * Supplies the fixes; it is created once in the constructor and started and stopped together
     * with this loader.
     */
    private Loader<Location> instantLocationLoader;
    private GeoFenceLoaderBuilder.GeoFenceOption mOption;

    /**
     * Inside/outside result of the previous valid fix, which the next fix is compared against; it
     * is reset to false on each start.
     */
    private boolean state_isInFence;
    /**
     * True from onStartLoading until the first valid fix has been handled, so that fix gets the
     * first-locate treatment.
     */
    private boolean state_isFirstLocate;
    private Context context;
    /**
     * Bound to the main looper, so runnables posted here run on the main thread, where
     * deliverResult accepts results.
     */
    private Handler mainThreadHandler;

    public GeoFenceLoader(Context context, LocationLoaderFactory factory, GeoFenceLoaderBuilder.GeoFenceOption option) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, factory, option}, this, changeQuickRedirect, false,
                "6b56c1f83a43b1ef027d2a7a50ac5786", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, factory, option}, this, changeQuickRedirect, false,
                    "6b56c1f83a43b1ef027d2a7a50ac5786");
            return;
        }
        mainThreadHandler = new Handler(Looper.getMainLooper());
        state_isFirstLocate = false;
        state_isInFence = false;
        this.context = context;
        this.mOption = option;
        // A null loadConfig selects the factory overload without a config; both branches use the
        // instant strategy.
        if (mOption.loadConfig == null) {
            instantLocationLoader =
                    factory.createLocationLoader(context, LocationLoaderFactory.LoadStrategy.instant);
        } else {
            instantLocationLoader =
                    factory.createLocationLoader(context, LocationLoaderFactory.LoadStrategy.instant, mOption.loadConfig);
        }
        // The callback does no fence work itself; it hands each fix to FakeMainThread, and
        // onLocationGot runs there.
        instantLocationLoader.registerListener(0, new OnLoadCompleteListener<Location>() {

            @Override
            public void onLoadComplete(Loader<Location> loader,
                                       final Location location) {
                if (PatchProxy.isSupport(new Object[]{loader, location}, this, changeQuickRedirect,
                        false, "279100d74d97778a96be89be2073fb6e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{loader, location}, this, changeQuickRedirect,
                            false, "279100d74d97778a96be89be2073fb6e");
                    return;
                }
                FakeMainThread.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                "aab1944ce3ff12272f5bf2e96ef39662", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                    "aab1944ce3ff12272f5bf2e96ef39662");
                            return;
                        }
                        onLocationGot(location);
                    }
                });
            }


        });
    }

    /**
     * Synchronized with initState, so a restart cannot reset the two state flags while a fix is
     * being evaluated.
     */
    @WorkerThread
    private synchronized void onLocationGot(Location loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, this, changeQuickRedirect, false,
                "bc514cbfb69445a9517de63559b0e686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loc}, this, changeQuickRedirect, false,
                    "bc514cbfb69445a9517de63559b0e686");
            return;
        }
        // Null or invalid fixes are dropped without delivering anything or changing state, so the
        // next valid fix is still compared with the last valid one.
        if (loc == null || !LocationUtils.isValidLatLon(loc)) {
            return;
        }
        // Only fixes whose provider is "gps" pass through LocationUtils.gps2Mars before the fence
        // test, and the Location object is changed in place; fixes from other providers are used
        // as given.
        if (loc.getProvider().equalsIgnoreCase("gps")) {
            double[] marsLatLon = LocationUtils.gps2Mars(new double[]{
                    loc.getLatitude(), loc.getLongitude()
            });
            loc.setLatitude(marsLatLon[0]);
            loc.setLongitude(marsLatLon[1]);
        }
        // Boundary points are not counted as inside here (isIncludeBoundary is false).
        boolean isInFence = isPointInFenceList(loc, false);
        //下面场景分支设计上是互斥的
        if (!state_isFirstLocate) {
            // Previous false and now true gives ENTER, true to false gives LEAVE, true to true
            // gives STAY_IN, and false to false gives STAY_OUT. Exactly one status is delivered.
            if (isInFence && !state_isInFence) {
                //enter fence
                deliverResultWrapper(STATUS_ENTER_FENCE);
            } else if (!isInFence && state_isInFence) {
                //leave fence
                deliverResultWrapper(STATUS_LEAVE_FENCE);
            } else if (isInFence && state_isInFence) {
                //from inFence to inFence
                deliverResultWrapper(STATUS_STAY_IN);
            } else if (!isInFence && !state_isInFence) {
                //from outFence to outFence
                deliverResultWrapper(STATUS_STAY_OUT);
            }
        } else {
            // The first fix after a start delivers two results: FIRST_LOCATE, then STAY_IN or
            // STAY_OUT. They reach the main thread in that order because both are posted to the
            // same Handler. ENTER and LEAVE are never delivered for a first fix.
            deliverResultWrapper(STATUS_FIRST_LOCATE);
            if (isInFence) {
                deliverResultWrapper(STATUS_STAY_IN);
            } else if (!isInFence) {
                deliverResultWrapper(STATUS_STAY_OUT);
            }
        }
        // This check does not look at the first-locate flag. Because state_isInFence is false
        // after a start, a first fix inside a fence with the ENTER bit set sends the intent even
        // though STAY_IN is the status delivered. A failed send is logged and processing
        // continues.
        if (mOption.pendingIntent != null &&
                (isInFence && !state_isInFence && isEventInterest(STATUS_ENTER_FENCE) ||
                        !isInFence && state_isInFence && isEventInterest(STATUS_LEAVE_FENCE))) {
            try {
                mOption.pendingIntent.send();
            } catch (Throwable e) {
                LogUtils.log(getClass(), e);
            }
        }
        // Updated only after the status choice and the pendingIntent check, since both read the
        // previous value.
        state_isInFence = isInFence;
        state_isFirstLocate = false;
    }

    /**
     * True only if every bit of eventType is set in the mask. Example: a mask of 3 makes both
     * ENTER (1) and LEAVE (2) true, while a mask of 1 gives false for LEAVE because 1 & 2 is 0.
     */
    private final boolean isEventInterest(int eventType) {
        return (mOption.eventType & eventType) == eventType;
    }

    /**
     * onLocationGot runs on FakeMainThread, where deliverResult would discard the result, so the
     * status is posted to the main-thread Handler instead.
     */
    private void deliverResultWrapper(final int StatusType) {
        if (PatchProxy.isSupport(new Object[]{StatusType}, this, changeQuickRedirect, false,
                "495ea75b445c1c897d75f0deaf1dc41b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{StatusType}, this, changeQuickRedirect, false,
                    "495ea75b445c1c897d75f0deaf1dc41b");
            return;
        }
        this.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                        "c58da6fe5c95d4ead20d73d3250c35ee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "c58da6fe5c95d4ead20d73d3250c35ee");
                    return;
                }
                deliverResult(StatusType);
            }
        });
    }

    /**
     * Called from onStartLoading so each start treats its first fix as a first locate, with the
     * previous state taken as outside.
     */
    private synchronized void initState() {
        state_isFirstLocate = true;
        state_isInFence = false;
    }

    /**
     * 遍历所有的地理围栏，有一个在栅栏中则返回true
     */
    private boolean isPointInFenceList(Location location, boolean isIncludeBoundary) {
        if (PatchProxy.isSupport(new Object[]{location, isIncludeBoundary ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, false, "37ca4cbf976269644aa6fff0e128eb9a",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{location, isIncludeBoundary ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, false, "37ca4cbf976269644aa6fff0e128eb9a");
        }
        // Returns on the first shape that contains the point. An empty fence list makes every fix
        // count as outside.
        for (GeoShape scenary : mOption.fenceList) {
            if (scenary.isInFence(location, isIncludeBoundary)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Changes the option's fence list, which the next fix is tested against. Any
     * IllegalArgumentException comes from the option's addGeoFence.
     */
    public void addGeoFence(GeoShape geoShape) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{geoShape}, this, changeQuickRedirect, false,
                "083956872fae7744b5612cc2b1ceaf7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{geoShape}, this, changeQuickRedirect, false,
                    "083956872fae7744b5612cc2b1ceaf7b");
            return;
        }
        mOption.addGeoFence(geoShape);
    }


    /**
     * Removal goes through the shared option too and takes effect from the next evaluated fix.
     */
    public void removeGeoFence(GeoShape geoShape) {
        if (PatchProxy.isSupport(new Object[]{geoShape}, this, changeQuickRedirect, false,
                "6d9bcb78345b6ffb17a6672b1eb7c9cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{geoShape}, this, changeQuickRedirect, false,
                    "6d9bcb78345b6ffb17a6672b1eb7c9cf");
            return;
        }
        mOption.removeGeoFence(geoShape);
    }

    @Override
    public void deliverResult(Integer data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false,
                "d86d4a4574b3ffb9b810d36e8d5a0b1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false,
                    "d86d4a4574b3ffb9b810d36e8d5a0b1a");
            return;
        }
        // 仅在主线程分发结果
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        // Exceptions from the base delivery or its listeners are logged and not rethrown, so they
        // do not reach the Handler's loop.
        try {
            super.deliverResult(data);
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
    }

    @Override
    public void onStartLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "4d1f4000d83d665401711545be441c5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4d1f4000d83d665401711545be441c5d");
            return;
        }
        super.onStartLoading();
        // State is reset before the inner loader starts, so even an immediate fix sees the
        // first-locate state.
        initState();
        instantLocationLoader.startLoading();
    }

    @Override
    public void onStopLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ac424ed8aa1cd0ef2861936526d32bad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ac424ed8aa1cd0ef2861936526d32bad");
            return;
        }
        super.onStopLoading();
        // Stopping does not reset state; the next onStartLoading does that.
        instantLocationLoader.stopLoading();
    }
}
