/*
 * Supplies a bearing while GPS is lost, using the Megrez inertial service. Each GPS fix that
 * carries a bearing is stored. onGpsLost then starts a Megrez request seeded with that fix, its
 * bearing converted to the -180..180 range. The listener saves each inertial result, and
 * appendMegrezInfo writes its heading back to a location as a 0–360 bearing. A session ends on the
 * next GPS fix with a bearing, on a Megrez error, or when the timeout job fires. hasStartMegrez is
 * the shared session flag, and only the synchronized start and stop methods change it.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.location.Location;

import com.meituan.android.common.locate.megrez.MegrezInit;
import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.request.RequestListener;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 依赖Megrez服务:
 * GPS丢失时启动Megrez，用其返回的航向补充定位的方向；收到带方向的GPS位置后停止。
 */

public class GearsHeadingAutoAppend {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 15 * 60 * 1000 = 900,000, fifteen minutes counted in milliseconds, used as the timeout job's
     * interval.
     */
    private static final long WORKING_DURAION_TIME = 15 * 60 * 1000;
    /**
     * Read from the "gears_has_additional_info" preference, default false. When false, GPS fixes,
     * GPS loss and appendMegrezInfo are all ignored.
     */
    private boolean isModuleEnbale;
    /**
     * True only after requestUpdate returned without throwing, and cleared by stopMegrezAppending.
     * It keeps start and stop from acting twice.
     */
    private boolean hasStartMegrez;
    public TimerJob mTimeout2StopJob;

    private RequestListener listener;
    /**
     * The most recent GPS fix with a bearing. Only such fixes are stored, so a session is always
     * seeded with a real bearing.
     */
    private Location gpsLocation;
    /**
     * Latest inertial result from the listener. It stays null until Megrez delivers data.
     */
    public InertialLocation currentInertLocation;

    private Context context;

