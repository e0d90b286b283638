/*
 * Merges location updates from several providers and passes the best one to subscribed listeners,
 * each at the pace it asked for. requestUpdates and removeUpdates keep a map of listener options,
 * merge them into one LocationOptions and restart the providers only when that merged option
 * changes. Each fix from a provider arrives in onLocationChanged, which buffers it until the
 * report time comes. It then picks the best buffered fix with the comparator, runs it through the
 * filters, stores it as the last location and hands it to notifyListeners. A static list of
 * started clients backs isActive and the sustain start and stop calls.
 */
package com.meituan.qcs.android.location.client;

import android.os.SystemClock;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.report.LocationReporter;
import com.meituan.qcs.android.location.client.report.StatusHolder;
import com.meituan.qcs.android.location.client.status.StatusListener;
import com.meituan.qcs.android.location.client.status.StatusManager;
import com.meituan.qcs.android.location.client.util.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class BaseLocationClient2 implements LocationListener2 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Slack for each listener's own interval: a listener is notified up to 500 ms before its
     * interval has fully passed.
     */
    private static final long DELIVERY_WINDOW = TimeUnit.MILLISECONDS.toMillis(500);
    /**
     * Slack for the shared report time: a buffered batch is reported once now is within 200 ms of
     * nextReportTime.
     */
    private static final long REPORT_WINDOW = TimeUnit.MILLISECONDS.toMillis(200);
    private static final long DEFAULT_INTERVAL = TimeUnit.SECONDS.toMillis(1);

    private long startTime;
    private long lastLocationTime;
    public AtomicBoolean started = new AtomicBoolean(false);
    private LocationComparator comparator = new LocationComparator();
    private List<LocationTransformer> locationFilters;
    private RequestConfig clientOption;
    public LocationOptions locationOption;
    private AtomicReference<QcsLocation> lastLocation;

    private long nextReportTime;
    /**
     * Fixes received since the last report; the comparator picks one of them and the list is
     * cleared after each report.
     */
    private List<QcsLocation> pendingLocations;

    public List<LocationClient2> listeners = new ArrayList<>();
    /**
     * One snapshot per listener, holding its options and the time it was last notified.
     */
    private Map<LocationListener2, LocationSnapshot> listenerOptions = new HashMap<>();
    private LocationRequester dispatcher;
    private StatusHolder statusHolder;

    /**
     * Static and shared by every instance; a client is in it only while startLocating has found a
     * started provider.
     */
    private static List<BaseLocationClient2> ACTIVE_CLIENTS = new ArrayList<>();
    public boolean destroyed;

    public static boolean isActive() {
        return !ACTIVE_CLIENTS.isEmpty();
    }

    private StatusManager statusManager;
    String provider;
    private long restartTime;

    public final String getProvider() {
        return provider;
    }

    /**
     * The provider name stays "native" unless a non-empty name is passed. The -1 time values mean
     * not yet started or no fix yet, and lastLocation starts at UNKNOWN_LOCATION so
     * getLastLocation never sees null before destroy.
     */
    public BaseLocationClient2(String provider) {

        this.clientOption = new RequestConfig.Builder().setTimeoutMillis(TimeUnit.SECONDS.toMillis(1)).build();
        nextReportTime = 0;
        pendingLocations = new ArrayList<>(3);
        locationFilters = new ArrayList<>();
        lastLocation = new AtomicReference<>(QcsLocation.UNKNOWN_LOCATION);
        this.destroyed = false;
        this.provider = "native";
        this.startTime = -1;
        this.lastLocationTime = -1;
        restartTime = -1;
        this.statusManager = LocationClient3.getStatusManager();
        this.dispatcher = new LocationRequester(this);
        this.statusHolder = StatusHolder.getInstance();
        if (!TextUtils.isEmpty(provider)) {
            this.provider = provider;
        }
    }

    public BaseLocationClient2() {
        this("native");
    }

    @UiThread
    public final void setClientOption(RequestConfig option) {
        this.clientOption = option;
        LocationReporter.reportSetClientOption(option);
    }

    @UiThread
    public final void setComparator(LocationComparator comparator) {
        this.comparator = comparator;
    }

    /**
     * Adding the same provider twice does not add a duplicate entry, and the StatusHolder source
     * changes only on the first add. If locating has already started, the new provider gets the
     * current option and this client as its listener right away.
     */
    @UiThread
    public final void addProvider(LocationClient2 provider) {
        if (provider == null) return;
        if (!listeners.contains(provider)) {
            listeners.add(provider);
            StatusHolder.getInstance().source = provider.getDeviceId();
        }
        LocationReporter.reportAddProvider(provider.getClientId(), listeners);
        if (started.get()) {
            provider.setLocationOption(locationOption);
            provider.addListener(this);
            provider.isStarted();
        }
    }

    @UiThread
    public final void addFilter(LocationTransformer filter) {
        if (filter == null) return;
        if (!locationFilters.contains(filter)) {
            locationFilters.add(filter);
        }
    }

    @UiThread
    public final void removeFilter(LocationTransformer filter) {
        locationFilters.remove(filter);
    }

    @UiThread
    public final boolean requestUpdates(LocationListener2 listener, LocationOptions options) {
        if (listener == null || options == null) {
            return false;
        }
        LocationSnapshot info = new LocationSnapshot();
        info.info = listener;
        info.options = options;
        info.timestamp = 0;
        listenerOptions.put(listener, info);
        LocationOptions mergedOpt = buildMergedOption();
        LocationReporter.reportRequestLocation(options,mergedOpt,listener);
        return restartLocating(mergedOpt);
    }

    @UiThread
    public final void removeUpdates(LocationListener2 listener) {
        if (listener == null) return;
        LocationReporter.reportCancelRequest(listener);
        listenerOptions.remove(listener);
        restartLocating(buildMergedOption());
    }

    @UiThread
    public final void addListener(LocationListener2 listener, LocationRequest option) {
        if (listener == null || option == null) return;
        dispatcher.requestOnce(listener, option);
    }

    @UiThread
    public final void removeListener(LocationListener2 listener) {
        if (listener == null) return;
        dispatcher.cancelRequest(listener);
    }

    @UiThread
    public final void addStatusListener(StatusListener listener) {
        if (listener == null) return;
        statusManager.addListener(listener);
    }

    @UiThread
    public final void removeStatusListener(StatusListener listener) {
        if (listener == null) return;
        statusManager.removeListener(listener);
    }

    @UiThread
    public final void destroy() {
        stopLocating();
        for (LocationClient2 listener : listeners) {
            listener.release();
        }
        listeners.clear();
        locationFilters.clear();
        pendingLocations.clear();
        comparator = null;
        locationOption = null;
        clientOption = null;
        lastLocation = null;
        started.set(false);
        listenerOptions.clear();
        destroyed = true;
    }

    @UiThread
    public final boolean isDestroyed() {
        return destroyed;
    }

    @UiThread
    public final boolean hasActiveProvider() {
        for (LocationClient2 it : listeners) {
            if (it.isRunning()) return true;
        }
        return false;
    }

    @AnyThread
    @NonNull
    public final QcsLocation getLastLocation() {
        // Returns a new QcsLocation built from the stored one, not the stored reference itself.
        return new QcsLocation(lastLocation.get());
    }

    /**
     * Uses locationOption, so it relies on restartLocating having set that option.
     */
    private long computeNextReportTime() {
        return TimeUtils.currentTimeMillis() + locationOption.intervalMillis;
    }

    /**
     * Only ever pulls the report time earlier. If the interval drops from 5000 to 1000, a report
     * planned 5000 ms out moves to 1000 ms from now.
     */
    private void clampReportTime() {
        long newReportTime = computeNextReportTime();
        if (nextReportTime > newReportTime) {
            nextReportTime = newReportTime;
        }
    }

    public final void setStatusSource(@NonNull ExtraProvider source) {
        if (statusHolder != null) {
            statusHolder.extraInfoProvider = source;
        }
    }

    @Override
    public final void onLocationChanged(@NonNull QcsLocation location) {
        if(LogUtil2.isDebug()){
            LogUtil2.logDebug("base onLocationChanged p="+location.getProvider()+" source="+location.sourceProvider+" valid="+location.isValidCoordinate());
        }
        long now = SystemClock.elapsedRealtime();
        if (restartTime > 0) {
            LocationReporter.reportRestartProvider(location, (now - restartTime), provider);
            restartTime = -1;
        }
        int duration = -1;
        if (lastLocationTime <= 0) {
            lastLocationTime = now;
        } else {
            duration = (int) (now - lastLocationTime);
            lastLocationTime = now;
        }
        LocationReporter.reportContinueLocation(location, provider, startTime, duration);
        clampReportTime();
        now = TimeUtils.currentTimeMillis();
        pendingLocations.add(location);
        // nextReportTime is 0 right after a start, so the first fix is reported at once. With a
        // 1000 ms interval: a fix at 0 is reported and the next report time is set to 1000. Fixes
        // at 400 and 700 are buffered. A fix at 850 passes 850+200 >= 1000, so the comparator's
        // maximum of the three buffered fixes is reported.
        if ((now + REPORT_WINDOW) >= nextReportTime) {
            nextReportTime = computeNextReportTime();
            if (!pendingLocations.isEmpty()) {
                reportLocation(Collections.max(pendingLocations, comparator));
            } else {
                reportLocation(lastLocation.get());
            }
            pendingLocations.clear();
        }
    }

    private void reportLocation(@NonNull QcsLocation location) {
        // If the filtered fix has no valid coordinate, clientOption.enabled is set and the stored
        // fix is valid, listeners get the stored fix again and it is not replaced.
        long now = TimeUtils.currentTimeMillis();
        QcsLocation finalLocation = applyFilters(location);
        if (!finalLocation.isValidCoordinate() && lastLocation.get().isValidCoordinate() && clientOption.enabled) {
            notifyListeners(lastLocation.get(), now);
            return;
        }
        lastLocation.set(finalLocation);
        notifyListeners(finalLocation, now);
    }

    private QcsLocation applyFilters(QcsLocation location) {
        // Filters run in the order they were added, and each one receives the previous filter's
        // output.
        if (locationFilters.isEmpty()) return location;
        QcsLocation ret = location;
        for (LocationTransformer it : locationFilters) {
            ret = it.transform(ret, locationOption);
        }
        return ret;
    }

    private boolean startLocating() {
        // Throws rather than start without options. If locating is already started it returns true
        // and does nothing more.
        if (clientOption == null || locationOption == null) {
            throw new IllegalStateException("QcsClientOption is null or QcsLocationOption is null");
        }
        if (!started.compareAndSet(false, true)) return true;
        boolean needStart = false;
        for (LocationClient2 it : listeners) {
            it.addListener(this);
            if (it.isStarted()) needStart = true;
        }
        // If no provider reports itself started, the flag is reset so the next restart tries
        // again. The client is added to ACTIVE_CLIENTS below only when a provider started.
        if (!needStart) {
            started.set(false);
        }
        statusHolder.setLastUpdateTime(locationOption.intervalMillis);
        nextReportTime = 0;
        LogUtil2.logDebug("start locate=" + needStart);
        if (needStart) {
            ACTIVE_CLIENTS.add(this);
            LocationClient3.scheduleSustainStart();
        }
        return needStart;
    }

    private void stopLocating() {
        // Only acts on a started client. It clears locationOption, so restartLocating has to set
        // the new option after calling this.
        if (!started.compareAndSet(true, false)) return;
        LogUtil2.logDebug("stop locate");
        startTime = -1;
        locationOption = null;
        for (LocationClient2 it : listeners) {
            it.removeListener(this);
            it.start();
        }
        ACTIVE_CLIENTS.remove(this);
        if (ACTIVE_CLIENTS.isEmpty()) {
            LocationClient3.scheduleSustainStop();
        }
        statusHolder.setLastUpdateTime(-1);
    }

    private void applyOptionToProviders(LocationOptions option) {
        for (LocationClient2 it : listeners) {
            it.setLocationOption(option);
        }
    }

    private void notifyListeners(@NonNull QcsLocation location, long included) {
        // Loops over a copy of the entries, so a listener may call requestUpdates or removeUpdates
        // from its callback without a ConcurrentModificationException. With a 2000 ms interval and
        // last delivery at T, the next delivery happens at the first report at or after T+1500.
        for (Map.Entry<LocationListener2, LocationSnapshot> entry : new HashSet<>(listenerOptions.entrySet())) {
            LocationSnapshot snapshot = entry.getValue();
            long interval = snapshot.options.intervalMillis;
            if (snapshot.timestamp + interval <= included + DELIVERY_WINDOW) {
                entry.getKey().onLocationChanged(location);
                snapshot.timestamp = included;
            }
        }
    }

    private LocationOptions buildMergedOption() {
        // Returns null when no listener is left, which makes restartLocating stop. Example: a
        // timeout of 1000 with listener intervals of 3000 and 500 gives 500, while 3000 alone
        // gives 1000. GPS or network is enabled when any listener asks for it.
        if (listenerOptions.isEmpty()) return null;
        // The merged interval starts from clientOption.timeoutMillis, falling back to one second,
        // and is lowered to the shortest positive listener interval.
        long interval = DEFAULT_INTERVAL;
        if (clientOption != null && clientOption.timeoutMillis > 0) {
            interval = clientOption.timeoutMillis;
        }
        boolean useGps = false;
        boolean useNetwork = false;
        for (Map.Entry<LocationListener2, LocationSnapshot> snapshot : new HashSet<>(listenerOptions.entrySet())) {
            LocationOptions opt = snapshot.getValue().options;
            if (opt == null) {
                continue;
            }
            if (opt.intervalMillis > 0 && opt.intervalMillis < interval) {
                interval = opt.intervalMillis;
            }
            if (opt.enableGps) {
                useGps = true;
            }
            if (opt.enableNetwork) {
                useNetwork = true;
            }
        }
        return new LocationOptions.LocationOptionsBuilder()
                .setEnableGps(useGps)
                .setIntervalMillis(interval)
                .setEnableNetwork(useNetwork)
                .build();
    }

    private boolean restartLocating(LocationOptions option) {
        //关闭
        if (option == null) {
            stopLocating();
            return false;
        }

        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("base restart option: interval=" + option.intervalMillis + " useGps=" + option.enableGps);
        }

        //如果option相同则不重新开启
        if (hasActiveProvider()
                && this.locationOption != null
                && this.locationOption.intervalMillis == option.intervalMillis
                && this.locationOption.enableGps == option.enableGps
                && this.locationOption.enableNetwork == option.enableNetwork) {
            if (LogUtil2.isDebug()) {
                LogUtil2.logDebug("base restart end with the option equals that has been started option");
            }
            return true;
        }

        // Order matters: stopLocating clears locationOption, then the new option is stored and
        // pushed to the providers before startLocating checks it.
        stopLocating();
        this.locationOption = option;
        applyOptionToProviders(this.locationOption);
        boolean started = startLocating();
        LocationReporter.reportRestartProviderRequest(option, clientOption);
        // Restart timing is reset here; the next fix reports how long the restart took and starts
        // a fresh duration count.
        startTime = TimeUtils.currentTimeMillis();
        lastLocationTime = -1;
        restartTime = SystemClock.elapsedRealtime();
        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("base restart result=" + started);
        }
        return started;
    }


}
