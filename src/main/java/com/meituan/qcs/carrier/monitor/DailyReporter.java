/*
 * Accumulates the counts of registered ReportCounter items into per-day totals and logs each
 * finished day's totals as an event. Counts persist in CarrierPreferences under each counter's
 * tag, and the day they belong to is stored under the tag plus "_date". When reportAll sees that
 * the stored day differs from today, it moves that day's total into the category/subtype/date
 * cache, and every cached JSON object is then logged through Carrier.logEvent before the cache is
 * emptied. start subscribes to CarrierMonitor state changes: an enabled state starts a repeating
 * report every 10 seconds, a foreground state triggers an extra report, and a disabled state stops
 * the schedule.
 */
package com.meituan.qcs.carrier.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.carrier.CarrierPreferences;
import com.meituan.qcs.carrier.ExecutorFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.schedulers.Schedulers;

public final class DailyReporter implements Observer {
    /**
     * Checked by each PatchProxy.isSupport guard in this class, including those in the anonymous
     * maps and the runnable; when a guard succeeds, the call is dispatched through PatchProxy and
     * the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Property added to each logged JSON object, naming the day its totals belong to, in the
     * yyyyMMdd form of dateFormat.
     */
    private static final String dailyDateKey = "dailyDate";

    /**
     * Appended to a counter's tag to form the preference key that holds the day of the stored
     * count.
     */
    private static final String dateSuffix = "_date";
    private static final DailyReporter INSTANCE = new DailyReporter();
    private DateFormat dateFormat;
    /**
     * Volatile so that a non-null value set under the lock is visible to other threads; isRunning
     * treats non-null as "scheduled".
     */
    private volatile ScheduledFuture<?> reportTask;
    private ScheduledExecutorService reportExecutor;

    /**
     * Registered counters, guarded by this object's lock in addItem and reportAll.
     */
    private Set<ReportCounter> items;

    // category -> subtype -> date -> counters; missing levels are created on lookup
    private Map<String, Map<String, Map<String, JsonObject>>> cache;