    public GearsHeadingAutoAppend(Context context) {
        if (PatchProxy.isSupport(
                new Object[]{context}, this, changeQuickRedirect, false,
                "2c41a936ab60aee7c5c08daa505c7edf", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(
                    new Object[]{context}, this, changeQuickRedirect, false,
                    "2c41a936ab60aee7c5c08daa505c7edf"
            );
            return;
        }
        isModuleEnbale = false;
        // The timeout job runs on the FakeMainThread looper. When it fires it ends the session and
        // then stops itself.
        mTimeout2StopJob =
                new TimerJob(FakeMainThread.getInstance().getLooper()).setInterval(WORKING_DURAION_TIME).setRunnable(
                        new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(
                                        new Object[0],
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        "df00b3e476c799825573d964f9cfede5",
                                        4611686018427387904L
                                )) {
                                    PatchProxy.accessDispatch(
                                            new Object[0],
                                            this, changeQuickRedirect,
                                            false,
                                            "df00b3e476c799825573d964f9cfede5"
                                    );
                                    return;
                                }
                                stopMegrezAppending();
                                // stopMegrezAppending stops the timer only while a session is
                                // active, so this call also stops it when the request had failed
                                // and no session was ever marked started.
                                mTimeout2StopJob.stop();
                            }
                        }
                );
        currentInertLocation = null;
        this.context = context;
        // ensureInit runs before initListener because initListener builds the listener only when
        // MegrezInit.isReady reports true.
        MegrezInit.ensureInit(context);
        isModuleEnbale = ListenerRegistry.getPreferences(context)
                .getBoolean("gears_has_additional_info", false);
        initListener();
    }

    private void initListener() {
        if (PatchProxy.isSupport(
                new Object[0],
                this, changeQuickRedirect,
                false,
                "4551f62418aa07ca67edd864c97a664c",
                4611686018427387904L
        )) {
            PatchProxy.accessDispatch(
                    new Object[0],
                    this, changeQuickRedirect,
                    false,
                    "4551f62418aa07ca67edd864c97a664c"
            );
            return;
        }
        try {
            // When Megrez is not ready, listener stays unset, and any failure here is logged
            // rather than thrown out of the constructor.
            if (MegrezInit.isReady()) {
                listener = new RequestListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPdrStart() {
                    }

                    @Override
                    public void onPdrStop() {
                    }

                    @Override
                    public void onDataReceive(InertialLocation currentInertLocation) {
                        // Each callback replaces the stored inertial result; earlier results are
                        // not kept.
                        GearsHeadingAutoAppend.this.currentInertLocation = currentInertLocation;
                    }

                    @Override
                    public void onInnerErrorHappend(int errorCode) {
                        if (PatchProxy.isSupport(
                                new Object[]{Integer.valueOf(errorCode)},
                                this, changeQuickRedirect,
                                false,
                                "4525d8a6eb8e5d8097c9775859e27996",
                                4611686018427387904L
                        )) {
                            PatchProxy.accessDispatch(
                                    new Object[]{Integer.valueOf(errorCode)},
                                    this, changeQuickRedirect,
                                    false,
                                    "4525d8a6eb8e5d8097c9775859e27996"
                            );
                            return;
                        }
                        // Any Megrez error ends the session, stops the timer and removes the
                        // listener.
                        stopMegrezAppending();
                    }
                };
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * 收到gps定位的时候，立马停止gearshead服务
     *
     * @param gpsLocation
     */
    public void onReceiveGpsLocation(Location gpsLocation) {
        if (PatchProxy.isSupport(
                new Object[]{gpsLocation},
                this, changeQuickRedirect,
                false,
                "d3212001d996d91b0083c6a17bfd27db",
                4611686018427387904L
        )) {
            PatchProxy.accessDispatch(
                    new Object[]{gpsLocation},
                    this, changeQuickRedirect,
                    false,
                    "d3212001d996d91b0083c6a17bfd27db"
            );
            return;
        }
        if (!isModuleEnbale) {
            return;
        }
        // A fix without a bearing is ignored. It neither replaces the stored fix nor ends a
        // running session.
        if (gpsLocation != null && gpsLocation.hasBearing()) {
            this.gpsLocation = gpsLocation;
            if (hasStartMegrez) {
                stopMegrezAppending();
            }
        }
    }

    /**
     * 在gps丢失的时候，对于依赖gps定位的政策，则需要启动gearshead
     */
    public void onGpsLost() {
        if (PatchProxy.isSupport(
                new Object[0],
                this, changeQuickRedirect,
                false,
                "8a6fd54b3a03ae6772390d8084e1d459",
                4611686018427387904L
        )) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false,
                    "8a6fd54b3a03ae6772390d8084e1d459"
            );
            return;
        }
        if (!isModuleEnbale) {
            return;
        }
        // Has no effect until a fix with a bearing has been stored, because startMegrezAppending
        // returns early without one.
        startMegrezAppending();
    }

    public void start() {
        if (PatchProxy.isSupport(
                new Object[0],
                this, changeQuickRedirect,
                false,
                "dc6b1b1f38f3e9686f0aa1137990bb55",
                4611686018427387904L
        )) {
            PatchProxy.accessDispatch(
                    new Object[0],
                    this, changeQuickRedirect,

                    false,
                    "dc6b1b1f38f3e9686f0aa1137990bb55"
            );
            return;
        }
        // Reloads the flag, so a preference changed after construction takes effect from this call
        // on.
        isModuleEnbale = ListenerRegistry.getPreferences(context)
                .getBoolean("gears_has_additional_info", false);
        if (!isModuleEnbale) {
            return;
        }

    }

    public void stop() {
        if (!isModuleEnbale) {
            return;
        }
    }

    private synchronized void stopMegrezAppending() {
        if (PatchProxy.isSupport(
                new Object[0],
                this, changeQuickRedirect,

                false,
                "433fc0956b7ef52387231865df8beffd",
                4611686018427387904L
        )) {
            PatchProxy.accessDispatch(
                    new Object[0],
                    this, changeQuickRedirect,

                    false,
                    "433fc0956b7ef52387231865df8beffd"
            );
            return;
        }
        // Returns early when no session is active, so the timer, an error and a new GPS fix can
        // all call this safely.
        if (!hasStartMegrez) {
            return;
        }
        mTimeout2StopJob.stop();
        hasStartMegrez = false;
        // Removes the same listener object that requestUpdate registered.
        SensorAPI.getInstance().removeUpdate(listener);
    }

    private synchronized void startMegrezAppending() {
        if (PatchProxy.isSupport(
                new Object[0],
                this, changeQuickRedirect,

                false,
                "ddf61cc97d5d04f1d6fafdef81d64514",
                4611686018427387904L
        )) {
            PatchProxy.accessDispatch(
                    new Object[0],
                    this, changeQuickRedirect,

                    false,
                    "ddf61cc97d5d04f1d6fafdef81d64514"
            );
            return;
        }
        if (hasStartMegrez) {
            return;
        }
        // A session needs the stored fix's bearing as its start heading, so without one nothing
        // starts.
        if (gpsLocation == null || !gpsLocation.hasBearing()) {
            return;
        }
        // The timer starts before the request. If requestUpdate throws, hasStartMegrez stays false
        // and the timer's own stop call ends it when it fires.
        mTimeout2StopJob.start();
        try {
            MegrezInit.ensureInit(context);
            // For example, a GPS bearing of 270 becomes -90 before it is passed in the start
            // location.
            final double megrezHeading = convertBearing2MegrezHeading(this.gpsLocation.getBearing());
            RequestConfig config = new RequestConfig();
            config.setAutoMode(false);
            config.setCallbackInterval(1000);
            config.setStartLocation(new RequestConfig.StartLocation(this.gpsLocation, megrezHeading, 1.0, 0.0));
            SensorAPI.getInstance().requestUpdate(config, listener);
            // Set only after requestUpdate returns without throwing, so a failed request leaves no
            // session marked active.
            hasStartMegrez = true;
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * 将Megrez提供的航向信息,填入到Location中
     */
    public void appendMegrezInfo(Location location) {
        if (PatchProxy.isSupport(
                new Object[]{location},
                this, changeQuickRedirect,
                false,
                "9a3eaefbc7cfb43f48511e1b775775e4",
                4611686018427387904L
        )) {
            PatchProxy.accessDispatch(
                    new Object[]{location},
                    this, changeQuickRedirect,
                    false,
                    "9a3eaefbc7cfb43f48511e1b775775e4"
            );
            return;
        }
        if (!isModuleEnbale) {
            return;
        }
        // Bearings are written only during an active session. The inertial heading is converted to
        // 0–360: -45 becomes 315.
        if (!hasStartMegrez) {
            return;
        }
        location.setBearing(
                (float) convertMegrezHeading2Bearing(currentInertLocation.getHeading()));
    }

    ///////////   megrez角度转换 /////////////////////
    /**
     * 转换方向，从指南针角度到Megrez角度
     * <pre>
     * 如果bearing < 180, 则等于 bearing
     * 如果bearing >= 180, 则等于 bearing - 360
     * </pre>
     *
     * @param bearing 方向角度,正北注意是偏角为0度,顺时针增长到360度,且正南角度为180度.(以正北为0度，顺时针角度增长)
     * @return Megrez角度
     */
    private static double convertBearing2MegrezHeading(double bearing) {
        if (PatchProxy.isSupport(
                new Object[]{Double.valueOf(bearing)},
                null, changeQuickRedirect,
                true,
                "b54183fe07b76167e62cd39138b948f2",
                4611686018427387904L
        )) {
            return ((Double) PatchProxy.accessDispatch(
                    new Object[]{Double.valueOf(bearing)},
                    null, changeQuickRedirect,
                    true,
                    "b54183fe07b76167e62cd39138b948f2"
            )).doubleValue();
        }

        // 90 stays 90, 180 becomes -180, and 270 becomes -90, so results fall from -180 up to just
        // under 180.
        if (bearing < 180) {
            return bearing;
        }
        return -(360 - bearing);
    }

    /**
     * 转换方向，从Megrez角度到指南针角度
     *
     * @param direction Megrez给出的方向,范围: -180度到 180度
     * @return 指南针角度
     */
    private static double convertMegrezHeading2Bearing(double direction) {
        if (PatchProxy.isSupport(
                new Object[]{Double.valueOf(direction)},
                null, changeQuickRedirect,
                true,
                "2cc35abe51a4b7c2fd99197f198c4290",
                4611686018427387904L
        )) {
            return ((Double) PatchProxy.accessDispatch(
                    new Object[]{Double.valueOf(direction)},
                    null, changeQuickRedirect,
                    true,
                    "2cc35abe51a4b7c2fd99197f198c4290"
            )).doubleValue();
        }
        // Adding 360 to negative values maps -180..180 to 0..360: -90 gives 270, and 30 stays 30.
        if (direction < 0) {
            return direction + 360;
        } else {

            return direction;
        }
    }

}
