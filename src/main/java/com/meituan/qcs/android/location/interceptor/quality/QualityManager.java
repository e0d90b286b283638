/*
 * Collects location-quality figures by acting as a filter on registered location clients and as a
 * listener on the shared status manager. Each fix that passes through transform lands in exactly
 * one of five outcome counts: duplicate, source error, inaccurate, unusable or valid. A mocked fix
 * is also counted separately, and the fix itself is returned unchanged. GPS, WiFi and cell state
 * codes are probed once at construction; within this class they later change only through
 * onStatusChanged, which notifies QualityListeners when a value differs. All figures live in one
 * QualityStats instance, whose total and valid ratio are recomputed on every getStats call and
 * before every notification. The constructor registers with the status manager, so destroy is
 * needed to undo that and to detach from every client.
 */
package com.meituan.qcs.android.location.interceptor.quality;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationTransformer;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.status.StatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 质量监控
 */
public final class QualityManager implements LocationTransformer, StatusListener {
    /**
     * Static field consulted by every PatchProxy.isSupport guard in this class. When a guard
     * succeeds, the method passes its arguments to PatchProxy.accessDispatch instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int THRESHOLD = 5;

    /**
     * Single mutable stats object. getStats and notifyListeners hand out this same reference
     * rather than a copy, so listeners see later updates.
     */
    private QualityStats stats;
    /**
     * addListener keeps each listener here at most once; notifyListeners iterates a copy of this
     * list rather than the list itself.
     */
    public List<QualityListener> listeners;
    /**
     * Clients this manager has added itself to as a filter, kept so that removeAllClients and
     * destroy can detach from each one.
     */
    public List<BaseLocationClient2> clients;
    /**
     * For each sourceProvider, the time of the last fix counted as valid; transform compares each
     * new fix's time against it. Only valid fixes update it, and resetStats leaves it intact.
     */
    private Map<String, Long> lastFixTimes;

