/*
 * Turns callbacks from a LocatorScheduler into results for a support-library Loader. Each incoming
 * location passes through a LocationStrategy (the adopter), and accepted ones are posted to the
 * Loader's listener on a caller-supplied looper or the main thread. A work handler on
 * TaskExecutor's looper runs the timers: a result timeout, periodic redelivery for TimerStrategy,
 * and a first-GPS wait. When these timers fire they fall back to an offline lookup or the cached
 * location. cachedLocation, lastDeliveredLocation and offlineStartLocation are shared by the
 * callback path, these timers and sendOutResult. Call order matters: onStartLoading arms the
 * timers and the scheduler listener, each delivery ends in deferStop (which stops non-instant
 * loaders after one result), and onStopLoading removes the timers again.
 */
package com.meituan.android.common.locate.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.meituan.android.common.locate.LocationResult;
import com.meituan.android.common.locate.LocatorScheduler;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.babel.PerfConstants;
import com.meituan.android.common.locate.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.loader.strategy.InstantStrategy;
import com.meituan.android.common.locate.loader.strategy.NewestStrategy;
import com.meituan.android.common.locate.loader.strategy.TimerStrategy;
import com.meituan.android.common.locate.locator.FastLocator;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.provider.MetricsCollector;
import com.meituan.android.common.locate.provider.OfflineComponentHolder;
import com.meituan.android.common.locate.provider.RadioInfoProvider;
import com.meituan.android.common.locate.provider.ReportLogger;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.reporter.LocationReporter2;
import com.meituan.android.common.locate.util.BackgroundExecutor;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TaskExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidCallback;
import com.meituan.uuid.UuidHelper;
import com.meituan.uuid.UuidManager;

/**
 * Also a ConfigListener, so ListenerRegistry can push a changed report interval through
 * loadReportInterval while this loader is registered with it. Nearly every method below first asks
 * PatchProxy.isSupport whether a replacement is registered; when it is, the call is forwarded
 * through accessDispatch and the method's own body is skipped.
 */
public class LocationLoader extends Loader<Location> implements LocationResult.LocationCallback, ListenerRegistry.ConfigListener {

    /**
     * Static hook passed to every PatchProxy.isSupport check in this class; each anonymous
     * runnable and the inner handler declare their own hook of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "LocationLoader ";
    /**
     * Prefix put in front of exception messages that the fast-locate path hands to
     * FastLocator.appendError.
     */
    private static final String loadTag = "load";
    /**
     * Message codes for workHandler. LocationHandler and the code that sends messages use the same
     * values as plain literals: 1 carries no work, 2 is the result timeout, 3 is periodic
     * redelivery, and 4 ends the first-GPS wait.
     */
    private int msgNoop = 1;
    private int msgTimeout = 2;
    private int msgIntervalDeliver = 3;
    private int msgGpsFirstFix = 4;
    private Context context;
    private WifiInfoProvider wifiProvider;
    private RadioInfoProvider deviceInfoProvider;
    private LocatorScheduler locatorScheduler;
    private Handler workHandler;
    /**
     * Milliseconds; initProviders replaces this default with the Wi-Fi provider's own scan
     * interval once a provider instance exists.
     */
    private long wifiScanInterval = 30000L; // 30s
    /**
     * Handler on the main thread. It is the fallback target for result delivery and the thread on
     * which deferStop calls stopLoading.
     */
    private Handler mainHandler;
    /**
     * Set only by the four-argument constructor from the looper it is given. onStopLoading nulls
     * it, so results delivered after a stop are posted to mainHandler.
     */
    private Handler looperHandler;
    /**
     * Most recent usable location. onLocationGot and sendOutResult write it, and workHandler's
     * thread reads it. The timeout and interval messages deliver copies of it so that later writes
     * don't alter an already posted result.
     */
    private Location cachedLocation;
    /**
     * SystemClock.elapsedRealtime() taken at the last onStartLoading, and 0 after onStopLoading.
     * onLocationGot measures the first-GPS wait window from this value.
     */
    private long startElapsedTime = 0;
    /**
     * Anchor for the offline seek in getOfflineLocation2. It is loaded from the offline store's
     * start location when a load begins and replaced by every delivered location that passes
     * LocationUtils.locCorrect.
     */
    private Location offlineStartLocation;

    /**
     * Defaults to true; initAdopter overwrites it with Adopter.enableWait when the strategy is an
     * Adopter. onStartLoading passes it to the scheduler's addListener call.
     */
    public boolean waitForFix = true;
    /**
     * True only for an Adopter strategy with enableMetrics. It gates the MetricsCollector start,
     * stop and collect calls and the value returned by getGpsAccuracy.
     */
    private boolean metricsEnabled = false;

    public final boolean isWaitEnabled() {
        return waitForFix;
    }

    /**
     * Null until the first result is sent, and set again by every send, including a null one.
     * onLocationGot uses it to tell whether anything has been delivered yet, both for
     * TimerStrategy's immediate first dispatch and for the first-GPS wait.
     */
    private Location lastDeliveredLocation = null;
    /**
     * Strategy that accepts or rejects each location and supplies the timeout, intervals, GPS gaps
     * and first-GPS wait. Its concrete class (InstantStrategy, TimerStrategy, NewestStrategy,
     * Adopter) selects the branches taken throughout this class.
     */
    private LocationStrategy adopter;

