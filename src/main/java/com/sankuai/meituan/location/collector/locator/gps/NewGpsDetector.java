/*
 * Watches GPS passively and reports when a usable GPS signal is gained or lost. The constructor
 * starts a retry timer running GpsRegisterTask, which subscribes to the passive location provider
 * and to GPS status events. GpsStatusMonitor keeps the status listener alive with its own
 * five-minute timer, and re-adds it when gps locations arrive while status events have been
 * silent. Satellite status events drive evaluateSatellites, which turns average SNR, the
 * strong-satellite count and the last gps location into an active flag and notifies only on
 * changes. Listener callbacks run on the looper given to the constructor, and stop undoes both
 * registrations and both timers.
 */
package com.sankuai.meituan.location.collector.locator.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.locator.gps.algo.GpsQualityEvaluator;
import com.sankuai.meituan.location.collector.locator.gps.algo.GpsSample;
import com.sankuai.meituan.location.collector.utils.RepeatingTimer;

import java.util.Iterator;

/**
 * Calls notifyNewLocation, notifyGpsSignalGot and notifyGpsLost inherited from GpsStatusNotifier
 * as locations arrive and the signal state changes.
 */
public final class NewGpsDetector extends GpsStatusNotifier {
    /**
     * When PatchProxy.isSupport finds a patch on this field, each guarded method passes its
     * arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String LOG_TAG = "NewGpsDetector ";
    /**
     * Stays null when the constructor got a null context; stop returns early in that case because
     * timer and statusMonitor are null too.
     */
    LocationManager locationManager;
    /**
     * The same instance is passed to requestLocationUpdates and removeUpdates, so a removal
     * cancels the earlier request.
     */
    LocationListener locationListener;
    GpsStatusMonitor statusMonitor;
    /**
     * Most recent location from the gps provider; evaluateSatellites reads its speed and time, and
     * it stays null until the first one arrives.
     */
    Location lastLocation;
    /**
     * Retry timer running GpsRegisterTask with a 10000 ms interval and max count 5; that task
     * stops it once both registrations succeed.
     */
    RepeatingTimer timer;
    /**
     * State from the previous satellite evaluation, compared with the new one so that only changes
     * are reported.
     */
    boolean gpsActive;


    @SuppressLint("MissingPermission")
    final class GpsStatusMonitor {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Handler handler;

        private GpsStatus.Listener statusListener;

        // gps事件最后一次触发时间
        long lastGpsStatusTime;

        /**
         * Set before each registration attempt, so failed attempts are throttled as well.
         */
        private long lastRegisterTime;

        /**
         * Watchdog with a 300000 ms interval; its task re-registers when no status event has
         * arrived for that long.
         */
        RepeatingTimer timer;

