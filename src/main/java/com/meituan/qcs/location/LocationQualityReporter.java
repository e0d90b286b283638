/*
 * Collects location-quality statistics from a QualityManager and logs them as JSON events through
 * Carrier, and separately sends a one-off event describing the chosen location strategy. start
 * builds a fresh QualityManager, registers this reporter as its listener along with the given
 * client, and schedules reportRunnable on a fixed five-minute period. Between timer runs,
 * quality-change callbacks log a record at once and refresh the cached wifi, gps and screen states
 * that every record carries. After a timer or change-callback log the manager's stats are reset,
 * so each record covers the window since the last one. stop logs a final record, unregisters,
 * cancels the schedule and clears the handler callbacks.
 */
package com.meituan.qcs.location;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.interceptor.quality.QualityListener;
import com.meituan.qcs.android.location.interceptor.quality.QualityManager;
import com.meituan.qcs.android.location.interceptor.quality.QualityStats;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集位置服务质量数据并上报Carrier
 */
public final class LocationQualityReporter implements QualityListener {
    /**
     * 300000 ms is five minutes; scheduleReport uses it as both the initial delay and the period.
     */
    private static final long REPORT_INTERVAL_MS = 300000L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null before start and after stop, and replaced on every start, so each use checks it for
     * null first.
     */
    public QualityManager qualityProvider;
    public Context context;
    /**
     * stop removes reportRunnable from this handler as well as cancelling the scheduled future.
     */
    Handler handler;
    /**
     * Non-null only while a periodic schedule is live; scheduleReport adds one only when this is
     * null, and cancelReport clears it.
     */
    public ScheduledFuture<?> reportFuture;
    /**
     * These three states are copied in by updateStats, and logQuality writes them instead of the
     * matching values of the stats it is given.
     */
    private int wifiState;
    private int gpsState;
    private int screenState;
    /**
     * When the locator returns null, or the order id is empty, logged records carry no order
     * fields.
     */
    private IOrderCenterService orderService;
    public Runnable reportRunnable;