    /**
     * Builds a loader that delivers on the main thread. initAdopter runs synchronously, so the
     * handlers, prefs and strategy exist before the loader can be started. The location providers
     * are created later on TaskExecutor, and the provider fields stay null until that task has
     * run.
     */
    public LocationLoader(Context context, LocatorScheduler locatorScheduler, LocationStrategy adopter) {
        super(context);
        Object[] objArr = {context, locatorScheduler, adopter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c478d014a3059dc7ccfbb3a6e506c4c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c478d014a3059dc7ccfbb3a6e506c4c6");
            return;
        }
        initAdopter(context, adopter);
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "46ac2d51184edbce19454e389a801c77", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "46ac2d51184edbce19454e389a801c77");
                    return;
                }
                initProviders(context, locatorScheduler);
            }
        });

    }

    /**
     * 自定义looper。
     * 没有传looper的情况下，不新建handler，通过mainhandler直接回调。
     */
    public LocationLoader(Context context, LocatorScheduler locatorScheduler, LocationStrategy adopter, Looper looper) {
        super(context);
        Object[] objArr = {context, locatorScheduler, adopter, looper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1f42218ad20ac4b04614701089d6f93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1f42218ad20ac4b04614701089d6f93");
            return;
        }
        // With a null looper, looperHandler stays null and sendOutResult posts straight to
        // mainHandler, as the comment above says.
        if (looper != null) {
            looperHandler = new Handler(looper);
        }
        initAdopter(context, adopter);
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0d532e9f8f35262ace3b162c0c785cf9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0d532e9f8f35262ace3b162c0c785cf9");
                    return;
                }
                initProviders(context, locatorScheduler);
            }
        });

    }

    /**
     * Delay in ms between repeats of message 3 once the chain is running. initAdopter and
     * loadReportInterval read it from the "location_report_interval" preference.
     */
    private long reportInterval = 2000L;
    /**
     * Fallback used when that preference is missing. applyBusinessInterval may change it to 30000
     * before initAdopter reads the preference.
     */
    private int defaultReportInterval = 2000;
    private SharedPreferences prefs;

    /**
     * The static accessors below let LocationHandler and the anonymous runnables reach private
     * state. Several of them take a Location argument that they ignore.
     */
    public static boolean isWaitForFix(LocationLoader loader) {
        return loader.waitForFix;
    }

    public static LocatorScheduler getLocatorScheduler(LocationLoader loader) {
        return loader.locatorScheduler;
    }

    /**
     * Routes to deferStop; called at the end of each posted delivery.
     */
    public static void stopLoadingDeferred(LocationLoader loader) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, loader, changeQuickRedirect2, false, "cb7902956f0d8cd1683c484ca82edf2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, loader, changeQuickRedirect2, false, "cb7902956f0d8cd1683c484ca82edf2a");
        } else {
            loader.deferStop();
        }
    }

    public static boolean isMetricsEnabled(LocationLoader loader) {
        return loader.metricsEnabled;
    }

    public static Handler getWorkHandler(LocationLoader loader) {
        return loader.workHandler;
    }

    public static LocationStrategy getAdopter(LocationLoader loader) {
        return loader.adopter;
    }

    /**
     * Ignores its location argument, clears the cache and always returns null. onStopLoading uses
     * it for TimerStrategy loads.
     */
    public static Location clearCachedLocation(LocationLoader loader, Location location) {
        loader.cachedLocation = null;
        return null;
    }

    public static Location getOfflineStartLocation(LocationLoader loader) {
        return loader.offlineStartLocation;
    }

    /**
     * Returns the value it stores, so the call can be used inside an expression.
     */
    public static Location setOfflineStartLocation(LocationLoader loader, Location location) {
        loader.offlineStartLocation = location;
        return location;
    }

    public static Context getContext(LocationLoader loader) {
        return loader.context;
    }

    /**
     * Always reports null to LocationReporter2, whatever argument is passed.
     */
    public static void reportNullLocation(LocationLoader loader, Location location) {
        loader.reportLocation((Location) null);
    }

    public static long getReportInterval(LocationLoader loader) {
        return loader.reportInterval;
    }

    /**
     * Pushes a null result through sendOutResult. That still posts a delivery, stops FastLocator
     * and, for non-instant strategies, stops the loader.
     */
    public static void sendEmptyResult(LocationLoader loader, Location location) {
        loader.sendOutResult((Location) null);
    }

    public static Location getCachedLocation(LocationLoader loader) {
        return loader.cachedLocation;
    }

    public static void deliverLocation(LocationLoader loader, Location location) {
        loader.dispatchLocation(location);
    }

    /**
     * Offline fallback used by the work handler's timeout and interval messages; returns null
     * unless the device is offline and the "useOffline" preference is set. It first asks the
     * offline store for a result built from the current cell and Wi-Fi scan. It then tries an
     * anchored seek around offlineStartLocation, but only for InstantStrategy. Any candidate must
     * pass LocationUtils.locCorrect, otherwise null is returned.
     */
    public static Location getOfflineLocation2(LocationLoader loader) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, loader, changeQuickRedirect2, false, "ba76f522f77453b7ac89b453470d3de3", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(objArr, loader, changeQuickRedirect2, false, "ba76f522f77453b7ac89b453470d3de3");
        } else if (LocationUtils.isNetworkConnected(loader.context)) {
            return null;
        } else {
            LogUtils.d("network unconnected!");
            // The preference defaults to false, so offline results stay off unless configuration
            // turns them on.
            if (!loader.prefs.getBoolean("useOffline", false)) {
                return null;
            }
            Location l = null;
            if (OfflineComponentHolder.offlineStore != null) {
                // First choice: a result from the current cells and Wi-Fi list alone, with no
                // anchor position. It relies on the providers that initProviders created.
                l = OfflineComponentHolder.offlineStore.getOfflineUserResult(loader.context, loader.deviceInfoProvider.scanCells(), loader.wifiProvider.getWifiInfos());
                LogUtils.d("LocationLoader.getOfflineLocation() getOfflineUserResult() != null & offlineUserLocation = " + l);
            } else {
                LogUtils.d("LocationLoader.getOfflineLocation() getOfflineSeek()=null ");
            }
            if (LocationUtils.locCorrect(l)) {
                return l;
            }
            // The second choice needs both a correct anchor and an InstantStrategy. Every other
            // strategy gets null at this point.
            if (!LocationUtils.locCorrect(loader.offlineStartLocation) || !(loader.adopter instanceof InstantStrategy)) {
                LogUtils.d("LocationLoader getOfflineLocation()  (LocationUtils.locCorrect(offlineStartLocation) && adopter instanceof Instant)=false");
                return null;
            }
            LogUtils.d("LocationLoader getOfflineLocation()  (LocationUtils.locCorrect(offlineStartLocation) && adopter instanceof Instant)=true  offlineStartLocation=" + loader.offlineStartLocation);
            if (OfflineComponentHolder.offlineStore != null) {
                // Seeks near the anchor's latitude and longitude. The anchor is either the store's
                // start location or the last correct location that was sent out.
                l = OfflineComponentHolder.offlineStore.seekOffline(loader.context, loader.deviceInfoProvider.scanCells(), loader.wifiProvider.getWifiInfos(), loader.offlineStartLocation.getLatitude(), loader.offlineStartLocation.getLongitude());
                LogUtils.d("LocationLoader getOfflineLocation() OfflineProvider.getOfflineSeek() != null & result = " + l);
                LogUtils.d("LocationLoader getOfflineLocation() result.getString(\"from\")=" + (l == null || l.getExtras() == null ? null : l.getExtras().getString("from")));
            } else {
                LogUtils.d("LocationLoader getOfflineLocation() OfflineSeekProvider.getOfflineSeek()=null & result = " + null);
                LogUtils.d("LocationLoader getOfflineLocation() result.getString(\"from\")=" + ((Object) null));
            }
            if (LocationUtils.locCorrect(l)) {
                return l;
            }
            return null;
        }
    }

    /**
     * Routes every Loader delivery through deliverToLoader, so results reach the listener only
     * while the loader is started, and each one is also written to Alog.
     */
    @Override // android.support.v4.content.Loader
    public void deliverResult(Location data) {
        deliverToLoader(data);
    }

    /**
     * Runs as workHandler on TaskExecutor's looper and turns the four timer messages into
     * deliveries through dispatchLocation.
     */
    final class LocationHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LocationHandler(Looper looper) {
            super(looper);
            Object[] objArr = {LocationLoader.this, looper};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ffaee52b199b21fbb50dd9d74bf6773", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ffaee52b199b21fbb50dd9d74bf6773");
            }
        }

        @Override // android.os.Handler
        public final void handleMessage(Message msg) {
            Object[] objArr = {msg};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4c4f92fbf55ac83eeef39ff87719556", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4c4f92fbf55ac83eeef39ff87719556");
                return;
            }
            switch (msg.what) {
                // Message 1 does no work. InstantStrategy loads send it at start, and
                // onStopLoading removes it.
                case 1:
                    return;
                // Result timeout. It tries the offline lookup, then the cached location, then
                // null, so the caller always gets an answer when the timer fires. A null answer
                // still goes through dispatchLocation, which reports and delivers null and, for
                // non-instant strategies, ends the load.
                case 2:
                    LogUtils.d("second_waiting_timeout");
                    //优先使用离线定位结果
                    Location l = LocationLoader.getOfflineLocation2(LocationLoader.this);
                    LogUtils.d("LocationLoader  -- handleMessage -- getOfflineLocation=" + l);
                    if (l == null) {
                        // The cached location itself is tagged with "from" = "cache" and its time
                        // set to now. Consumers therefore see it as a current reading taken from
                        // the cache, and the shared object keeps these changes.
                        if (LocationLoader.getCachedLocation(LocationLoader.this) != null) {
                            Bundle bundle = LocationLoader.getCachedLocation(LocationLoader.this).getExtras();
                            if (bundle == null) {
                                bundle = new Bundle();
                                LocationLoader.getCachedLocation(LocationLoader.this).setExtras(bundle);
                            }
                            bundle.putString("from", "cache");
                            LocationLoader.getCachedLocation(LocationLoader.this).setTime(System.currentTimeMillis());
                            l = LocationLoader.getCachedLocation(LocationLoader.this);
                        }
                        LogUtils.d("LocationLoader  -- handleMessage -- cachedLocation=" + LocationLoader.getCachedLocation(LocationLoader.this));
                        LogUtils.d("LocationLoader  -- handleMessage -- l=" + l);
                    }
                    //这里主要是避免cachedLocation被别处改变，消除并发问题。
                    Location copyl = l == null ? null : new Location(l);
                    LocationLoader.deliverLocation(LocationLoader.this, copyl);
                    return;
                // Periodic redelivery for TimerStrategy: it sends the offline result or else the
                // latest cached location, then re-arms itself. The first delay comes from the
                // strategy (scheduleIntervalDeliver), or the message fires immediately
                // (onStartLoading). Every repeat uses reportInterval, so with a preference of
                // 30000 the repeats run every 30 s whatever the strategy's own interval is.
                case 3:
                    LogUtils.d("MSG_INTERVAL_DELIVER");
                    Location lastLocation = LocationLoader.getOfflineLocation2(LocationLoader.this);
                    if (lastLocation == null) {
                        lastLocation = LocationLoader.getCachedLocation(LocationLoader.this);
                    }
                    // While no location exists yet, nothing is delivered, but the chain keeps
                    // re-arming until onStopLoading removes it.
                    if (lastLocation != null) {
                        Location copy = new Location(lastLocation);
                        LocationLoader.deliverLocation(LocationLoader.this, copy);
                    }
                    LogUtils.d("LocationLoader locationReportInterval is " + LocationLoader.getReportInterval(LocationLoader.this));
                    sendEmptyMessageDelayed(3, LocationLoader.getReportInterval(LocationLoader.this));
                    return;
                // End of the first-GPS window. onLocationGot held locations back during it, so the
                // cached one is delivered now. Unlike messages 2 and 3, this passes the shared
                // object, not a copy. With an empty cache nothing happens, and delivery waits for
                // the next location, which now falls outside the window, or for the timeout.
                case 4:
                    LogUtils.d("MSG_GPS_FIX_FIRST_TIME");
                    if (LocationLoader.getCachedLocation(LocationLoader.this) != null) {
                        LocationLoader.deliverLocation(LocationLoader.this, LocationLoader.getCachedLocation(LocationLoader.this));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Picks the fallback report interval from the business value: one case sets 2000 ms, another
     * sets 30000 ms, and any other value leaves the current default untouched.
     */
    private void applyBusinessInterval(LoadBusinessEnum business) {
        Object[] objArr = {business};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01f390a6e9c87f88e28e2060dbd8bdc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01f390a6e9c87f88e28e2060dbd8bdc0");
        } else if (business == null) {
            LogUtils.d("LocationLoader  business is null");
        } else {
            LogUtils.d("LocationLoader  business is " + business);
            switch (business) {
                case MEITUAN:
                    defaultReportInterval = 2000;
                    return;
                case HOMEBREW:
                    defaultReportInterval = 30000;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Starts periodic redelivery after TimerStrategy's first accepted location. Any pending
     * message 3 is removed first so only one chain runs. The first delay is
     * adopter.getReportInterval(), and LocationHandler uses reportInterval for every repeat.
     * Nothing happens when workHandler was never created.
     */
    private void scheduleIntervalDeliver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abeaafb54d82d7745340f42a85c7df05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abeaafb54d82d7745340f42a85c7df05");
        } else if (workHandler != null) {
            if (workHandler.hasMessages(3)) {
                workHandler.removeMessages(3);
            }
            workHandler.sendEmptyMessageDelayed(3, adopter.getReportInterval());
        }
    }

    /**
     * Stores the strategy, context and prefs, creates both handlers, and derives waitForFix,
     * metricsEnabled and reportInterval. The three try blocks are independent, so a failure in one
     * step still lets the later ones run. The constructors call it synchronously, before the
     * provider setup task.
     */
    private void initAdopter(Context context, LocationStrategy adopter) {
        Object[] objArr = {context, adopter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ad08473152f2a34025c3df49f3f41e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ad08473152f2a34025c3df49f3f41e8");
            return;
        }
        this.adopter = adopter;
        this.context = context;
        this.prefs = ListenerRegistry.getPrefs(context);
        try {
            // Registering here lets loadReportInterval receive updates right away. onStartLoading
            // registers again if onStopLoading has removed the loader since.
            ListenerRegistry.register(this);
            LogUtils.d("LocationLoader  build loader " + this);
            // All timer messages run on TaskExecutor's looper, the same thread that runs the start
            // and stop setup tasks. This keeps the hasMessages checks there and the handling in
            // one order.
            workHandler = new LocationHandler(TaskExecutor.getInstance().getLooper());
            mainHandler = new Handler(context.getMainLooper());
            if (adopter instanceof Adopter) {
                waitForFix = ((Adopter) adopter).enableWait;
            }
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        try {
            // The cast is unconditional: for a strategy that is not an Adopter it throws, the
            // error is logged, and the "gears_has_additional_info" preference is left unchanged.
            boolean hasAdditionalInfo = ((Adopter) adopter).hasAdditionalInfo;
            ListenerRegistry.getPrefs(context).edit().putBoolean("gears_has_additional_info", hasAdditionalInfo).apply();
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        try {
            this.metricsEnabled = (adopter instanceof Adopter) && ((Adopter) adopter).enableMetrics;
            // Must run before the preference read below, because it sets the default that the read
            // falls back to.
            applyBusinessInterval(LocationUtils.getBusiness());
            // The strategy's own interval is only logged here. reportInterval is taken from the
            // preference, for example 2000 when "location_report_interval" is absent and the
            // business leaves the default unchanged.
            long freq = adopter.getReportInterval();
            long reportIntervalFromConfig = this.prefs.getLong("location_report_interval", (long) defaultReportInterval);
            LogUtils.d("LocationLoader current LocationReportInterval is " + freq + " and LocationReportIntervalFromConfig is " + reportIntervalFromConfig);
            this.reportInterval = reportIntervalFromConfig;
        } catch (Throwable t) {
            LogUtils.log(t);
        }
    }

    @Override // com.meituan.android.common.locate.reporter.ListenerRegistry.ConfigListener
    public final void loadReportInterval() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c939d97ece098a0ee43228337f833ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c939d97ece098a0ee43228337f833ea");
            return;
        }
        // Swaps in the registry's current prefs object. The offline "useOffline" check reads the
        // same field later.
        this.prefs = ListenerRegistry.getCurrentPrefs();
        if (this.prefs != null) {
            long reportIntervalFromConfig = this.prefs.getLong("location_report_interval", (long) defaultReportInterval);
            LogUtils.d("LocationLoader locationReportIntervalFromConfig is " + reportIntervalFromConfig + " and locationReportInterval is " + this.reportInterval);
            if (reportIntervalFromConfig != this.reportInterval) {
                this.reportInterval = reportIntervalFromConfig;
            }
        }
    }

    /**
     * Runs on TaskExecutor after construction. It stores the scheduler and creates the cell and
     * Wi-Fi providers that the offline lookup scans. onStartLoading's setup task calls methods on
     * locatorScheduler, so it relies on this having run first.
     */
    public final void initProviders(Context context, LocatorScheduler locatorScheduler) {
        Object[] objArr = {context, locatorScheduler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c9444207abdaf58351c0541af39e73f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c9444207abdaf58351c0541af39e73f");
            return;
        }
        this.locatorScheduler = locatorScheduler;
        this.deviceInfoProvider = new RadioInfoProvider(context);
        this.wifiProvider = WifiInfoProvider.getInstance(context);
        // Without a Wi-Fi provider instance, the 30 s default scan interval is kept.
        if (this.wifiProvider != null) {
            this.wifiScanInterval = this.wifiProvider.getScanInterval();
        }
    }

    /**
     * Instance counterpart of getOfflineLocation2 under the same patch key. It follows the same
     * steps: network check, "useOffline" preference, store result from the current scan, then an
     * anchored seek for InstantStrategy only.
     */
    private Location getOfflineFallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba76f522f77453b7ac89b453470d3de3", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba76f522f77453b7ac89b453470d3de3");
        }
        if (LocationUtils.isNetworkConnected(this.context)) {
            return null;
        }
        LogUtils.d("network unconnected!");
        if (!this.prefs.getBoolean("useOffline", false)) {
            return null;
        }
        Location l = null;
        if (OfflineComponentHolder.offlineStore != null) {
            l = OfflineComponentHolder.offlineStore.getOfflineUserResult(this.context, this.deviceInfoProvider.scanCells(), this.wifiProvider.getWifiInfos());
            LogUtils.d("LocationLoader.getOfflineLocation() getOfflineUserResult() != null & offlineUserLocation = " + l);
        } else {
            LogUtils.d("LocationLoader.getOfflineLocation() getOfflineSeek()=null ");
        }
        if (LocationUtils.locCorrect(l)) {
            return l;
        }
        if (!LocationUtils.locCorrect(this.offlineStartLocation) || !(this.adopter instanceof InstantStrategy)) {
            LogUtils.d("LocationLoader getOfflineLocation()  (LocationUtils.locCorrect(offlineStartLocation) && adopter instanceof Instant)=false");
            return null;
        }
        LogUtils.d("LocationLoader getOfflineLocation()  (LocationUtils.locCorrect(offlineStartLocation) && adopter instanceof Instant)=true  offlineStartLocation=" + this.offlineStartLocation);
        if (OfflineComponentHolder.offlineStore != null) {
            l = OfflineComponentHolder.offlineStore.seekOffline(this.context, this.deviceInfoProvider.scanCells(), this.wifiProvider.getWifiInfos(), this.offlineStartLocation.getLatitude(), this.offlineStartLocation.getLongitude());
            LogUtils.d("LocationLoader getOfflineLocation() OfflineProvider.getOfflineSeek() != null & result = " + l);
            LogUtils.d("LocationLoader getOfflineLocation() result.getString(\"from\")=" + (l.getExtras() == null ? null : l.getExtras().getString("from")));
        } else {
            LogUtils.d("LocationLoader getOfflineLocation() OfflineSeekProvider.getOfflineSeek()=null & result = " + ((Object) null));
            LogUtils.d("LocationLoader getOfflineLocation() result.getString(\"from\")=" + (((Location) null).getExtras() == null ? null : ((Location) null).getExtras().getString("from")));
        }
        if (LocationUtils.locCorrect(l)) {
            return l;
        }
        return null;
    }

    /**
     * Fast path that tries to produce a location quickly through FastLocator, using the given
     * timestamp as the request time of a converted response. onStartLoading runs the same
     * three-branch logic inline with the load's start time.
     */
    private void tryFastLocate(final long timestamp) {
        Object[] objArr = {new Long(timestamp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9634502e68df2b1d9b827720e9056cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9634502e68df2b1d9b827720e9056cb");
            return;
        }
        LogUtils.d("fslocator:fullspeedLocate.sEnableFastLocate=" + LocationUtils.sEnableFastLocate);
        // tryLock never blocks: if another caller holds FastLocator's state lock, this call skips
        // the fast path entirely instead of waiting.
        if (LocationUtils.sEnableFastLocate && FastLocator.stateLock.tryLock()) {
            // Bails out, releasing the lock, when the UUID is not available, FastLocator has no
            // instance, or it has been stopped.
            if (!UuidHelper.isAvailable(this.context) || FastLocator.getInstance() == null || FastLocator.stopped) {
                FastLocator.stateLock.unlock();
                return;
            }
            // Branch 1: a cached fast result exists. It is read again on BackgroundExecutor and
            // fed to onLocationGot, so the strategy filter and the wait rules still apply.
            if (FastLocator.getCachedInfo() != null) {
                try {
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public final void run() {
                            Object[] objArr2 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "334b7e088c49d969a5cd8b770e212324", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "334b7e088c49d969a5cd8b770e212324");
                                return;
                            }
                            LocationResult locationInfo = FastLocator.getCachedInfo();
                            if (locationInfo == null) {
                                //fast没有准备ok的情况下，返回null
                            } else {
                                LocationLoader.this.onLocationGot(locationInfo);
                            }
                        }
                    });
                } catch (Throwable th) {
                    FastLocator.appendError(loadTag + th.getMessage());
                }
            } else if (FastLocator.getLastResponse() != null) {
                try {
                    final MtLocation location = FastLocator.getInstance().locateProvider.convert(FastLocator.getLastResponse());
                    if (location != null) {
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // java.lang.Runnable
                            public final void run() {
                                Object[] objArr2 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f719b3c7ea35bd17e644841997091931", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f719b3c7ea35bd17e644841997091931");
                                } else if (LocationUtils.isValidLatLon(location)) {
                                    Location l = new Location(location);
                                    LocationLoader.this.onLocationGot(new LocationResult(l, false, timestamp, SystemClock.elapsedRealtime()));
                                }
                            }
                        });
                    }
                } catch (Throwable th) {
                    FastLocator.appendError(loadTag + th.getMessage());
                }
            } else {
                // Branch 3: there is nothing to reuse, so a fresh fast locate starts on
                // BackgroundExecutor, unless FastLocator reports that it has already delivered a
                // result.
                try {
                    if (!FastLocator.isResultDelivered()) {
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // java.lang.Runnable
                            public final void run() {
                                Object[] objArr2 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ae49417d25059e4e6cd66b082e13a479", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ae49417d25059e4e6cd66b082e13a479");
                                } else {
                                    FastLocator.getInstance().startLocate(LocationLoader.this.context, true);
                                }
                            }
                        });
                    }
                } catch (Throwable th) {
                    FastLocator.appendError(loadTag + th.getMessage());
                }
            }
            // Released on every path that took the lock, including after any of the three branches
            // has logged an exception.
            FastLocator.stateLock.unlock();
        }
    }

    @Override
    public void onStartLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c8f5cce051f5602ee22a1528d88902b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c8f5cce051f5602ee22a1528d88902b");
            return;
        }
        //在请求定位的时候才去添加回调
        LogUtils.d("LocationLoader  onStartLoading listenerList is " + (ListenerRegistry.getListeners() != null ? ListenerRegistry.getListeners().toString() : null));
        // Registers again only when absent, so repeated starts don't add duplicates. When the
        // registry's list is null, the loader is not registered and only a message is logged.
        if (ListenerRegistry.getListeners() != null && !ListenerRegistry.getListeners().contains(this)) {
            ListenerRegistry.register(this);
            LogUtils.d("LocationLoader onStartLoading add loader " + this);
        } else {
            LogUtils.d("LocationLoader onStartLoading loader exsit " + this);
        }
        // Marks the start of the business-locate stage in two perf monitors; sendOutResult later
        // records when the result was posted.
        final long start = System.currentTimeMillis();
        TimeMonitorContainer.getInstance().getMonitor("locator_first_locate").addEntry(PerfConstants.FirstLocateStage.bznizLocateStage.getStartKey(), String.valueOf(start));
        TimeMonitorContainer.getInstance().getMonitor("locate_startup_perf").addEntry("startloadertime", String.valueOf(start));
        try {
            // With "enable_permcheck_inload" on (the default) and the location service off or
            // either location permission missing, a null result is sent on BackgroundExecutor.
            // Non-instant strategies stop setup here. InstantStrategy continues, so its listener
            // and timers still start.
            if (ListenerRegistry.getPrefs(this.context).getBoolean("enable_permcheck_inload", true) && (!LocationUtils.isLocationServiceStart(this.context) || !LocationUtils.checkPermissions(this.context, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}))) {
                ReportLogger.log("location service close no perm", 1);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "780d3bd7783b12c53e4dcea13d942534", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "780d3bd7783b12c53e4dcea13d942534");
                            return;
                        }
                        LocationLoader.sendEmptyResult(LocationLoader.this, null);
                        LocationLoader.reportNullLocation(LocationLoader.this, null);
                        LocationUtils.recordHolderHasSignal(null);
                    }
                });
                LogUtils.d("LocationLoader Location service close no perm");
                if (!(this.adopter instanceof InstantStrategy)) {
                    return;
                }
            }
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        // Recorded before the fast path, so locations produced by it are measured against the same
        // start for the first-GPS wait.
        this.startElapsedTime = SystemClock.elapsedRealtime();
        final long startTime = this.startElapsedTime;
        // Uses the same patch key as tryFastLocate, so a replacement registered for tryFastLocate
        // also takes over this inline block.
        if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, "c9634502e68df2b1d9b827720e9056cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, this, changeQuickRedirect, false, "c9634502e68df2b1d9b827720e9056cb");
        } else {
            LogUtils.d("fslocator:fullspeedLocate.sEnableFastLocate=" + LocationUtils.sEnableFastLocate);
            if (LocationUtils.sEnableFastLocate && FastLocator.stateLock.tryLock()) {
                if (UuidHelper.isAvailable(this.context) && FastLocator.getInstance() != null && !FastLocator.stopped) {
                    if (FastLocator.getCachedInfo() != null) {
                        try {
                            BackgroundExecutor.getInstance().execute(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // java.lang.Runnable
                                public final void run() {
                                    Object[] objArr2 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "334b7e088c49d969a5cd8b770e212324", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "334b7e088c49d969a5cd8b770e212324");
                                        return;
                                    }
                                    LocationResult locationInfo = FastLocator.getCachedInfo();
                                    if (locationInfo == null) {
                                        //fast没有准备ok的情况下，返回null
                                    } else {
                                        LocationLoader.this.onLocationGot(locationInfo);
                                    }
                                }
                            });
                        } catch (Throwable th) {
                            FastLocator.appendError(loadTag + th.getMessage());
                        }
                    } else if (FastLocator.getLastResponse() != null) {
                        try {
                            final MtLocation location = FastLocator.getInstance().locateProvider.convert(FastLocator.getLastResponse());
                            if (location != null) {
                                BackgroundExecutor.getInstance().execute(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override // java.lang.Runnable
                                    public final void run() {
                                        Object[] objArr2 = new Object[0];
                                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f719b3c7ea35bd17e644841997091931", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f719b3c7ea35bd17e644841997091931");
                                        } else if (LocationUtils.isValidLatLon(location)) {
                                            Location l = new Location(location);
                                            LocationLoader.this.onLocationGot(new LocationResult(l, false, startTime, SystemClock.elapsedRealtime()));
                                        }
                                    }
                                });
                            }
                        } catch (Throwable th) {
                            FastLocator.appendError(loadTag + th.getMessage());
                        }
                    } else {
                        try {
                            if (!FastLocator.isResultDelivered()) {
                                BackgroundExecutor.getInstance().execute(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override // java.lang.Runnable
                                    public final void run() {
                                        Object[] objArr2 = new Object[0];
                                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ae49417d25059e4e6cd66b082e13a479", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ae49417d25059e4e6cd66b082e13a479");
                                        } else {
                                            FastLocator.getInstance().startLocate(LocationLoader.this.context, true);
                                        }
                                    }
                                });
                            }
                        } catch (Throwable th) {
                            FastLocator.appendError(loadTag + th.getMessage());
                        }
                    }
                }
                FastLocator.stateLock.unlock();
            }
        }
        // Setup continues on TaskExecutor, the same looper as workHandler, so the hasMessages
        // checks below see that handler's queue in a consistent state.
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3577ebfaf8119b0e76aa823b76e03acf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3577ebfaf8119b0e76aa823b76e03acf");
                    return;
                }
                TimeMonitorContainer.getInstance().getMonitor("locator_first_locate").addEntry(new PerfConstants.FirstLocateStage().getStartKey(), String.valueOf(System.currentTimeMillis()));
                if (OfflineComponentHolder.offlineStore != null) {
                    // Loads the anchor that the offline seek uses until a correct location is sent
                    // out.
                    LocationLoader.setOfflineStartLocation(LocationLoader.this, OfflineComponentHolder.offlineStore.getStartLocation());
                    LogUtils.d("LocationLoader onStartLoading() -> OfflineProvider.getOfflineSeek() != null");
                    LogUtils.d("LocationLoader onStartLoading() -> offlineStartLocation = " + LocationLoader.getOfflineStartLocation(LocationLoader.this));
                } else {
                    LogUtils.d("LocationLoader onStartLoading（）时 offlineSeek为空");
                }
                LogUtils.d("LocationLoader Locate Strategy " + (LocationLoader.getAdopter(LocationLoader.this) == null ? "null" : LocationLoader.getAdopter(LocationLoader.this).getClass().getSimpleName()));
                // InstantStrategy gets a no-op message 1, and NewestStrategy restarts its own
                // clock so that it judges locations from this load onward.
                if (LocationLoader.getAdopter(LocationLoader.this) instanceof InstantStrategy) {
                    LocationLoader.getWorkHandler(LocationLoader.this).sendEmptyMessage(1);
                } else if (LocationLoader.getAdopter(LocationLoader.this) instanceof NewestStrategy) {
                    ((NewestStrategy) LocationLoader.getAdopter(LocationLoader.this)).resetStartTime();
                }
                if (LocationLoader.isMetricsEnabled(LocationLoader.this)) {
                    MetricsCollector.getInstance().start();
                }
                // Passes the strategy's GPS time and distance gaps to the scheduler before
                // registering, so the listener starts with these gaps.
                LocationLoader.getLocatorScheduler(LocationLoader.this).updateGpsGap(LocationLoader.getAdopter(LocationLoader.this).getGpsTimeGap(), LocationLoader.getAdopter(LocationLoader.this).getGpsDistanceGap());
                LogUtils.d("gpsTimeGap = " + LocationLoader.getAdopter(LocationLoader.this).getGpsTimeGap() + " gpsDistanceGap = " + LocationLoader.getAdopter(LocationLoader.this).getGpsDistanceGap());
                LogUtils.d("adopter.getBusinessId: " + (LocationLoader.getAdopter(LocationLoader.this) instanceof Adopter ? ((Adopter) LocationLoader.getAdopter(LocationLoader.this)).getBusinessId() : null));
                // From this call on, the scheduler can invoke onLocationGot for this loader.
                LocationLoader.getLocatorScheduler(LocationLoader.this).addListener(LocationLoader.this, false, LocationLoader.isWaitForFix(LocationLoader.this));
                // Arms the result timeout once per load for every non-Timer strategy. A pending
                // message 2 is left alone, so restarting while one is queued keeps its original
                // deadline.
                if (!LocationLoader.getWorkHandler(LocationLoader.this).hasMessages(2) && !(LocationLoader.getAdopter(LocationLoader.this) instanceof TimerStrategy)) {
                    LogUtils.d("LocationLoader startLoading and send Message " + LocationLoader.getWorkHandler(LocationLoader.this).toString());
                    LogUtils.d("adopter LocationTimeout :" + LocationLoader.getAdopter(LocationLoader.this).getTimeout());
                    LocationLoader.getWorkHandler(LocationLoader.this).sendEmptyMessageDelayed(2, LocationLoader.getAdopter(LocationLoader.this).getTimeout());
                }
                // TimerStrategy starts its redelivery chain immediately; a pending chain is not
                // duplicated.
                if ((LocationLoader.getAdopter(LocationLoader.this) instanceof TimerStrategy) && !LocationLoader.getWorkHandler(LocationLoader.this).hasMessages(3)) {
                    LocationLoader.getWorkHandler(LocationLoader.this).sendEmptyMessage(3);
                }
                // A value of 0 disables the first-GPS wait: message 4 is not sent, and
                // onLocationGot's window check (elapsed < 0) can never hold a location back.
                long gpsFixMaxTime = LocationLoader.getAdopter(LocationLoader.this).getGpsFixFirstTime();
                if (!LocationLoader.getWorkHandler(LocationLoader.this).hasMessages(4) && gpsFixMaxTime != 0) {
                    LogUtils.d("LocationLoader gps fix first time: " + gpsFixMaxTime);
                    LocationLoader.getWorkHandler(LocationLoader.this).sendEmptyMessageDelayed(4, gpsFixMaxTime);
                }
            }
        });
    }

    @Override
    public void onStopLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56b6823bb79209a7357860a9ac15b8af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56b6823bb79209a7357860a9ac15b8af");
            return;
        }
        LogUtils.d("LocationLoader  onStopLoading listenerList is " + (ListenerRegistry.getListeners() != null ? ListenerRegistry.getListeners().toString() : null));
        // Unregisters only when present, so a second stop only logs.
        if (ListenerRegistry.getListeners() == null || !ListenerRegistry.getListeners().contains(this)) {
            LogUtils.d("LocationLoader onStopLoading loader not exit " + this);
        } else {
            ListenerRegistry.unregister(this);
            LogUtils.d("LocationLoader onStopLoading remove loader " + this);
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7321cc4585b69772f453857719239001", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7321cc4585b69772f453857719239001");
                } else if (LocationUtils.getLocateScreenLock() && (LocationLoader.getAdopter(LocationLoader.this) instanceof InstantStrategy)) {
                } else {
                    LogUtils.d("onStopLoading");
                    if (OfflineComponentHolder.offlineStore != null) {
                        LocationLoader.getOfflineStartLocation(LocationLoader.this);
                        LogUtils.d("LocationLoader onStopLoading()时：OfflineSeekProvider.getOfflineSeek()！=null & offlineStartLocation=" + LocationLoader.getOfflineStartLocation(LocationLoader.this));
                    } else {
                        LogUtils.d("LocationLoader onStopLoading()时：OfflineSeekProvider.getOfflineSeek()=null ");
                    }
                    // After this, the scheduler no longer calls onLocationGot for this loader.
                    LocationLoader.getLocatorScheduler(LocationLoader.this).removeListener(LocationLoader.this);
                    LocationLoader.getWorkHandler(LocationLoader.this).removeMessages(2);
                    if (LocationLoader.getAdopter(LocationLoader.this) instanceof InstantStrategy) {
                        LocationLoader.getWorkHandler(LocationLoader.this).removeMessages(1);
                    }
                    if (LocationLoader.getAdopter(LocationLoader.this) instanceof TimerStrategy) {
                        // TimerStrategy's cache is cleared so a later start cannot redeliver a
                        // location from this run before a new one arrives.
                        LocationLoader.clearCachedLocation(LocationLoader.this, null);
                        LocationLoader.getWorkHandler(LocationLoader.this).removeMessages(3);
                    }
                    // Message 4 is only removed when it could have been sent, that is, when the
                    // strategy has a nonzero first-GPS time.
                    if (LocationLoader.getAdopter(LocationLoader.this).getGpsFixFirstTime() != 0) {
                        LocationLoader.getWorkHandler(LocationLoader.this).removeMessages(4);
                    }
                    if (LocationLoader.isMetricsEnabled(LocationLoader.this)) {
                        MetricsCollector.getInstance().stop();
                    }
                }
            }
        });
        // Cleared right away, even when the deferred cleanup is skipped; pending and later
        // deliveries then go to mainHandler.
        this.looperHandler = null;
        this.startElapsedTime = 0;
    }

    @Override // com.meituan.android.common.locate.LocationResult.LocationCallback
    public final boolean onLocationGot(final LocationResult locationInfo) {
        Object[] objArr = {locationInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdefdb33b1750bd97210c13f299d9d5d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdefdb33b1750bd97210c13f299d9d5d")).booleanValue();
        }
        LogUtils.d("LocationLoader onLocationGot");
        if (locationInfo != null && locationInfo.location != null) {
            LogUtils.d("LocationLoader  locationInfo from = " + (locationInfo.location.getExtras() == null ? null : locationInfo.location.getExtras().get("from")));
        } else {
            LogUtils.d("LocationLoader location is null and ts :" + SystemClock.elapsedRealtime());
        }
        // Rejected locations change nothing: no cache update, no dispatch.
        if (!this.adopter.acceptLocation(locationInfo)) {
            return true;
        }
        // TimerStrategy: only the first accepted location of a load is dispatched directly and
        // starts redelivery. After that, message 3 sends whatever was cached last.
        if (this.adopter instanceof TimerStrategy) {
            if (this.lastDeliveredLocation == null) {
                LogUtils.d("no wait first time accurate success");
                dispatchLocation(locationInfo.location);
                scheduleIntervalDeliver();
            }
            this.cachedLocation = locationInfo.location;
        } else {
            long timeout = this.adopter.getGpsFixFirstTime();
            if (!LocationUtils.isValidLatLon(locationInfo.location)) {
                LogUtils.d("LocationLoader onLocationGot not valid");
            } else if ("mars".equals(locationInfo.location.getProvider())) {
                LogUtils.d("LocationLoader onLocationGot from mars");
            } else {
                LogUtils.d("LocationLoader onLocationGot update cache");
                this.cachedLocation = locationInfo.location;
            }
            // Holds back non-"mars" locations until something has been delivered or the window has
            // passed. Example: started at elapsed 10000 with getGpsFixFirstTime 5000, a location
            // at 12000 (2000 < 5000) is cached and held. One at 16000 (6000 >= 5000) is
            // dispatched. Message 4 delivers the cache at 15000 if no location has been sent by
            // then.
            if (this.lastDeliveredLocation == null && SystemClock.elapsedRealtime() - this.startElapsedTime < timeout && !"mars".equals(locationInfo.location.getProvider())) {
                LogUtils.d("wait for first gps fix");
                return true;
            }
            LogUtils.d("no wait");
            // Locations with invalid latitude or longitude are never dispatched from here; the
            // timers can still deliver the cache or null.
            if (LocationUtils.isValidLatLon(locationInfo.location)) {
                LogUtils.d("LocationLoader no wait");
                dispatchLocation(locationInfo.location);
            }
        }
        // Strategies other than InstantStrategy return false after a location has been processed.
        return this.adopter instanceof InstantStrategy;
    }

    /**
     * Returns 0 when metrics are off; otherwise the accuracy recorded by MetricsCollector from
     * delivered locations.
     */
    public final float getGpsAccuracy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d732f12ba15248971fc75af1e71dc685", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d732f12ba15248971fc75af1e71dc685")).floatValue();
        }
        if (!this.metricsEnabled) {
            return 0.0f;
        }
        return MetricsCollector.getInstance().getGpsAccuracy();
    }

    /**
     * Every dispatched result is reported together with the strategy before it is posted,
     * including null results.
     */
    private void reportLocation(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11368ae0cd2742a0041e24543dcc7fd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11368ae0cd2742a0041e24543dcc7fd7");
        } else {
            LocationReporter2.report(location, this.adopter);
        }
    }

    /**
     * Writes a copy of each delivered location to Alog under "ClientCacheLocation"; it does not
     * touch cachedLocation. A null result is skipped, and logging errors are caught.
     */
    private void cacheLocation(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9c4185395f07a4bd90a1534420d334f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9c4185395f07a4bd90a1534420d334f");
        } else if (location == null) {
        } else {
            try {
                Alog.logClientLocation("ClientCacheLocation", new Location(location));
            } catch (Throwable t) {
                LogUtils.log(t);
            }
        }
    }

    /**
     * Hands the result to the Loader's listener only while the loader is started; after
     * stopLoading, posted results are dropped silently. Exceptions from the listener are caught
     * and logged, so the work that sendOutResult's runnable does after this call still runs.
     */
    public final void deliverToLoader(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b9e9364d39d34344711048650c077df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b9e9364d39d34344711048650c077df");
        } else if (!isStarted()) {
        } else {
            try {
                super.deliverResult(location);
                cacheLocation(location);
            } catch (Throwable t) {
                LogUtils.log(getClass(), t);
            }
        }
    }

    /**
     * Common exit for every result, including null. It updates the shared state, records metrics
     * and perf marks, and posts a runnable that delivers the result, stops FastLocator, finishes
     * the perf monitor and requests a deferred stop. For InstantStrategy, it also restarts the
     * result timeout from this moment.
     */
    private void sendOutResult(final Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "5c1bddf3e6ec888c27e57688432091a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "5c1bddf3e6ec888c27e57688432091a1");
            return;
        }
        LogUtils.d("LocationLoader  enter sendOutResult ");
        if (location == null) {
            LogUtils.d("LocationLoader deliverResult location is null");
        } else if (LocationUtils.locCorrect(location) && !"mars".equalsIgnoreCase(location.getProvider()) && !(this.adopter instanceof TimerStrategy)) {
            this.cachedLocation = location;
            if (LocationUtils.locCorrect(location)) {
                this.offlineStartLocation = location;
            }
        }
        // Every correct result becomes the new offline anchor, whatever its provider or strategy.
        if (LocationUtils.locCorrect(location)) {
            this.offlineStartLocation = location;
        }
        try {
            // Metrics collect null results too; a failure there is logged and does not block
            // delivery.
            if (this.metricsEnabled) {
                MetricsCollector.getInstance().collect(location);
            }
        } catch (Throwable th) {
            LogUtils.log(th);
        }
        final long start = System.currentTimeMillis();
        TimeMonitorContainer.getInstance().getMonitor("locator_first_locate").addEntry(new PerfConstants.FirstLocateStage().getCostKey(), String.valueOf(start));
        TimeMonitorContainer.getInstance().getMonitor("locate_startup_perf").addEntry("posttasktime", String.valueOf(start));
        // Runs on looperHandler or the main thread. Delivery comes first, so the listener has the
        // result before FastLocator stops and before stopLoading is requested.
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                boolean hasLocation = false;
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c736fe37510b4d613c411fddeb54c994", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c736fe37510b4d613c411fddeb54c994");
                    return;
                }
                TimeMonitorContainer.getInstance().getMonitor("locator_first_locate").markEnd(PerfConstants.FirstLocateStage.bznizLocateStage, true);
                // Records "ok" or "fail" depending on whether a location is being delivered.
                TimeMonitorContainer.getInstance().getMonitor("locator_first_locate").addEntry(PerfConstants.FirstLocateStage.bznizInitStage.getStartKey(), (location != null ? "ok" : "fail"));
                long locateTime = System.currentTimeMillis();
                try {
                    LocationLoader.this.deliverToLoader(location);
                } catch (Throwable t) {
                    LogUtils.log(getClass(), t);
                }
                try {
                    // FastLocator is told whether this delivery carried a location, and the
                    // delivery time.
                    if (FastLocator.getInstance() != null) {
                        FastLocator fastLocator = FastLocator.getInstance();
                        if (location != null) {
                            hasLocation = true;
                        }
                        fastLocator.stopLocate(hasLocation, locateTime);
                    }
                } catch (Throwable t) {
                    LogUtils.log(t);
                }
                // The UUID lookup runs on TaskExecutor. Once it answers, a non-empty UUID is added
                // to the first-locate monitor and the monitor is finished, even when the UUID is
                // empty.
                TaskExecutor.getInstance().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public final void run() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "030a0e270bc77f53395ab02f7292b4dc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "030a0e270bc77f53395ab02f7292b4dc");
                        } else {
                            UuidManager.getInstance().getUuid(AppContext.appContext, new UuidCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // com.meituan.uuid.UuidCallback
                                public final void onUuid(Context context, String uuid) {
                                    Object[] objArr3 = {context, uuid};
                                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "ffcf9c8e74545e0241d5fc53623f214c", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "ffcf9c8e74545e0241d5fc53623f214c");
                                        return;
                                    }
                                    try {
                                        if (!TextUtils.isEmpty(uuid)) {
                                            TimeMonitorContainer.getInstance().getMonitor("locator_first_locate").addEntry(PerfConstants.FirstLocateStage.bznizLoaderInitStage.getStartKey(), uuid);
                                        }
                                        TimeMonitorContainer.getInstance().finish("locator_first_locate");
                                    } catch (Throwable th) {
                                        LogUtils.log(th);
                                    }
                                }
                            });
                        }
                    }
                });
                // Requested last, after delivery. For non-instant strategies this posts
                // stopLoading to the main thread, so one load gives one result.
                LocationLoader.stopLoadingDeferred(LocationLoader.this);
            }
        };
        // Prefers looperHandler when its thread is alive and the post succeeds. A dead thread, a
        // refused post or an exception falls back to mainHandler, so the result is not lost when
        // the caller's looper has quit.
        Handler handler = this.looperHandler;
        if (handler != null) {
            try {
                if (!handler.getLooper().getThread().isAlive() || !this.looperHandler.post(runnable)) {
                    this.mainHandler.post(runnable);
                }
            } catch (Exception e) {
                this.mainHandler.post(runnable);
            }
        } else {
            this.mainHandler.post(runnable);
        }
        // Set on the caller's thread right after posting, and set to null by a null result. A null
        // therefore reopens onLocationGot's first-GPS wait and TimerStrategy's immediate first
        // dispatch.
        this.lastDeliveredLocation = location;
        // Removing the timeout first makes it restart from this delivery. With getTimeout 5000, an
        // instant load that receives nothing for 5 s gets a timeout delivery (offline, cached or
        // null), and that delivery arms the next one.
        if ((this.adopter instanceof InstantStrategy) && !(this.adopter instanceof TimerStrategy)) {
            this.workHandler.removeMessages(2);
            if (!this.workHandler.hasMessages(2)) {
                this.workHandler.sendEmptyMessageDelayed(2, this.adopter.getTimeout());
            }
        }
    }

    /**
     * Reporting happens before sending, so every result, null included, reaches LocationReporter2
     * even if the loader has already stopped and the Loader delivery is dropped.
     */
    private void dispatchLocation(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4f7c71db399be961f1ff98c43a4ea1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4f7c71db399be961f1ff98c43a4ea1e");
            return;
        }
        reportLocation(location);
        sendOutResult(location);
    }

    /**
     * Stops non-instant loads after a result by posting stopLoading to the main thread. That runs
     * onStopLoading, which removes the scheduler listener and the timers. InstantStrategy loads
     * keep running until the caller stops them.
     */
    private void deferStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb7902956f0d8cd1683c484ca82edf2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb7902956f0d8cd1683c484ca82edf2a");
            return;
        }
        try {
            if (!(this.adopter instanceof InstantStrategy)) {
                LogUtils.d("Enter onStop");
                this.mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public final void run() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1b94eadbc1e201926ab1d2e40f9c77f8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1b94eadbc1e201926ab1d2e40f9c77f8");
                            return;
                        }
                        LocationLoader.this.stopLoading();
                    }
                });
            }
        } catch (Throwable th) {
            LogUtils.log(th);
        }
    }

    /**
     * Both locate callbacks do nothing for this loader.
     */
    public final void onLocateStart() {
    }

    public final void onLocateStop() {
    }
}