    /**
     * The collections must exist before the probes write into stats. Registering with the status
     * manager comes last, so onStatusChanged compares incoming values against the probed ones.
     */
    public QualityManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f09e391cae6737f9349276dc5010f8cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f09e391cae6737f9349276dc5010f8cb");
            return;
        }
        stats = new QualityStats();
        listeners = new ArrayList<>();
        lastFixTimes = new HashMap<>();
        clients = new ArrayList<>();

        resetStats();

        Context applicationContext = context.getApplicationContext();

        // Screen and foreground are set to 1 without asking the system; only later status
        // callbacks change them.
        initScreenState();
        initForegroundState();

        updateGpsState(applicationContext);
        updateWifiState(applicationContext);
        updateCellState(applicationContext);

        // Balanced only by destroy, which removes this listener again.
        LocationClient3.getStatusManager().addListener(this);
    }

    private void initScreenState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22ea52fcaff45e0ecba9f6d52ce22ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22ea52fcaff45e0ecba9f6d52ce22ca0");
            return;
        }
        this.stats.setScreenState(1);
    }

    private void initForegroundState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "353116bfa32e1a66c7f68d9a9e015d01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "353116bfa32e1a66c7f68d9a9e015d01");
            return;
        }
        this.stats.setForegroundState(1);
    }


    /**
     * Writes 1 when the GPS provider is enabled and 0 otherwise; any exception thrown by the
     * lookup also yields 0.
     */
    private void updateGpsState(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ac7606197c3915f7fbd5e15234775e5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ac7606197c3915f7fbd5e15234775e5a");
            return;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(
                    Context.LOCATION_SERVICE);

            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            stats.setGpsState(gpsEnabled ? 1 : 0);
        } catch (Exception e) {
            stats.setGpsState(0);
            e.printStackTrace();
        }
    }

    /**
     * Writes 2 when either fine or coarse location permission is missing, without reading the WiFi
     * state. With both granted it writes 1 only for WIFI_STATE_ENABLED, so enabling, disabling or
     * unknown states give 0. Exceptions also give 0.
     */
    private void updateWifiState(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1fe02f044cfcfbd625aa57a05ba72d30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1fe02f044cfcfbd625aa57a05ba72d30");
            return;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                boolean wifiEnabled = wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
                stats.setWifiState(wifiEnabled ? 1 : 0);
            } else {
                stats.setWifiState(2);
            }
        } catch (Exception e) {
            stats.setWifiState(0);
            e.printStackTrace();
        }
    }

    /**
     * Follows the same permission rule as WiFi: 2 without both location permissions. Otherwise it
     * writes 1 when getCellLocation returns a location and 0 when it returns null; exceptions give
     * 0.
     */
    private void updateCellState(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7e2403c5d5a85535135172910131dc9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7e2403c5d5a85535135172910131dc9c");
            return;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                boolean hasCellLocation = telephonyManager.getCellLocation() != null;
                stats.setCellState(hasCellLocation ? 1 : 0);
            } else {
                stats.setCellState(2);
            }
        } catch (Exception e) {
            stats.setCellState(0);
            e.printStackTrace();
        }
    }

    /**
     * Counts the fix and returns the same object unmodified, so this filter neither drops nor
     * alters a location. The outer guard may replace the whole method. The inner guard uses the
     * same key as recordLocation and can replace only the counting step, while the fix is still
     * returned.
     */
    @Override
    public final QcsLocation transform(@NonNull QcsLocation location,
            @NonNull LocationOptions options) {
        if (PatchProxy.isSupport(new Object[]{location, options}, this, changeQuickRedirect, false, "ae827647968891cb365f89612b0ac8fd", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(new Object[]{location, options}, this, changeQuickRedirect, false, "ae827647968891cb365f89612b0ac8fd");
        } else {
            if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "7feabf32e1b06a3055117328b5ada372", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "7feabf32e1b06a3055117328b5ada372");
            } else {
                // A mocked fix is counted here and then still falls through to one of the five
                // outcome counts below.
                if (location.mocked) {
                    stats.setFlaggedCount(stats.getFlaggedCount() + 1);
                }

                // Branch order sets priority: a repeated time wins over an error, an error over
                // poor accuracy, and so on. Example: provider p last had a valid fix at time 1000.
                // A new fix from p at time 1000 counts as a duplicate even if errorNo is set. One
                // at time 1001 with errorNo 0 and accuracy 200 counts as inaccurate.
                Long lastTime = lastFixTimes.get(location.sourceProvider);
                // lastTime is a Long and is unboxed only after the null check. A provider with no
                // valid fix yet can never produce a duplicate.
                if (lastTime != null && lastTime == location.getTime()) {
                    stats.setDuplicateCount(stats.getDuplicateCount() + 1);
                } else if (location.errorNo != 0) {
                    stats.setSourceRejectCount(stats.getSourceRejectCount() + 1);
                } else if (location.getAccuracy() > 150.0F) {
                    stats.setInaccurateCount(stats.getInaccurateCount() + 1);
                } else if (!location.isValidCoordinate()) {
                    stats.setUnusableCount(stats.getUnusableCount() + 1);
                } else {
                    stats.setValidCount(stats.getValidCount() + 1);
                    // Only a valid fix moves the provider's reference time, so a run of rejected
                    // fixes does not change what counts as a repeat.
                    lastFixTimes.put(location.sourceProvider, location.getTime());
                }
            }

            return location;
        }
    }

    /**
     * Stores the new code for a known key and notifies listeners only when it differs from the
     * stored value; repeating an identical status is silent. Null or empty keys and any other key,
     * including "start", are ignored. Values are stored as given, with no check against the 0 to 2
     * codes the probes use.
     */
    @Override
    public final void onStatusChanged(String key, int status, String extra) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(status), extra}, this, changeQuickRedirect, false, "eb36d9f6988efb9826b2a93aaea524b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(status), extra}, this, changeQuickRedirect, false, "eb36d9f6988efb9826b2a93aaea524b2");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "wifi":
                if (this.stats.getWifiState() != status) {
                    this.stats.setWifiState(status);
                    this.notifyListeners("wifi", status);
                    return;
                }
                break;
            case "gps":
                if (this.stats.getGpsState() != status) {
                    this.stats.setGpsState(status);
                    this.notifyListeners("gps", status);
                    return;
                }
                break;
            case "cell":
                if (this.stats.getCellState() != status) {
                    this.stats.setCellState(status);
                    this.notifyListeners("cell", status);
                    return;
                }
                break;
            case "screen":
                if (this.stats.getScreenState() != status) {
                    this.stats.setScreenState(status);
                    this.notifyListeners("screen", status);
                    return;
                }
                break;
            case "foreground":
                if (this.stats.getForegroundState() != status) {
                    this.stats.setForegroundState(status);
                    this.notifyListeners("foreground", status);
                    break;
                }
                break;
        }
    }

    /**
     * Skips a listener already in the list, so each is called once per notification. The list is a
     * plain ArrayList, so calls belong on the UI thread as annotated.
     */
    @UiThread
    public final void addListener(QualityListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "a7fc2df5730ce9c553407ede2b5c8e24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "a7fc2df5730ce9c553407ede2b5c8e24");
        } else if (this.listeners.contains(listener)) {
        } else {
            this.listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing. A listener may call this from inside
     * onQualityChanged, because the current round keeps iterating notifyListeners' copy.
     */
    @UiThread
    public final void removeListener(QualityListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "5024afd11e8588d76b11f18fa50ade92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "5024afd11e8588d76b11f18fa50ade92");
        } else {
            this.listeners.remove(listener);
        }
    }

    /**
     * Unlike onStatusChanged, this notifies under key "start" even when the state is unchanged.
     * true stores 1 and false stores 2.
     */
    @UiThread
    public final void setStarted(boolean started) {
        if (PatchProxy.isSupport(new Object[]{new Byte(started ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "420c0acdf26dc7b1ab27234675a31016", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(started ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "420c0acdf26dc7b1ab27234675a31016");
        } else {
            this.stats.setStartState(started ? 1 : 2);
            this.notifyListeners("start", this.stats.getStartState());
        }
    }

    /**
     * Stores 0 and notifies under "start", again without comparing against the old value.
     */
    @UiThread
    public final void setStopped() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f88bea562b465408eca16a3d35382ff4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f88bea562b465408eca16a3d35382ff4");
        } else {
            this.stats.setStartState(0);
            this.notifyListeners("start", this.stats.getStartState());
        }
    }

    /**
     * Null and already-added clients are ignored, so through this method the manager is added as a
     * filter at most once per client.
     */
    @UiThread
    public final void addClient(BaseLocationClient2 client) {
        if (PatchProxy.isSupport(new Object[]{client}, this, changeQuickRedirect, false, "4320040c2de1dbb06f5036a60cc63d34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{client}, this, changeQuickRedirect, false, "4320040c2de1dbb06f5036a60cc63d34");
        } else if (client == null) {
        } else {
            if (this.clients.contains(client)) {
            } else {
                client.addFilter((LocationTransformer) this);
                this.clients.add(client);
            }
        }
    }

    /**
     * removeFilter is called even for a client that is not in the list; in that case the list
     * removal has no effect.
     */
    @UiThread
    public final void removeClient(BaseLocationClient2 client) {
        if (PatchProxy.isSupport(new Object[]{client}, this, changeQuickRedirect, false, "e90ea7e04efa0d7f9911b88cb668a7fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{client}, this, changeQuickRedirect, false, "e90ea7e04efa0d7f9911b88cb668a7fb");
        } else if (client == null) {
        } else {
            client.removeFilter((LocationTransformer) this);
            this.clients.remove(client);
        }
    }

    /**
     * Detaches from each client before clearing the list; clearing alone would skip those
     * removeFilter calls.
     */
    @UiThread
    public final void removeAllClients() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5bed5017190f1c3e60be4d80f08aab79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5bed5017190f1c3e60be4d80f08aab79");
        } else {
            Iterator<BaseLocationClient2> iterator = this.clients.iterator();

            while (iterator.hasNext()) {
                BaseLocationClient2 client = iterator.next();

                client.removeFilter((LocationTransformer) this);
            }

            this.clients.clear();
        }
    }

    /**
     * Undoes both kinds of registration: the client filters and the status-manager listener added
     * in the constructor. Listeners and counts are left as they are.
     */
    @UiThread
    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de9eca79a6a82be8fa3e954e9607596f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de9eca79a6a82be8fa3e954e9607596f");
        } else {
            removeAllClients();
            LocationClient3.getStatusManager().removeListener(this);
        }
    }

    /**
     * Recomputes total and validRatio on every call and returns the live object. Total is the sum
     * of the five outcome counts, so flaggedCount is excluded. Example: valid 3, duplicate 1 and
     * inaccurate 1 give a total of 5 and a ratio of 0.6.
     */
    @NonNull
    public final QualityStats getStats() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a231894bc0bc569da3a5573c5d3c9f0", 4611686018427387904L)) {
            return (QualityStats) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a231894bc0bc569da3a5573c5d3c9f0");
        } else {
            QualityStats currentStats = this.stats;

            currentStats.setTotal(
                    this.stats.getValidCount() + this.stats.getDuplicateCount() + this.stats.getUnusableCount() + this.stats.getInaccurateCount() + this.stats.getSourceRejectCount());

            // With no valid fixes the ratio is set to 0.0 directly, which also avoids 0/0 (NaN)
            // when total is 0.
            if (this.stats.getValidCount() == 0) {
                this.stats.setValidRatio(0.0);
            } else {
                this.stats.setValidRatio(this.stats.getValidCount() / (double) this.stats.getTotal());
            }

            return this.stats;
        }
    }

    /**
     * Zeroes the outcome counts, flaggedCount and validRatio, but not total, the state codes or
     * lastFixTimes. Total becomes 0 on the next getStats call. A fix that repeats a time recorded
     * before the reset still counts as a duplicate.
     */
    public final void resetStats() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "099389eddca48cda2951315dcb7c8d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "099389eddca48cda2951315dcb7c8d68");
        } else {
            this.stats.setValidCount(0);
            this.stats.setDuplicateCount(0);
            this.stats.setUnusableCount(0);
            this.stats.setInaccurateCount(0);
            this.stats.setSourceRejectCount(0);
            this.stats.setValidRatio(0.0);
            this.stats.setFlaggedCount(0);
        }
    }

    /**
     * Calls getStats first so listeners receive a fresh total and ratio. Iterating a copy lets a
     * callback add or remove listeners without a ConcurrentModificationException, and null entries
     * are skipped.
     */
    private void notifyListeners(String key, int status) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(status)}, this, changeQuickRedirect, false, "9b0f0e12933b322c26405fc24ca8e248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(status)}, this, changeQuickRedirect, false, "9b0f0e12933b322c26405fc24ca8e248");
            return;
        }
        QualityStats currentStats = this.getStats();
        List<QualityListener> snapshot = new ArrayList<>(this.listeners);
        Iterator<QualityListener> iterator = snapshot.iterator();

        while (iterator.hasNext()) {
            QualityListener listener = iterator.next();
            if (listener != null) {

                listener.onQualityChanged(currentStats, key, status);
            }
        }

    }

    /**
     * Applies the same classification as the inline block in transform and uses the same
     * PatchProxy key, so any rule change has to be made in both places.
     */
    private void recordLocation(QcsLocation qcsLocation) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "7feabf32e1b06a3055117328b5ada372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "7feabf32e1b06a3055117328b5ada372");
            return;
        }
        if (qcsLocation.mocked) {
            this.stats.setFlaggedCount(this.stats.getFlaggedCount() + 1);
        }
        Long lastTime = this.lastFixTimes.get(qcsLocation.sourceProvider);
        if (lastTime != null && lastTime == qcsLocation.getTime()) {
            //同一数据源时间相同视为重复
            this.stats.setDuplicateCount(this.stats.getDuplicateCount() + 1);
        } else if (qcsLocation.errorNo != 0) {
            this.stats.setSourceRejectCount(this.stats.getSourceRejectCount() + 1);
        } else if (qcsLocation.getAccuracy() > 150.0F) {
            this.stats.setInaccurateCount(this.stats.getInaccurateCount() + 1);
        } else if (!qcsLocation.isValidCoordinate()) {
            this.stats.setUnusableCount(this.stats.getUnusableCount() + 1);
        } else {
            this.stats.setValidCount(this.stats.getValidCount() + 1);
            lastFixTimes.put(qcsLocation.sourceProvider, qcsLocation.getTime());
        }
    }
}
