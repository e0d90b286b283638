/*
 * Exposes an inertial positioning service through static methods that each do nothing, or return a
 * default, unless MegrezInit reports ready. start registers one shared listener with SensorAPI and
 * starts a timer. The listener saves each non-null inertial fix in a static field, and every 1000
 * ms the timer passes the latest fix to MegrezEventDispatcher. stop unregisters the listener,
 * clears the fix and halts the timer. getCurrentLocation and getAltitude read the saved fix.
 */
package com.meituan.android.common.locate.megrez;

import android.location.Location;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.request.RequestListener;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;

public class MegrezManager {

    public static final String TAG = "MegrezManager ";

    /**
     * Assigned only if isReady() holds during class initialization. The same instance goes to
     * requestUpdate and removeUpdate, so stop unregisters exactly what start registered.
     */
    private static RequestListener requestListener;
    /**
     * Holds the latest fix from onDataReceive and is reset to null by stop, so getCurrentLocation
     * returns null after stopping until new data arrives.
     */
    private static InertialLocation sCurrentInertLocation;
    private static TimerJob sMegrezRunningRecordJob;

    static {
        if(isReady()) {
            requestListener = new RequestListener() {
                @Override
                public void onPdrStart() {
                    LogUtils.d(TAG + "onPdrStart");

                }

                @Override
                public void onPdrStop() {
                    LogUtils.d(TAG + "onPdrStop");
                }

                @Override
                public void onDataReceive(InertialLocation inertialLocation) {
                    // Null deliveries are ignored, so the previous fix stays current instead of
                    // being wiped.
                    if (inertialLocation == null) {
                        return;
                    }
                    LogUtils.d(TAG + "onDataReceive:" + inertialLocation.getLatitude() + "," + inertialLocation.getLongtitude());
                    sCurrentInertLocation = inertialLocation;

                }

                @Override
                public void onInnerErrorHappend(int arg) {
                    MegrezEventDispatcher.getInstance().onInnerErrorHappend(arg);
                }

            };
        }

        // reports the current inertial location once per second while running
        sMegrezRunningRecordJob = new TimerJob(FakeMainThread.getInstance().getLooper())
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the FakeMainThread looper and may pass null before the first fix
                        // arrives or after stop clears it.
                        MegrezEventDispatcher.getInstance().onRunningPerSecond(MegrezManager.getCurrentLocation());
                    }
                }).setInterval(1000);
    }

    public static void addMegrezErrorListener(Object listener) {
        if (!isReady()) {
            return;
        }
        SensorAPI.Debug.addMegrezErrorListener(listener);
    }

    public static void removeMegrezErrorListener(Object listener) {
        if (!isReady()) {
            return;
        }
        SensorAPI.Debug.removeMegrezErrorListener(listener);
    }

    public synchronized static boolean isReady() {
        return MegrezInit.isReady();
    }

    /**
     * Starts from a fixed point at latitude 50, longitude 50, bearing 0, with distance bound 0 and
     * mode 1, then posts a stop on FakeMainThread 30 000 ms later.
     */
    public synchronized static void test() {
        Location location = new Location("inert");
        location.setLatitude(50);
        location.setLongitude(50);
        location.setBearing(0);
        MegrezManager.start(location, 0, 1);
        FakeMainThread.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                MegrezManager.stop("GPS NOTL");
            }
        }, 30 *1000);

    }

    public static synchronized boolean start(Location lastLocation, double distanceLowerBound, int mode) {
        if (!isReady()) {
            return false;
        }
        LogUtils.d(TAG + "start");

        // The dispatcher hears about the start before the request is made, so it sees it even when
        // requestUpdate returns false.
        MegrezEventDispatcher.getInstance().onMegrezStart(lastLocation, distanceLowerBound, mode);

        RequestConfig config = new RequestConfig(
                false,
                500,
                new RequestConfig.StartLocation(lastLocation, distanceLowerBound, mode, 0));
        boolean ok = SensorAPI.getInstance().requestUpdate(config, requestListener);
        LogUtils.d(TAG + "start" + ok);
        // The timer starts whatever ok is, so per-second reports run even after a failed request
        // and carry null until a fix arrives.
        sMegrezRunningRecordJob.start();

        return ok;
    }

    public static synchronized boolean stop(String reason) {
        if (!isReady()) {
            return false;
        }
        MegrezEventDispatcher.getInstance().onMegrezStop(reason);
        SensorAPI.getInstance().removeUpdate(requestListener);
        sCurrentInertLocation = null;
        sMegrezRunningRecordJob.stop();
        return true;
    }

    public static synchronized InertialLocation getCurrentLocation() {
        if (!isReady()) {
            return null;
        }
        LogUtils.d(TAG + "getCurrentLocation");
        return sCurrentInertLocation;
    }

    public static void onPassiveGpsGot(Location location) {
        if (!isReady()) {
            return;
        }
        // location must be non-null, since its coordinates are read for the log before dispatch.
        LogUtils.d(TAG + "onPassiveGpsGot:" + location.getLatitude() + "," + location.getLongitude());
        MegrezEventDispatcher.getInstance().onPassiveGpsGot(location);
    }

    public static float getAltitude() {
        if (!isReady()) {
            return 0;
        }
        // Reading the field once into a local means the null check and getAltitude use the same
        // object, even if onDataReceive or stop replaces the field in between.
        InertialLocation sCurrentInertLocation = MegrezManager.sCurrentInertLocation;
        // Yields 0 both when not ready and when no fix is held, so a caller cannot tell these
        // apart from a real altitude of 0.
        if (sCurrentInertLocation == null) return 0;
        float ans = (float) sCurrentInertLocation.getAltitude();
        LogUtils.d(TAG + "getAltitude:" + ans);
        return ans;
    }

    public static boolean recordLog(String tag, String log) {
        // When not ready, returns false without writing anything.
        if (!isReady()) return false;
        Alog.writeLocateLog(tag, log);
        return true;
    }

}