    public DailyReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5323b130d947e7b1a220c9917b8e41e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5323b130d947e7b1a220c9917b8e41e5");
            return;
        }
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        items = new HashSet<>();
        // Each level overrides get so that a lookup of a missing key creates, stores and returns
        // an empty map or JsonObject. Lookups made only through entrySet create nothing. Because
        // keys are cast to String, a get with a non-String key throws ClassCastException.
        cache = new HashMap<String, Map<String, Map<String, JsonObject>>>() {

            @Override
            public Map<String, Map<String, JsonObject>> get(Object key) {
                if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "80c960c0796e633c886de8c3e5695616", 4611686018427387904L)) {
                    return (Map<String, Map<String, JsonObject>>) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "80c960c0796e633c886de8c3e5695616");
                }
                Map<String, Map<String, JsonObject>> subtypeDaily = super.get(key);
                if (subtypeDaily == null) {
                    subtypeDaily = new HashMap<String, Map<String, JsonObject>>() {
                        @Override
                        public Map<String, JsonObject> get(Object key) {
                            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "3a77b973baa9923e481a8a59a5d9964f", 4611686018427387904L)) {
                                return (Map<String, JsonObject>) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "3a77b973baa9923e481a8a59a5d9964f");
                            }
                            Map<String, JsonObject> dateDaily = super.get(key);
                            if (dateDaily == null) {
                                dateDaily = new HashMap<String, JsonObject>() {
                                    @Override
                                    public JsonObject get(Object key) {
                                        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "d8a724cb7a0f5b9ce25648f0b20b879f", 4611686018427387904L)) {
                                            return (JsonObject) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "d8a724cb7a0f5b9ce25648f0b20b879f");
                                        }
                                        JsonObject daily = super.get(key);
                                        if (daily == null) {
                                            daily = new JsonObject();
                                            put((String) key, daily);
                                        }
                                        return daily;
                                    }
                                };
                                put((String) key, dateDaily);
                            }
                            return dateDaily;
                        }
                    };
                    put((String) key, subtypeDaily);
                }
                return subtypeDaily;
            }
        };
    }

    public static DailyReporter getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f1346416a6fc672600285cdb2b8a6492", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f1346416a6fc672600285cdb2b8a6492");
            return;
        }
        // The monitor is initialised before subscribing, so state events reach onStateChanged on
        // the computation scheduler rather than on the emitting thread.
        CarrierMonitor.getInstance().init(context);
        CarrierMonitor.getInstance().stateSubject.observeOn(Schedulers.computation()).subscribe(this);
    }

    public synchronized void addItem(ReportCounter counter) {
        if (PatchProxy.isSupport(new Object[]{counter}, this, changeQuickRedirect, false, "c8b09ecdd96de3bd5c5c0ab2d5235c06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{counter}, this, changeQuickRedirect, false, "c8b09ecdd96de3bd5c5c0ab2d5235c06");
            return;
        }
        items.add(counter);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onNext(Object o) {
        // Every emitted value is cast to CarrierMonitor, so any other type would throw
        // ClassCastException here.
        onStateChanged((CarrierMonitor) o);
    }

    /**
     * This method is not synchronized, so startReporting repeats the isRunning check under the
     * lock. While enabled and already running, only foreground states add an immediate report on
     * top of the 10-second schedule.
     */
    public void onStateChanged(CarrierMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "3c2746e55ecff06ea839702a40eecf6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "3c2746e55ecff06ea839702a40eecf6a");
            return;
        }
        if (monitor.isHornEnabled()) {
            if (!isRunning()) {
                startReporting(monitor);
                return;
            }
            if (monitor.isForeground()) {
                reportAll(monitor);
            }
        } else {
            stopReporting();
        }
    }

    private synchronized void startReporting(CarrierMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "60dab2188a98d282f2871b8f6c867659", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "60dab2188a98d282f2871b8f6c867659");
            return;
        }
        if (isRunning()) {
            return;
        }

        for (ReportCounter item : items) {
            monitor.isNotBlacklisted(item);
        }

        reportAll(monitor);
        // A fresh single-thread executor is made on every start, because stopReporting shuts the
        // old one down and it cannot be reused. The first scheduled run comes 10 seconds after the
        // immediate reportAll above, and each later run 10 seconds after the previous one ends.
        reportExecutor = ExecutorFactory.newScheduledExecutor("QCS-CarrierDailyReporter", 1);
        reportTask = reportExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "988f1c35febf9ce8db61ec9f3f3718e0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "988f1c35febf9ce8db61ec9f3f3718e0");
                    return;
                }
                reportAll(monitor);
            }
        }, 10L, 10L, TimeUnit.SECONDS);
    }

    private synchronized void stopReporting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ccf5aaf4f2aaec81b8a6d79eda59778", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ccf5aaf4f2aaec81b8a6d79eda59778");
            return;
        }
        if (!isRunning()) {
            return;
        }
        for (ReportCounter item : items) {
        }

        // cancel(false) lets a report that is already running finish. Nulling both fields makes
        // isRunning false, so the next enabled state starts a new schedule.
        reportTask.cancel(false);
        reportTask = null;
        reportExecutor.shutdown();
        reportExecutor = null;
    }

    private synchronized boolean isRunning() {
        return reportTask != null;
    }

    private synchronized void reportAll(CarrierMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "db4da232a0945aeb357fe55cdb4f482f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "db4da232a0945aeb357fe55cdb4f482f");
            return;
        }
        try {
            // SimpleDateFormat is not thread-safe; the method's lock serializes its use between
            // the scheduled thread and the computation thread.
            String now = dateFormat.format(new Date(TimeUtils.currentTimeMillis()));
            for (ReportCounter item : items) {
                String tag = item.getTag();
                String dateKey = item.getTag() + dateSuffix;

                // A blacklisted counter has its stored total zeroed and its date emptied, so it
                // restarts as first-time once allowed. drainCount is not called for it.
                if (!monitor.isNotBlacklisted(item)) {
                    CarrierPreferences.putLong(tag, 0L);
                    CarrierPreferences.putString(dateKey, "");
                    continue;
                }

                String savedDate = CarrierPreferences.getString(dateKey, "");
                boolean firstTime = TextUtils.isEmpty(savedDate);
                // Example: a stored total of 5 for an earlier day plus a drain of 3 puts 8 under
                // that earlier day in the cache. The date is then set to today and the total reset
                // to 0, so the drained counts are credited to the earlier day.
                boolean dayChanged = !firstTime && !TextUtils.equals(now, savedDate);
                if (dayChanged) {
                    cache.get(item.getCategory()).get(item.getSubtype()).get(savedDate).addProperty(tag, CarrierPreferences.getLong(tag, 0L) + item.drainCount());
                    CarrierPreferences.putString(dateKey, now);
                    CarrierPreferences.putLong(tag, 0L);
                } else {
                    if (firstTime) {
                        CarrierPreferences.putString(dateKey, now);
                    }
                    // Same day: a stored 5 plus a drain of 3 stores 8. First time: any leftover
                    // stored value is ignored and only the drained count is stored.
                    long preCount = firstTime ? 0L : CarrierPreferences.getLong(tag, 0L);
                    CarrierPreferences.putLong(tag, preCount + item.drainCount());
                }
            }

            // The cache is filled only on a day change, so events are emitted only for days that
            // have just ended, one per category, subtype and date.
            for (Map.Entry<String, Map<String, Map<String, JsonObject>>> categoryCache : cache.entrySet()) {
                String category = categoryCache.getKey();
                Map<String, Map<String, JsonObject>> category_Daily = categoryCache.getValue();
                for (Map.Entry<String, Map<String, JsonObject>> subtypeCache : category_Daily.entrySet()) {
                    String subtype = subtypeCache.getKey();
                    Map<String, JsonObject> subtype_Daily = subtypeCache.getValue();
                    for (Map.Entry<String, JsonObject> dailyCache : subtype_Daily.entrySet()) {
                        String date = dailyCache.getKey();
                        JsonObject daily = dailyCache.getValue();
                        daily.addProperty(dailyDateKey, date);
                        Carrier.logEvent(category, subtype, daily.toString());
                    }
                }
            }
        } catch (Exception e) {
            CarrierMetrics.reportMethodError(e);
            e.printStackTrace();
        } finally {
            // Clearing in finally means each day's totals are logged at most once. If an exception
            // stops the loop, entries not yet logged are dropped, while the preference updates
            // already made stay in place.
            cache.clear();
        }
    }
}
