/*
 * Tracks the device location for a service, choosing how often to locate from the driver's work
 * status. onStart stores the service context, creates a location client and a quality reporter,
 * starts the transport listeners, applies the current online state and then subscribes to later
 * status changes. While working, a wake lock is held and continuous updates run at the configured
 * interval (default 3000 ms). After going off work, continuous updates run for the rest of a
 * cached countdown window, then a periodic single-locate timer takes over, or that timer starts at
 * once when no window is left. Each fix is reported with a quality code and then forwarded to
 * every LocateListener; onStop undoes the whole setup.
 */
package com.meituan.qcs.r.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationListener2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationRequest;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationQualityReporter;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.ride.service.transport.HttpLocationTransport;
import com.meituan.qcs.ride.service.transport.WebSocketLocationTransport;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.WorkStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public final class LocateServiceManager implements LocationListener2, OnRoadService.OnRoadServiceCallback, WorkStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LocateServiceManager";
    /**
     * Passed to every listener as the previous fix, the second argument of onLocation.
     */
    public static volatile QcsLocation lastLocation;
    private static final long DEFAULT_PERIOD_MS = 3000;
    private Context context;
    private BaseLocationClient2 locationClient;
    private LocationRequest locateRequest;
    private List<LocateListener> listeners;
    private Subscription locateSubscription;
    private Subscription workOffSubscription;
    /**
     * Period last given to startLocateTimer; with a live locateSubscription it lets a request for
     * the same period be ignored.
     */
    private long lastPeriod;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private LocationQualityReporter locationDelegate;
    @Nullable
    private OnRoadServiceConfig config;
    /**
     * True until the first onWorkStatusChanged finishes. It decides whether computeWorkOffPeriod
     * reads the cached off-work timestamp or overwrites it.
     */
    private boolean firstInit;
    @Nullable
    private OnRoadServiceReportAdapter reportAdapter;
    /**
     * Time of the last fix seen by reportLocation, used to flag a repeated fix as a duplicate.
     */
    private long lastLocationTime;

    public LocateServiceManager() {
        // When a redirect is installed in changeQuickRedirect and PatchProxy reports support, the
        // call goes through accessDispatch and the body below is skipped; every method in this
        // class opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e05cb66a8cff0cb9c69efaf13792128e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e05cb66a8cff0cb9c69efaf13792128e");
            return;
        }
        // ServiceLocator may supply no config or adapter, so both fields are nullable and each use
        // checks for null first.
        this.config = ServiceLocator.getDefaultService(OnRoadServiceConfig.class);
        this.reportAdapter = ServiceLocator.getDefaultService(OnRoadServiceReportAdapter.class);
        this.firstInit = true;
        // The HTTP and WebSocket transports are always the first two listeners, and every listener
        // callback walks the list in that order.
        this.listeners = new ArrayList<>(3);
        this.listeners.add(new HttpLocationTransport());
        this.listeners.add(new WebSocketLocationTransport());
    }

    @Override
    public final void onStart(Service holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "d42a8f26e78e02c46d33b30e299a4c63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "d42a8f26e78e02c46d33b30e299a4c63");
            return;
        }
        // context and powerManager must be set first: initLocationClient passes context to
        // LocationStrategy, and acquireWakeLock needs powerManager.
        this.context = holder;
        this.powerManager = (PowerManager) holder.getSystemService(Context.POWER_SERVICE);
        initLocationClient();
        this.locationDelegate = new LocationQualityReporter(holder);
        // Transports are started before the first status is applied, so they receive the
        // onWorkStatus call it triggers.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onStart();
        }
        // Applies the current online state once, while firstInit is still true, and only then
        // registers for later changes.
        onWorkStatusChanged(DriverManagerImpl.getInstance().getDriver().isOnline());
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(this);
    }

    private void initLocationClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00683dedfc267a67bfce6e18ad41ae41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00683dedfc267a67bfce6e18ad41ae41");
            return;
        }
        // Any existing client is destroyed before a new one is obtained, so the manager only keeps
        // the most recent client.
        if(this.locationClient != null){
            this.locationClient.destroy();
            this.locationClient = null;
        }
        this.locationClient = LocationStrategy.getClient(this.context);
    }

    private void buildLocateRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a88f05ba5e15e13153c444685a0a6a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a88f05ba5e15e13153c444685a0a6a5");
            return;
        }
        // Built once and reused by every single-locate tick: GPS on, a 5000 ms timeout, up to 1000
        // ms waiting for GPS, and no city lookup.
        LocationRequest.LocationRequestBuilder builder = new LocationRequest.LocationRequestBuilder();
        builder.useGps = true;
        LocationRequest.LocationRequestBuilder timedBuilder = builder.setTimeoutMs(5000L).setWaitGpsTimeMs(1000L);
        timedBuilder.needCity = false;
        this.locateRequest = timedBuilder.build();
    }

    @Override
    public final void onStop(Service holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "2e29b032f324e7b3b81096a7470d292b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "2e29b032f324e7b3b81096a7470d292b");
            return;
        }
        // Listeners are stopped and the list is then emptied, so later fixes or status changes on
        // this instance reach no transport.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onStop();
        }
        this.listeners.clear();
        stopLocating();
        releaseWakeLock();
        DriverManagerImpl.getInstance().getDriver().removeWorkStatusListener(this);
    }

    @Override
    public final void onWorkStatusChanged(boolean isWorking) {
        // The boolean is boxed as a Byte, 1 or 0, to be passed to the dispatch.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isWorking ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8db41f0f18560cafcf9710eb51828682", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isWorking ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8db41f0f18560cafcf9710eb51828682");
            return;
        }
        // Clears any running updates, timers and quality reporting first, so each status change
        // starts from a stopped state.
        stopLocating();
        long fastInterval = this.config != null ? this.config.getIntervalMillis() : DEFAULT_PERIOD_MS;
        if (isWorking) {
            acquireWakeLock();
            startContinueLocate(fastInterval);
        } else {
            // A positive result is the time left in the off-work window. A value of zero or below
            // skips straight to the periodic timer.
            long workOffPeriod = computeWorkOffPeriod();
            if (workOffPeriod > 0) {
                acquireWakeLock();
                startContinueLocate(fastInterval);
                startWorkOffTimer(workOffPeriod);
            } else {
                // The timer path releases the wake lock, so the device can sleep between single
                // locates.
                scheduleLocateTimer();
            }
        }
        this.firstInit = false;
        Logger.trace(TAG, "work status changed = " + isWorking);
    }

    // Remaining time of continuous locating after going off work; the off-work moment is cached across restarts.
    private long computeWorkOffPeriod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b99748bdfc1c2a483d3dbda8b1dcd58a", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b99748bdfc1c2a483d3dbda8b1dcd58a")).longValue();
        }
        // The full window length comes from the config retry delay, and is 0 with no config.
        long countdown = this.config != null ? this.config.getRetryDelayMillis() : 0L;
        // On the first call, for example after a service restart, the window is shortened by the
        // time already spent since the cached off-work moment. With a 60000 ms delay and a cache
        // 10000 ms old, the result is 50000. If 70000 ms have passed the result is -10000, which
        // the caller treats as no window left.
        if (this.firstInit) {
            long workOffTimestamp = PreferenceStore.getDefault().getLong(LocateCacheKeys.CONTINUE_UPLOAD_TIMESTAMP_KEY, -1L);
            long currentTimestamp = TimeUtils.currentTimeMillis();
            // A missing cache, read as -1, or any value of zero or below, gives a countdown of 0.
            countdown = workOffTimestamp > 0 ? countdown - (currentTimestamp - workOffTimestamp) : 0L;
            Logger.debug(TAG, "firstInitial [cache = " + workOffTimestamp + ", current = " + currentTimestamp + ']');
        } else {
            // On later calls the current time is saved as the off-work moment and the full delay
            // is returned, so a restart during the window can resume it.
            PreferenceStore.getDefault().putLong(LocateCacheKeys.CONTINUE_UPLOAD_TIMESTAMP_KEY, TimeUtils.currentTimeMillis());
            Logger.debug(TAG, "update workOff cache");
        }
        return countdown;
    }

    private void scheduleLocateTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e7921e75ca1cafc78572b828d835bb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e7921e75ca1cafc78572b828d835bb9");
            return;
        }
        releaseWakeLock();
        stopLocating();
        // The single-locate timer runs only when the config allows foreground locating. Its period
        // is the config timeout value, and without that permission nothing keeps locating.
        if (this.config != null && this.config.isForegroundAllowed()) {
            long period = this.config.getTimeoutMillis();
            startLocateTimer(period);
        } else {
            stopLocating();
        }
        // In both branches listeners are told the driver is not working.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onWorkStatus(false);
        }
    }

    private void startWorkOffTimer(long period) {
        if (PatchProxy.isSupport(new Object[]{new Long(period)}, this, changeQuickRedirect, false, "f65af834510574bb9b5c0d9195c47daa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(period)}, this, changeQuickRedirect, false, "f65af834510574bb9b5c0d9195c47daa");
            return;
        }
        if (this.workOffSubscription != null && this.workOffSubscription.isUnsubscribed()) {
            this.workOffSubscription.unsubscribe();
        }
        // A zero or negative period logs an error and starts no timer.
        if (period <= 0) {
            Logger.error(TAG, "start WorkOffContinuousTimer failed");
            return;
        }
        Logger.trace(TAG, "startWorkOffContinuousTimer [period = " + period + ']');
        // Observable.timer emits once after the given number of milliseconds and then completes.
        // Only onCompleted acts, on the main thread.
        Observable timer = Observable.timer(period, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // When the off-work window ends and the driver is still off work, fall back to the periodic single locate.
        this.workOffSubscription = timer.subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b03576f81ea7c0d8fdece1b82c29aaf0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b03576f81ea7c0d8fdece1b82c29aaf0");
                } else if (!DriverManagerImpl.getInstance().getDriver().isOnline()) {
                    LocateServiceManager.this.scheduleLocateTimer();
                }
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void startContinueLocate(long period) {
        if (PatchProxy.isSupport(new Object[]{new Long(period)}, this, changeQuickRedirect, false, "b877589a45959b388c30f2cf99e929df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(period)}, this, changeQuickRedirect, false, "b877589a45959b388c30f2cf99e929df");
            return;
        }
        // A zero or negative interval logs an error and returns before any request or listener
        // notification.
        if (period <= 0) {
            Logger.error(TAG, "start ContinueLocateService failed");
            return;
        }
        LocationOptions.LocationOptionsBuilder optionsBuilder = new LocationOptions.LocationOptionsBuilder();
        optionsBuilder.enableGps = true;
        final LocationOptions options = optionsBuilder.setIntervalMillis(period).build();
        // The client may have been removed, so it is created lazily before updates are requested.
        if(this.locationClient == null){
            initLocationClient();
        }
        this.locationClient.requestUpdates(this, options);
        Logger.trace(TAG, "startContinueLocateService: interval = " + period);
        // The quality reporter watches the same client that delivers the updates, and stopLocating
        // stops it on that client again.
        if (this.locationDelegate != null) {
            final BaseLocationClient2 baseClient = this.locationClient;
            this.locationDelegate.start(baseClient);
        }
        // Listeners hear onWorkStatus(true) for continuous locating, both while working and during
        // the off-work window.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onWorkStatus(true);
        }
    }

    private void startLocateTimer(final long period) {
        if (PatchProxy.isSupport(new Object[]{new Long(period)}, this, changeQuickRedirect, false, "baa82ed009000e32dd444d9fdeac7c7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(period)}, this, changeQuickRedirect, false, "baa82ed009000e32dd444d9fdeac7c7b");
            return;
        }
        // A live timer with the same period is left running rather than restarted.
        if (this.locateSubscription != null && period == this.lastPeriod) {
            return;
        }
        this.lastPeriod = period;
        if (this.locateRequest == null) {
            buildLocateRequest();
        }
        // The interval has an initial delay of 0, so the first tick fires at once, then one every
        // period minutes. A period of 5 gives ticks at 0, 5 and 10 minutes.
        Observable timer = Observable.interval(0L, period, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        this.locateSubscription = timer.subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Long aLong) {
                if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, false, "eedf8b34cd56e86b26d69fe95039a5b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, false, "eedf8b34cd56e86b26d69fe95039a5b0");
                    return;
                }
                BaseLocationClient2 baseClient = LocateServiceManager.this.locationClient;
                // Each tick adds this manager as a listener on the current client with the shared
                // request, and fixes come back through onLocationChanged.
                baseClient.addListener(LocateServiceManager.this, LocateServiceManager.this.locateRequest);
                Logger.trace(TAG, "startSingleLocateService: onNext = " + period);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void stopLocating() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8a8b864625f876127d314b782d77808", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8a8b864625f876127d314b782d77808");
            return;
        }
        // Runs every step behind its own null check, so it can be called repeatedly and before
        // onStart has set anything up.
        if (this.locationDelegate != null) {
            this.locationDelegate.stop(this.locationClient);
        }
        final BaseLocationClient2 baseClient = this.locationClient;
        if (baseClient != null) {
            // Both registration kinds are removed: continuous updates from requestUpdates and
            // listeners added by single-locate ticks.
            baseClient.removeUpdates(this);
            baseClient.removeListener(this);
        }
        // Both subscriptions are cancelled and set to null, which also lets startLocateTimer start
        // fresh afterwards.
        if (this.locateSubscription != null) {
            this.locateSubscription.unsubscribe();
            this.locateSubscription = null;
        }
        if (this.workOffSubscription != null) {
            this.workOffSubscription.unsubscribe();
            this.workOffSubscription = null;
        }
    }

    @Override
    public final void onLocationChanged(@NonNull QcsLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "bba83ae49f25d4fdfa8baef284588277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "bba83ae49f25d4fdfa8baef284588277");
            return;
        }
        // The quality report runs before forwarding, so lastLocationTime already holds this fix's
        // time when listeners receive it.
        reportLocation(location);
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onLocation(location, lastLocation);
        }
    }

    @SuppressLint("WakelockTimeout")
    private void acquireWakeLock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bf9a41a0f0c05a891527d0db0ea1c34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bf9a41a0f0c05a891527d0db0ea1c34");
            return;
        }
        // The wake lock is created on first use and is not reference counted, so one release
        // undoes any number of acquires.
        if (this.wakeLock == null && this.powerManager != null) {
            this.wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.meituan.qcs.r.service:onroad");
            this.wakeLock.setReferenceCounted(false);
        }
        if (this.wakeLock == null) {
            return;
        }
        try {
            // An already held lock is not acquired again, and failures are only logged.
            if (this.wakeLock.isHeld()) {
                return;
            }
            this.wakeLock.acquire();
        } catch (Exception ex) {
            Logger.warn(TAG, "try acquire wakelock", ex);
        }
    }

    private void releaseWakeLock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6efccdecd29b2be5061f7b02e6bd1379", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6efccdecd29b2be5061f7b02e6bd1379");
            return;
        }
        // Returns quietly when no lock exists or it is not held, so this can run on every stop
        // path.
        if (this.wakeLock == null || !this.wakeLock.isHeld()) {
            return;
        }
        try {
            this.wakeLock.release();
        } catch (Exception ex) {
            Logger.warn(TAG, "release wakelock", ex);
        }
    }

    private void reportLocation(QcsLocation loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, this, changeQuickRedirect, false, "5dce994f0f663768602eaae012aacb32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loc}, this, changeQuickRedirect, false, "5dce994f0f663768602eaae012aacb32");
            return;
        }
        // Without an adapter nothing is reported and lastLocationTime is not updated.
        if (this.reportAdapter == null) {
            return;
        }
        String key;
        // Provider names match case-insensitively: "gd" or "GD" becomes "amap", "tc" becomes
        // "tencent", and anything else becomes "unknow". The event name is the prefix plus that
        // key, e.g. "qcs_upload_location_amap".
        if (loc.sourceProvider.equalsIgnoreCase("gd")) {
            key = "amap";
        } else if (loc.sourceProvider.equalsIgnoreCase("tc")) {
            key = "tencent";
        } else {
            key = "unknow";
        }
        // The checks run in order and only the first match is reported. A fix with the same time
        // as the last one counts as a duplicate even if it also carries an error.
        if (loc.getTime() == lastLocationTime) {
            this.reportAdapter.report(ReportKeys.REPORT_PREFIX + key, ReportKeys.CODE_DUPLICATE, 0, "");
        } else if (loc.errorNo != 0) {
            // The error number is added to the offset, so errorNo 3 reports code 11003.
            this.reportAdapter.report(ReportKeys.REPORT_PREFIX + key, ReportKeys.CODE_OFFSET + loc.errorNo, 0, "");
        } else if (!loc.isValidResult()) {
            this.reportAdapter.report(ReportKeys.REPORT_PREFIX + key, ReportKeys.CODE_INVALID, 0, "");
        } else if (loc.getAccuracy() > 150) {
            this.reportAdapter.report(ReportKeys.REPORT_PREFIX + key, ReportKeys.CODE_LOW_ACCURACY, 0, "");
        } else {
            this.reportAdapter.report(ReportKeys.REPORT_PREFIX + key, ReportKeys.CODE_OK, 0, "");
        }
        // Updated after every report, whatever the outcome, so duplicate detection always compares
        // with the previous fix.
        lastLocationTime = loc.getTime();
    }

    /**
     * Result codes sent with each location report: 10000 OK, 10001 duplicate time, 10002 invalid
     * result, 10003 low accuracy, and 11000 plus the error number for failed fixes.
     */
    static final class ReportKeys {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String REPORT_PREFIX = "qcs_upload_location_";
        public static final int CODE_OK = 10000;
        public static final int CODE_DUPLICATE = 10001;
        public static final int CODE_OFFSET = 11000;
        public static final int CODE_INVALID = 10002;
        public static final int CODE_LOW_ACCURACY = 10003;

        public ReportKeys() {
        }

    }

    /**
     * Preference key under which the off-work moment is stored in milliseconds and read back after
     * a restart.
     */
    static final class LocateCacheKeys {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String CONTINUE_UPLOAD_TIMESTAMP_KEY = "continue_upload_locate_timestamp";

        public LocateCacheKeys() {
        }

    }

    /**
     * Callbacks from this manager: onStart and onStop from the service lifecycle, onWorkStatus
     * when continuous locating starts (true) or the periodic timer path is chosen (false), and
     * onLocation for every fix.
     */
    public interface LocateListener {
        void onStart();

        void onLocation(QcsLocation location, QcsLocation lastLocation);

        void onWorkStatus(boolean working);

        void onStop();
    }
}