        public GpsStatusMonitor(Looper looper) {
            Object[] objArr = {NewGpsDetector.this, looper};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8682e3fef6ffa4259bb6c39ab3107f8", 4611686018427387904L)) {
                this.lastGpsStatusTime = 0L;
                this.lastRegisterTime = 0L;
                this.statusListener = new GpsStatus.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.location.GpsStatus.Listener
                    public void onGpsStatusChanged(int i) {
                        Object[] objArr2 = {Integer.valueOf(i)};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5678cfc94162d5a47ebed10256749367", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5678cfc94162d5a47ebed10256749367");
                            return;
                        }
                        // Any status event shows the listener is alive, so the time is stamped
                        // before the event type is checked.
                        GpsStatusMonitor.this.lastGpsStatusTime = System.currentTimeMillis();
                        GpsStatusMonitor.this.timer.start();
                        // Codes follow GpsStatus: 1 started, 2 stopped, 3 first position, 4
                        // satellite status; only 4 affects the signal state, the others are just
                        // logged.
                        switch (i) {
                            case 1:
                                try {
                                    LogUtils.d("NewGpsDetector  gps event started");
                                    return;
                                } catch (Throwable th) {
                                    LogUtils.log(th);
                                    return;
                                }
                            case 2:
                                try {
                                    LogUtils.d("NewGpsDetector  gps event stopped");
                                    try {
                                        // Logs whether the gps provider is still enabled when the
                                        // engine reports a stop.
                                        LogUtils.d("NewGpsDetector  gps switch:" + String.valueOf(NewGpsDetector.this.locationManager.isProviderEnabled("gps")));
                                        return;
                                    } catch (Exception e) {
                                        LogUtils.log(e);
                                        return;
                                    }
                                } catch (Throwable th) {
                                    LogUtils.log(th);
                                    return;
                                }
                            case 3:
                                try {
                                    LogUtils.d("NewGpsDetector  gps event first fix");
                                    return;
                                } catch (Throwable th) {
                                    LogUtils.log(th);
                                    return;
                                }
                            case 4:
                                try {
                                    GpsStatusMonitor.this.onSatelliteStatus();
                                    return;
                                } catch (Throwable th) {
                                    LogUtils.log(th);
                                    return;
                                }
                            default:
                                return;
                        }
                    }
                };
                this.handler = new Handler(looper);
                RepeatingTimer repeatingTimer = new RepeatingTimer().setIntervalMillis(300000L);
                repeatingTimer.task = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "dc6bea6b01964b1a8186b430e34df907", 4611686018427387904L)) {
                            // Example: last event at t=0 and a tick at t=300000 ms gives 300000 >=
                            // 300000, so it re-registers; a tick at t=299999 would do nothing.
                            if (System.currentTimeMillis() - GpsStatusMonitor.this.lastGpsStatusTime >= 300000) {
                                LogUtils.d("NewGpsDetector timer invoke tryRegisterGpsStatus");
                                GpsStatusMonitor.this.tryRegisterGpsStatus();
                                return;
                            }
                            return;
                        }
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "dc6bea6b01964b1a8186b430e34df907");
                    }
                };
                this.timer = repeatingTimer;
                // The watchdog starts as soon as the monitor is built, before any listener has
                // been added.
                this.timer.start();
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8682e3fef6ffa4259bb6c39ab3107f8");
        }

        public final void stopTimer() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2a6f0095a4c7b4ea87f2fc730e61d05", 4611686018427387904L)) {
                this.timer.stop();
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2a6f0095a4c7b4ea87f2fc730e61d05");
            }
        }

        /**
         * Attempts closer than 30000 ms to the previous one do nothing, e.g. tries at t=0 and
         * t=20000 ms run only the first. A permission failure is swallowed, and the next try waits
         * for the watchdog or a new gps location.
         */
        public final void tryRegisterGpsStatus() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92796adeed1294d7774edb551fc2f8c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92796adeed1294d7774edb551fc2f8c1");
            } else if (System.currentTimeMillis() - this.lastRegisterTime >= 30000) {
                this.lastRegisterTime = System.currentTimeMillis();
                try {
                    registerListener();
                } catch (PermissionLoseException unused) {
                }
                LogUtils.d("NewGpsDetector tryRegisterGpsStatus ok");
            }
        }

        /**
         * Removes the listener before adding it, so repeated calls do not stack registrations.
         */
        final void registerListener() throws PermissionLoseException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d305ac5fea8b3e7e3570839e1807b472", 4611686018427387904L)) {
                unregisterListener();
                try {
                    NewGpsDetector.this.locationManager.addGpsStatusListener(this.statusListener);
                    return;
                } catch (SecurityException e) {
                    LogUtils.log(e);
                    // Only a SecurityException becomes PermissionLoseException; any other failure
                    // is logged and the method returns as if it had succeeded.
                    throw new PermissionLoseException();
                } catch (Throwable th) {
                    LogUtils.log(th);
                    return;
                }
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d305ac5fea8b3e7e3570839e1807b472");
        }

        public final void unregisterListener() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e49f9a9056fdc1bb4071a723ebbfc524", 4611686018427387904L)) {
                try {
                    // Any failure is logged and ignored, which lets registerListener call this
                    // before every add.
                    NewGpsDetector.this.locationManager.removeGpsStatusListener(this.statusListener);
                    return;
                } catch (Throwable th) {
                    LogUtils.log(th);
                    return;
                }
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e49f9a9056fdc1bb4071a723ebbfc524");
        }

        /**
         * Runs for each gps location; if status events have been silent for 6000 ms or more while
         * locations come in, the status listener is treated as lost and re-added, subject to the
         * 30 s throttle. With lastGpsStatusTime still 0, the first location always triggers a try.
         */
        public final void onNewLocation(Location location) {
            Object[] objArr = {location};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d633f142fa462ffd825895a22fb1894", 4611686018427387904L)) {
                if (System.currentTimeMillis() - this.lastGpsStatusTime >= 6000) {
                    LogUtils.d("NewGpsDetector notifyNewLocation invoke register gps status");
                    tryRegisterGpsStatus();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d633f142fa462ffd825895a22fb1894");
        }

        /**
         * Runs on each satellite status event and hands the work to the outer detector.
         */
        private void onSatelliteStatus() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d416d70011f70fc18e13f208fb582446", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d416d70011f70fc18e13f208fb582446");
                return;
            }
            NewGpsDetector.this.evaluateSatellites();
        }

        private NewGpsDetector getOuterDetector() {
            return NewGpsDetector.this;
        }

        final NewGpsDetector getOuterDetectorAccess() {
            return NewGpsDetector.this;
        }
    }

    /**
     * Checked signal that LocationManager rejected a call with a SecurityException; callers catch
     * it and leave the retry to a timer.
     */
    static class PermissionLoseException extends Exception {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * A null context leaves locationManager, statusMonitor and timer null; a null looper falls
     * back to the main looper.
     */
    public NewGpsDetector(Context context, Looper looper) {
        Object[] objArr = {context, looper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad24c4383f63eb2934d846536b03f2b7", 4611686018427387904L)) {
            this.gpsActive = false;
            // Created before the context check, so the listener exists even on an instance that
            // never registers.
            this.locationListener = new LocationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.location.LocationListener
                public void onProviderDisabled(String str) {
                }

                @Override // android.location.LocationListener
                public void onProviderEnabled(String str) {
                }

                @Override // android.location.LocationListener
                public void onStatusChanged(String str, int i, Bundle bundle) {
                }

                @Override // android.location.LocationListener
                public void onLocationChanged(Location location) {
                    Object[] objArr2 = {location};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "610f752e1303d32e6e516667fd1cdda4", 4611686018427387904L)) {
                        if (location == null) {
                            return;
                        }
                        // Passive updates deliver locations from every provider, so anything not
                        // from gps is dropped.
                        if (!"gps".equals(location.getProvider())) {
                            return;
                        }
                        LogUtils.d("NewGpsDetector new passive gps got");
                        // lastLocation is stored before subscribers are notified, so a later
                        // satellite evaluation sees this location.
                        NewGpsDetector.this.lastLocation = location;
                        NewGpsDetector.this.notifyNewLocation(location);
                        NewGpsDetector.this.statusMonitor.onNewLocation(location);
                        return;
                    }
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "610f752e1303d32e6e516667fd1cdda4");
                }
            };
            LogUtils.d("NewGpsDetector init start");
            if (context == null) {
                return;
            }
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            this.locationManager = (LocationManager) context.getSystemService("location");
            this.statusMonitor = new GpsStatusMonitor(looper);
            Object[] objArr2 = {looper};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // Same steps as startTimer, run inline: build the retry timer once with a 10000 ms
            // interval and max count 5, then start it through startNow.
            if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1bbc694cd596f7cf4b58583fe17c3a9a", 4611686018427387904L)) {
                if (this.timer == null) {
                    RepeatingTimer repeatingTimer = new RepeatingTimer();
                    repeatingTimer.task = new GpsRegisterTask(this, looper);
                    this.timer = repeatingTimer.setIntervalMillis(10000L).setMaxCount(5L);
                }
                this.timer.startNow();
            } else {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1bbc694cd596f7cf4b58583fe17c3a9a");
            }
            LogUtils.d("NewGpsDetector init finish");
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad24c4383f63eb2934d846536b03f2b7");
    }

    /**
     * Creates the GpsRegisterTask timer only if none exists, so a second call reuses the existing
     * timer and starts it again through startNow.
     */
    private void startTimer(Looper looper) {
        Object[] objArr = {looper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1bbc694cd596f7cf4b58583fe17c3a9a", 4611686018427387904L)) {
            if (this.timer == null) {
                RepeatingTimer repeatingTimer = new RepeatingTimer();
                repeatingTimer.task = new GpsRegisterTask(this, looper);
                this.timer = repeatingTimer.setIntervalMillis(10000L).setMaxCount(5L);
            }
            this.timer.startNow();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1bbc694cd596f7cf4b58583fe17c3a9a");
    }

    @SuppressLint({"MissingPermission"})
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "195688930c2e83a0853aa6232867da8f", 4611686018427387904L)) {
            if (this.timer == null || this.statusMonitor == null) {
                return;
            }
            this.timer.stop();
            removeUpdates();
            GpsStatusMonitor gpsStatusMonitor = this.statusMonitor;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = GpsStatusMonitor.changeQuickRedirect;
            // Inline form of statusMonitor.stopTimer.
            if (!PatchProxy.isSupport(objArr2, gpsStatusMonitor, changeQuickRedirect3, false, "e2a6f0095a4c7b4ea87f2fc730e61d05", 4611686018427387904L)) {
                gpsStatusMonitor.timer.stop();
            } else {
                PatchProxy.accessDispatch(objArr2, gpsStatusMonitor, changeQuickRedirect3, false, "e2a6f0095a4c7b4ea87f2fc730e61d05");
            }
            this.statusMonitor.unregisterListener();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "195688930c2e83a0853aa6232867da8f");
    }

    @SuppressLint({"MissingPermission"})
    private void requestPassiveUpdates(Looper looper) throws PermissionLoseException {
        Object[] objArr = {looper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de26f47857c73cf3c9afea0986b5cbe5", 4611686018427387904L)) {
            removeUpdates();
            try {
                this.locationManager.requestLocationUpdates("passive", 0, 0.0f, this.locationListener, looper);
            } catch (SecurityException e) {
                LogUtils.log(e);
                throw new PermissionLoseException();
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de26f47857c73cf3c9afea0986b5cbe5");
        }
    }

    @SuppressLint({"MissingPermission"})
    final void removeUpdates() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fff92734fbfe318fd2cc1b676fa0e37a", 4611686018427387904L)) {
            try {
                this.locationManager.removeUpdates(this.locationListener);
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fff92734fbfe318fd2cc1b676fa0e37a");
        }
    }

    @SuppressLint({"MissingPermission"})
    private void evaluateSatellites() {
        boolean active = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9859a1bc5c13d3b3219a83b97d8f97b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9859a1bc5c13d3b3219a83b97d8f97b");
            return;
        }
        try {
            GpsStatus gpsStatus = this.locationManager.getGpsStatus(null);
            if (gpsStatus != null) {
                Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
                // A null iterator or a null satellite ends the evaluation early and leaves
                // gpsActive unchanged.
                if (it == null) {
                    return;
                }
                int satelliteCount = 0;
                int snrSum = 0;
                int goodSnrCount = 0;
                while (it.hasNext()) {
                    GpsSatellite next = it.next();
                    if (next == null) {
                        return;
                    }
                    satelliteCount++;
                    float snr = next.getSnr();
                    // A satellite counts as strong only when its SNR is above 25.0.
                    if (snr > 25.0f) {
                        goodSnrCount++;
                    }
                    // The running sum is truncated to int at each step. Example with SNRs 30.5,
                    // 20.2 and 26.0: sums 30, 50, 76, average 76 / 3 = 25, strong count 2.
                    snrSum = (int) (snr + snrSum);
                }
                // Zero satellites gives an average of 0 instead of dividing by zero.
                int avgSnr = satelliteCount != 0 ? snrSum / satelliteCount : 0;
                LogUtils.d("NewGpsDetector  avgSnr:" + avgSnr + " goodSnrCount:" + goodSnrCount);
                // Without a previous gps location, a sample with speed 0 and time 0 is passed.
                switch (GpsQualityEvaluator.evaluateFix(avgSnr, goodSnrCount, this.lastLocation != null ? new GpsSample(this.lastLocation.getSpeed(), this.lastLocation.getTime()) : new GpsSample(0.0d, 0))) {
                    case 0:
                        active = true;
                        break;
                }
                // Only changes notify: inactive to active calls notifyGpsSignalGot, active to
                // inactive calls notifyGpsLost, and an unchanged state calls neither.
                if (!this.gpsActive && active) {
                    notifyGpsSignalGot();
                } else if (this.gpsActive && !active) {
                    notifyGpsLost();
                }
                this.gpsActive = active;
            }
        } catch (Throwable th) {
            // Any failure, including a SecurityException from getGpsStatus, is logged and leaves
            // gpsActive as it was.
            LogUtils.log(th);
        }
    }

    @Override // com.sankuai.meituan.location.collector.locator.gps.GpsStatusNotifier
    public final String getLogTag() {
        return "NewGpsDetector ";
    }
}