    public LocationQualityReporter(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method first asks PatchProxy whether a patch replaces it; if so, the call is
        // dispatched there and the body below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, false, "80804c90e61b2412fca999782bd7dda0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "80804c90e61b2412fca999782bd7dda0");
            return;
        }
        this.orderService = ServiceLocator.getDefaultService(IOrderCenterService.class);
        // The timer task: it logs the stats gathered since the last reset and then resets them, so
        // consecutive reports do not overlap.
        this.reportRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false,
                        "290c2c86fa2ca4ae83232f8a41ccb261", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false,
                            "290c2c86fa2ca4ae83232f8a41ccb261");
                } else if (LocationQualityReporter.this.qualityProvider != null) {
                    QualityStats stats = LocationQualityReporter.this.qualityProvider.getStats();
                    LocationQualityReporter.this.logQuality(stats);
                    LocationQualityReporter.this.qualityProvider.resetStats();
                }
            }
        };
        this.context = context;
        // new Handler() binds to the Looper of the constructing thread, so on Android the
        // constructor must run on a thread that has one, or it throws.
        this.handler = new Handler();
    }

    public final void start(BaseLocationClient2 client) {
        Object[] args = {client};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8e0ee578d1ba0749e83828204a9cf1d7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8e0ee578d1ba0749e83828204a9cf1d7");
        } else {
            startMonitoring(client, REPORT_INTERVAL_MS, this.reportRunnable);
        }
    }

    public final void stop(BaseLocationClient2 client) {
        Object[] args = {client};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6844c89f241d04db3db5d5272dd98910",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6844c89f241d04db3db5d5272dd98910");
            return;
        }
        QualityManager qualityManager = this.qualityProvider;
        if (qualityManager != null) {
            // Logs before stopMonitoring, because that resets the stats and drops the provider,
            // which would lose the last partial window.
            logQuality(qualityManager.getStats());
        }
        stopMonitoring(client);
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            // Also removes any reportRunnable already posted to the handler that has not run yet.
            currentHandler.removeCallbacks(this.reportRunnable);
        }
    }

    private void stopMonitoring(BaseLocationClient2 client) {
        Object[] args = {client};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3b03430577e7c46953eca10eed79090f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3b03430577e7c46953eca10eed79090f");
            return;
        }
        // Cancels the timer before unregistering, so a scheduled run does not start against a
        // provider that is being torn down.
        cancelReport();
        QualityManager qualityManager = this.qualityProvider;
        if (qualityManager != null) {
            qualityManager.resetStats();
            // removeListener and removeClient use this.qualityProvider, which is still the same
            // object as the local copy until the next line clears it.
            this.qualityProvider.removeListener(this);
            this.qualityProvider.removeClient(client);
            this.qualityProvider = null;
        }
    }

    private void cancelReport() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cb7ef9655c8c84129683e93e99895a59",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cb7ef9655c8c84129683e93e99895a59");
            return;
        }
        ScheduledFuture<?> scheduledFuture = this.reportFuture;
        if (scheduledFuture != null) {
            // cancel(true) may interrupt a run already in progress, not just future ones.
            scheduledFuture.cancel(true);
            this.reportFuture = null;
        }
    }

    private void scheduleReport(long interval, Runnable runnable) {
        Object[] args = {Long.valueOf(REPORT_INTERVAL_MS), runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2324d9a005de025fa164c169d2d6fb91",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2324d9a005de025fa164c169d2d6fb91");
        } else if (this.reportFuture == null) {
            // First run after 300000 ms, then every 300000 ms, measured from the start of each
            // run.
            this.reportFuture = ThreadPools.SCHEDULED_POOL.scheduleAtFixedRate(new HandlerPoster(this, runnable),
                    REPORT_INTERVAL_MS, REPORT_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void startMonitoring(BaseLocationClient2 client, long interval, Runnable runnable) {
        Object[] args = {client, Long.valueOf(REPORT_INTERVAL_MS), runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5cb9dc68935fea688b6e45af7fbee354",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5cb9dc68935fea688b6e45af7fbee354");
            return;
        }
        // Each start builds a new QualityManager and replaces any previous one after
        // unregistering from it.
        if (this.qualityProvider != null) {
            this.qualityProvider.removeListener(this);
            this.qualityProvider.removeClient(client);
        }
        this.qualityProvider = new QualityManager(this.context);
        // Seeds the cached wifi, gps and screen states from the new manager before it can send any
        // change callbacks.
        updateStats(this.qualityProvider.getStats());
        this.qualityProvider.addListener(this);
        this.qualityProvider.addClient(client);
        scheduleReport(interval, runnable);
    }

    public final void updateStats(QualityStats qualityStats) {
        Object[] args = {qualityStats};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "045b65dce9cd509094ffc1dec97bda67",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "045b65dce9cd509094ffc1dec97bda67");
            return;
        }
        this.gpsState = qualityStats.gpsState;
        this.screenState = qualityStats.screenState;
        this.wifiState = qualityStats.wifiState;
    }

    @Override
    public final void onQualityChanged(QualityStats qualityStats, String detail, int code) {
        Object[] args = {qualityStats, detail, Integer.valueOf(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3a17a13295af3292616aa752c5fdad49",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false,
                    "3a17a13295af3292616aa752c5fdad49");
            return;
        }
        // Logging comes before updateStats, so the record has the cell state from the new stats
        // but the wifi, gps and screen states cached before this change.
        logQuality(qualityStats);
        updateStats(qualityStats);
        QualityManager qualityManager = this.qualityProvider;
        if (qualityManager != null) {
            // Resets so the next timer report counts only events after this change.
            qualityManager.resetStats();
        }
    }

    final void logQuality(QualityStats qualityStats) {
        Object[] args = {qualityStats};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "01a81adcc364aeea461170fb45968090",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false,
                    "01a81adcc364aeea461170fb45968090");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Only the cell state is read from the argument; the next three keys come from the
            // cached fields.
            json.put("cell", qualityStats.cellState);
            json.put("wifi", this.wifiState);
            json.put("gps", this.gpsState);
            json.put("screen", this.screenState);
            json.put("successRate", qualityStats.validRatio);
            json.put("idealCount", qualityStats.total);
            json.put("realCount", qualityStats.validCount);
            json.put("errorCount", qualityStats.sourceRejectCount);
            json.put("invalidCount", qualityStats.unusableCount);
            json.put("inaccurateCount", qualityStats.inaccurateCount);
            json.put("gpsCount", qualityStats.flaggedCount);
            json.put("oldCount", qualityStats.duplicateCount);
            json.put("start", qualityStats.startState);
            // A new formatter is built per call with the default locale, giving milliseconds after
            // a colon rather than a dot.
            json.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
                    .format(new Date(TimeUtils.currentTimeMillis())));
            json.put("version", 5);
            json.put("sdk", FormBodyRewriter.SDK_INFO);
            IOrderCenterService service = this.orderService;
            // The id is read twice, once for the check and once to write it; the status is written
            // only when the id is non-empty.
            if (service != null && !TextUtils.isEmpty(service.getOrderId())) {
                json.put("order_id", this.orderService.getOrderId());
                json.put("orderStatus", this.orderService.getOrderStatus());
            }
            Logger.debug("LocationQuality", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so when a put throws, the fields added up to that point are still
        // sent.
        Carrier.logEvent("location_info", "location_quality_info", json.toString());
    }

    /**
     * Static one-off event pairing the current city with the given track id and strategy type id;
     * it does not depend on any reporter instance.
     */
    public static void reportLocationStrategy(Context context, int locationTypeId, String trackId) {
        Object[] args = {context, Integer.valueOf(locationTypeId), trackId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Passes null as the target and true for the static flag because there is no instance
        // here.
        if (PatchProxy.isSupport(args, null, redirect, true, "9920dcc6014e14b31f878cd91b5e3444",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "9920dcc6014e14b31f878cd91b5e3444");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Reads the cityId of whatever location LocationStore currently holds at call time.
            json.put("cityId", LocationStore.getInstance().getLocation().cityId);
            json.put("trackID", trackId);
            json.put("locationTypeID", locationTypeId);
        } catch (JSONException e) {
            Logger.debug("QCSLBSStrategy", e.toString());
        }
        // As in logQuality, a failed put still sends the partial JSON object.
        Carrier.logEvent("QCSLBSStrategy", "locationStrategy", json.toString());
    }
}
