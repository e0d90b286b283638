/*
 * Runs one network location request and then handles its result. b takes a Wi-Fi and cell snapshot
 * through createInfoHolder. For a non-auto request with caching on, it first tries the gears
 * cache. Otherwise it builds a JSON body of device, network, radio, Wi-Fi, GPS and track data and
 * hands it to requestLocation. a(Location) then fills the result's extras, runs the track filter,
 * adds entries to the shared gears cache map under the cache lock, feeds the BLE reporter and
 * notifies listeners. a(Location) reads infoHolder, gearsKey, cgiKey and gearsInfo, which b fills,
 * so it depends on b having run first.
 */
package com.meituan.android.common.locate.locator;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.babel.PerfConstants;
import com.meituan.android.common.locate.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.CellInfo2;
import com.meituan.android.common.locate.provider.ConfigChecker;
import com.meituan.android.common.locate.provider.LocateSdkInfo;
import com.meituan.android.common.locate.provider.LocationCache;
import com.meituan.android.common.locate.provider.OfflineComponentHolder;
import com.meituan.android.common.locate.provider.RadioInfoProvider;
import com.meituan.android.common.locate.provider.ReportLogger;
import com.meituan.android.common.locate.provider.TimingCollector;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.reporter.BleLocationReporter;
import com.meituan.android.common.locate.reporter.ReporterVersion;
import com.meituan.android.common.locate.track.TrackRecord;
import com.meituan.android.common.locate.util.BackgroundExecutor;
import com.meituan.android.common.locate.util.LocateTask;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GearsLocator$8 extends LocateTask<Location> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cell-only cache key. b builds it only when gearsKey does not already end in "CGI".
     * a(Location) uses it to record a cell-only position taken from the "cgiCoord" extras bundle.
     */
    public String cgiKey;
    /**
     * Cache key built by buildGearsKey from the Wi-Fi flag and cells. It stays null for
     * auto-locate requests, so a(Location) then skips the gears list append.
     */
    public String gearsKey;
    /**
     * Wi-Fi and cell snapshot for this request. a(Location) attaches the returned location to it
     * and appends it to the list under gearsKey.
     */
    public GearsLocator.GearsInfo gearsInfo;
    /**
     * Null until b calls createInfoHolder. a(Location) reads its Wi-Fi lists, connected Wi-Fi and
     * cells, so it needs b to have run.
     */
    public GearsLocator.InfoHolder infoHolder = null;
    public final GearsLocator this$0;
    /**
     * When true, b skips the cache lookup and cache-key building, resets the auto-locate state and
     * sends "request_from" as "autoloc".
     */
    public final boolean isAutoLocate;
    /**
     * When true and no cache entry matched, b marks the task cancelled and returns null without
     * building a request.
     */
    public final boolean skipNetwork;
    /**
     * Passed unchanged as the first argument of requestLocation.
     */
    public final boolean forceNetwork;
    /**
     * Sent as "reqid" and stored in every GearsInfo this task creates, which ties cache entries to
     * the request.
     */
    private int requestId;

    public GearsLocator$8(final GearsLocator locator, final boolean isAutoLocate, final boolean skipNetwork, final boolean forceNetwork) {
        this.this$0 = locator;
        this.isAutoLocate = isAutoLocate;
        this.skipNetwork = skipNetwork;
        this.forceNetwork = forceNetwork;
        // addAndGet(1) on the shared counter gives each task the next id; a counter at 4 yields 5.
        this.requestId = GearsLocator.getRequestCounter(locator).addAndGet(1);
    }

    /**
     * Handles a located result. When LocationUtils.locCorrect rejects it, the extras and cache
     * work is skipped, but BLE reporting, the log line and listener notification still run.
     */
    @Override
    public final void a(final Location location) {
        // When PatchProxy reports a patch for this method, the whole body is replaced by the
        // dispatched call and none of the steps below run.
        if (PatchProxy.isSupport(new Object[] { location }, this, changeQuickRedirect, false, "eeb6bb7f011613b5f3e5560d89b71eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { location }, this, changeQuickRedirect, false, "eeb6bb7f011613b5f3e5560d89b71eff");
        }
        else {
            if (LocationUtils.locCorrect(location)) {
                try {
                    Bundle extras = location.getExtras();
                    // getExtras can return null, so a new Bundle is attached first; otherwise the
                    // puts below would reach no location.
                    if (extras == null) {
                        extras = new Bundle();
                        location.setExtras(extras);
                    }
                    extras.putInt("step", 1);
                    extras.putInt("type", 1);
                    // "from" and "time_got_location" are written only when no source is recorded
                    // yet. A source set earlier, such as "db", which the BLE branch checks, is
                    // kept.
                    if (TextUtils.isEmpty(extras.getString("from"))) {
                        extras.putString("from", "post");
                        extras.putLong("time_got_location", System.currentTimeMillis());
                    }
                    // Reads the snapshot from b. If infoHolder is null, the exception lands in the
                    // outer catch and the rest of the annotation and cache work is skipped.
                    extras.putParcelableArrayList("wifiInfo", (ArrayList)this.infoHolder.getWifiInfoList());
                    extras.putParcelable("connectWifi", this.infoHolder.connectedWifi);
                    BackgroundExecutor.getInstance().execute(new GearsLocator$8$1(this, location));
                    try {
                        // The track filter is created on first use from the locate config. If that
                        // still gives null, no filtered_* keys are written.
                        if (GearsLocator.getTrackFilter(this$0) == null) {
                            GearsLocator.setTrackFilter(this$0, GearsLocator.getLocateConfig(this$0).trackFilterConfig);
                        }
                        if (GearsLocator.getTrackFilter(this$0) != null) {
                            // A null record from filter leaves the extras without any filtered or
                            // heading values.
                            final TrackRecord filter = GearsLocator.getTrackFilter(this$0).filter(location);
                            if (filter != null) {
                                extras.putDouble("filtered_lat", filter.lat);
                                extras.putDouble("filtered_lng", filter.lon);
                                extras.putDouble("filtered_accuracy", filter.accuracy);
                                extras.putDouble("filtered_confidence", filter.confidence);
                                extras.putDouble("rawYaw", filter.rawYaw);
                                extras.putDouble("reckonYaw", filter.reckonYaw);
                                extras.putDouble("reckonyawConf", filter.reckonYawConf);
                                LogUtils.d("GearsLocator filtered_coordinate : " + filter.lat + "/" + filter.lon);
                                LogUtils.d("GearsLocator HeadingSmooth: rawYaw: " + filter.rawYaw + " reckonYaw: " + filter.reckonYaw + " reckonyawConf: " + filter.reckonYawConf);
                            }
                        }
                    }
                    catch (Throwable t) {
                        LogUtils.log(t);
                    }
                    // The offline flag is re-read from shared preferences on each result,
                    // defaulting to false. The same flag later decides whether getOfflineLocation
                    // replaces the notified location.
                    GearsLocator.setUseOffline(this$0, GearsLocator.getSharedPreferences(this$0).getBoolean("useOffline", false));
                    LogUtils.d("GearsLocator useOffline: " + GearsLocator.isUseOffline(this$0));
                    if (GearsLocator.isUseOffline(this$0)) {
                        try {
                            final List<CellInfo2> cellInfos = this.infoHolder.cellInfos;
                            if (cellInfos != null && cellInfos.size() != 0) {
                                cellInfos.get(0);
                            }
                            LogUtils.d("GearsLocator IOfflineDataDownloader onLocationGot start");
                            // Throwing here jumps to the catch below, so a missing offline cache
                            // only produces a log line and does not abort the method.
                            if (OfflineComponentHolder.offlineCache == null) {
                                LogUtils.d("GearsLocator IOfflineDataDownloader = null");
                                throw new Exception("GearsLocator IOfflineDataDownloader = null");
                            }
                            GearsLocator.getContext(this$0);
                            GearsLocator.getRequestClient(this$0);
                            LogUtils.d("onPostExecute() getOfflineDataDownloader != null");
                            LogUtils.d("GearsLocator IOfflineDataDownloader onLocationGot end");
                        }
                        catch (Throwable t2) {
                            LogUtils.d("IOfflineDataDownloader onLocationGot exception: " + t2.getMessage());
                        }
                    }
                    // Cache updates run only when the map exists and caching is enabled. They hold
                    // the same cache lock that b uses for its lookup and key preparation on this
                    // map.
                    if (GearsLocator.getGearsInfoMap(this$0) != null && GearsLocator.isGearsCacheEnabled(this$0)) {
                        synchronized (GearsLocator.getCacheLock(this$0)) {
                            final long currentTimeMillis = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(this.gearsKey)) {
                                final List<GearsLocator.GearsInfo> list = GearsLocator.getGearsInfoMap(this$0).get(this.gearsKey);
                                // Only results whose provider is "gears" are cached. The list must
                                // already exist, which b arranges by putting an empty list under
                                // gearsKey.
                                if (list != null && this.gearsInfo != null && location != null && "gears".equalsIgnoreCase(location.getProvider())) {
                                    this.gearsInfo.location = location;
                                    // A key ending in "CGI" keeps only the newest entry because
                                    // its list is cleared before the add. Other keys accumulate
                                    // entries until b clears a list that grows past 50.
                                    if (this.gearsKey.endsWith("CGI") && list.size() != 0) {
                                        list.clear();
                                        LogUtils.d("GearsInfo list clear");
                                    }
                                    list.add(this.gearsInfo);
                                    if (GearsLocator.getGearsInfoStore(this$0) != null) {
                                        // Persisting the updated entries to the store runs on the
                                        // background executor, off this call.
                                        BackgroundExecutor.getInstance().execute(new GearsLocator$8$2(this));
                                    }
                                }
                            }
                            // A cell-only position is recorded only for a cgiKey that has no list
                            // in the map yet, so each new cell set gets its first coordinates
                            // stored.
                            if (!TextUtils.isEmpty(this.cgiKey) && !GearsLocator.getGearsInfoMap(this$0).containsKey(this.cgiKey)) {
                                final Bundle extras2 = location.getExtras();
                                // The "cgiCoord" bundle carries "lat", "lng" and "accuracy" for
                                // the cell-only position. Without it, nothing is added.
                                final Bundle bundle = extras2.getBundle("cgiCoord");
                                if (extras2 != null && bundle != null) {
                                    ArrayList<GearsLocator.GearsInfo> list2 = (ArrayList<GearsLocator.GearsInfo>)GearsLocator.getGearsInfoMap(this$0).get(this.cgiKey);
                                    // Registers a fresh list under cgiKey when none is mapped.
                                    if (list2 == null) {
                                        list2 = new ArrayList<GearsLocator.GearsInfo>();
                                        GearsLocator.getGearsInfoMap(this$0).put(this.cgiKey, list2);
                                    }
                                    // Builds a separate "gears" location from the cell
                                    // coordinates, stamped with the current time and given the
                                    // same step, type and from extras as the main result.
                                    final Location location2 = new Location("gears");
                                    location2.setLatitude(bundle.getDouble("lat"));
                                    location2.setLongitude(bundle.getDouble("lng"));
                                    location2.setAccuracy(bundle.getFloat("accuracy"));
                                    location2.setTime(System.currentTimeMillis());
                                    Bundle extras3 = location2.getExtras();
                                    if (extras3 == null) {
                                        extras3 = new Bundle();
                                        location2.setExtras(extras3);
                                    }
                                    extras3.putInt("step", 1);
                                    extras3.putInt("type", 1);
                                    if (TextUtils.isEmpty(extras3.getString("from"))) {
                                        extras3.putString("from", "post");
                                    }
                                    // Null Wi-Fi list plus the current cells, so this entry stands
                                    // for the cell set alone.
                                    final GearsLocator.GearsInfo cgiGearsInfo = new GearsLocator.GearsInfo(this.requestId, null, this.infoHolder.cellInfos, ScanResult.class);
                                    cgiGearsInfo.location = location2;
                                    if (list2 != null && list2.size() > 50) {
                                        list2.clear();
                                        GearsLocator.getGearsInfoStore(this$0).remove(this.cgiKey);
                                    }
                                    list2.add(cgiGearsInfo);
                                    GearsLocator.getGearsInfoMap(this$0).put(this.cgiKey, list2);
                                    if (GearsLocator.getGearsInfoStore(this$0) != null) {
                                        // The new cell-only entry is persisted on the background
                                        // executor, as is done for gearsKey entries.
                                        BackgroundExecutor.getInstance().execute(new GearsLocator$8$3(this, cgiGearsInfo));
                                    }
                                    LogUtils.d("gearsInfoMap put pure cgi new key : " + this.cgiKey);
                                }
                            }
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            // Reports the time spent inside the cache section in milliseconds,
                            // such as 3 for 3 ms, under "type_save_db_time".
                            TimingCollector.getInstance().notifyListeners("type_save_db_time", currentTimeMillis2 - currentTimeMillis);
                        }
                    }
                }
                catch (Throwable t3) {
                    // Any failure while annotating or caching is logged here, and the method still
                    // continues to BLE reporting and notification.
                    LogUtils.log(this.getClass(), t3);
                }
            }
            // The label lets the "no valid type" case leave BLE reporting while still reaching
            // notification below.
            bleReport:
            try {
                if (GearsLocator.getBleReporter(this$0) != null) {
                    final BleLocationReporter bleReporter = GearsLocator.getBleReporter(this$0);
                    // Applies the same patch dispatch for the BLE reporter's handler, here written
                    // out in place of calling it.
                    if (PatchProxy.isSupport(new Object[] { location }, bleReporter, BleLocationReporter.quickRedirect, false, "7c1179d8099e6fc6ba6aa1051247f4e6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[] { location }, bleReporter, BleLocationReporter.quickRedirect, false, "7c1179d8099e6fc6ba6aa1051247f4e6");
                    }
                    else if (location == null) {
                        LogUtils.d("gears loc is null return ");
                    }
                    else if (BleLocationReporter.instance == null) {
                        LogUtils.d("sInstance is null return ");
                    }
                    else {
                        final Bundle extras4 = location.getExtras();
                        if (extras4 != null) {
                            // The copy gets the extras "gpslat" and "gpslng", each defaulting to
                            // 0.0 when absent, so the BLE upload carries those coordinates instead
                            // of the returned ones.
                            final Location location3 = new Location(location);
                            location3.setLatitude(extras4.getDouble("gpslat", 0.0));
                            location3.setLongitude(extras4.getDouble("gpslng", 0.0));
                            String s;
                            // Source label: "Cache" when the extras' from is "db", "Network" for
                            // provider "gears" or "network". Any other case uploads nothing.
                            if ("db".equalsIgnoreCase(extras4.getString("from", ""))) {
                                s = "Cache";
                            }
                            else {
                                if (!"gears".equalsIgnoreCase(location3.getProvider()) && !"network".equalsIgnoreCase(location3.getProvider())) {
                                    LogUtils.d("no valid type,return");
                                    break bleReport;
                                }
                                s = "Network";
                            }
                            try {
                                // Upload errors are caught separately so they are logged without
                                // reaching the outer handler.
                                BleLocationReporter.instance.uploadBleData(location3, s);
                            }
                            catch (Throwable t4) {
                                LogUtils.log(t4);
                            }
                        }
                    }
                }
            }
            catch (Throwable t5) {
                // Any BLE failure is logged and never blocks notification.
                LogUtils.log(t5);
            }
            if (location != null) {
                LogUtils.d("GearsLocator latitude/longitude:" + location.getLatitude() + "/" + location.getLongitude() + " provider:" + location.getProvider() + " time:" + location.getTime() + " currentTime:" + System.currentTimeMillis());
            }
            Location location4;
            // With offline mode on, getOfflineLocation receives the network result and the signal
            // snapshot, and its return value is what listeners get.
            if (GearsLocator.isUseOffline(this$0)) {
                location4 = GearsLocator.getOfflineLocation(this$0, location, this.infoHolder);
            }
            else {
                location4 = location;
            }
            this$0.notifyLocation(location4);
            // Locating and requesting are cleared on every non-patched path through this method,
            // after listeners have been notified.
            GearsLocator.setLocating(this$0, false);
            GearsLocator.setRequesting(this$0, false);
        }
    }

    /**
     * Builds and sends the location request and returns its result. It returns MtLocation tagged 0
     * on a cache hit and null when skipNetwork applies. It returns the default location tagged 1
     * when the signal count is below one, tagged 2 on an exception or when no signal is found, and
     * otherwise the result of requestLocation.
     */
    @SuppressLint({ "NewApi" })
    @Override
    public final Location b(final Void... array) {
        // A registered patch replaces this method and its return value is used as is.
        if (PatchProxy.isSupport(new Object[] { array }, this, changeQuickRedirect, false, "4ae1b7c2153dc9d7568e6ecae8adb873", 4611686018427387904L)) {
            return (Location)PatchProxy.accessDispatch(new Object[] { array }, this, changeQuickRedirect, false, "4ae1b7c2153dc9d7568e6ecae8adb873");
        }
        LogUtils.d("GearsLocator post isAutoLocate" + this.isAutoLocate);
        // Records the current wall time as the start of the first-locate stage in the time
        // monitor.
        TimeMonitorContainer.getInstance().getMonitor("locator_first_locate").addEntry(PerfConstants.FirstLocateStage.gpsLocateStage.getStartKey(), String.valueOf(System.currentTimeMillis()));
        // This snapshot is used for the rest of b and later by a(Location).
        this.infoHolder = this$0.createInfoHolder();
        Location locateFromCache = null;
        try {
            // The cache lookup is only for non-auto requests with caching enabled and runs under
            // the lock shared with a(Location). A failure is logged and treated as a miss.
            if (!this.isAutoLocate && GearsLocator.isGearsCacheEnabled(this$0)) {
                synchronized (GearsLocator.getCacheLock(this$0)) {
                    locateFromCache = GearsLocator.findCachedLocation(this$0, this.infoHolder);
                }
            }
        }
        catch (Throwable t3) {
            LogUtils.log(t3);
        }
        if (this.isAutoLocate) {
            GearsLocator.getAutoLocateState(this$0).reset();
        }
        if (locateFromCache != null) {
            LogUtils.d("GearsLocator notify Valid Cached");
            GearsLocator.setLocating(this$0, false);
            // A cache hit returns without any network request, tagged 0.
            return new MtLocation(locateFromCache, 0);
        }
        if (this.skipNetwork) {
            // A cache miss with skipNetwork sets cancelled and returns null, so no request is
            // composed.
            cancelled = true;
            GearsLocator.setLocating(this$0, false);
            return null;
        }
        // A missing network is only logged; composing and sending continue.
        if (!LocationUtils.isNetworkConnected(GearsLocator.getContext(this$0))) {
            LogUtils.d("network unconnected!");
            GearsLocator.setLocating(this$0, false);
            Alog.logEvent("GearsLocator", "network unconnected, but still continue networking");
        }
        // Calls less than 300 ms apart by elapsedRealtime are only logged, not blocked.
        if (SystemClock.elapsedRealtime() - GearsLocator.getLastLocateTime(this$0) < 300L) {
            LogUtils.d("post gap is too short");
        }
        GearsLocator.setLastLocateTime(this$0, SystemClock.elapsedRealtime());
        LogUtils.d("lastLocateTime: " + GearsLocator.getLastLocateTime(this$0));
        LogUtils.d("Gears notify post");
        // Start time for measuring how long JSON composition takes; it is reported after the
        // signal check.
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", "2.1.6");
            jsonObject.put("request_address", true);
            jsonObject.put("request_indoor", true);
            jsonObject.put("process_name", GearsLocator.getProcessName(this$0));
            jsonObject.put("appname", GearsLocator.getAppInfo(this$0).appName);
            jsonObject.put("appver", GearsLocator.getAppInfo(this$0).appVersion);
            jsonObject.put("auth_key", GearsLocator.getAuthKey(this$0));
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("osver", Build.VERSION.RELEASE);
            jsonObject.put("oslevel", String.valueOf(Build.VERSION.SDK_INT));
            String s;
            // "wifi" when the snapshot has a connected Wi-Fi, otherwise "mobile".
            if (this.infoHolder.connectedWifi == null) {
                s = "mobile";
            }
            else {
                s = "wifi";
            }
            jsonObject.put("nettype", s);
            final String checkLocateLackPermission = LocationUtils.checkLocateLackPermission(GearsLocator.getContext(this$0));
            final String checkLocationServiceStatus = LocationUtils.checkLocationServiceStatus(GearsLocator.getContext(this$0));
            final int checkWifiScanStatus = LocationUtils.checkWifiScanStatus(GearsLocator.getContext(this$0));
            final JSONObject jsonObject2 = jsonObject;
            final String s2 = "lackperm";
            // "lackperm" joins the permission result and the service status with ";" and ends with
            // "notscan" only when the Wi-Fi scan status is not 1. With status 1 it ends in a bare
            // ";".
            final StringBuilder append = new StringBuilder().append(checkLocateLackPermission).append(";").append(checkLocationServiceStatus).append(";");
            String s3 = "";
            if (checkWifiScanStatus != 1) {
                s3 = "notscan";
            }
            jsonObject2.put(s2, append.append(s3).toString());
            LogUtils.d("GearsLocator lackperm= " + checkLocateLackPermission + ";serviceStatus=" + checkLocationServiceStatus + "; wifiScanStatus=" + checkWifiScanStatus);
            String s4;
            if (LocationUtils.isAppRunningInBackground(GearsLocator.getContext(this$0))) {
                s4 = "1";
            }
            else {
                s4 = "0";
            }
            jsonObject.put("app_bg", s4);
            String s5;
            if (GearsLocator.getWifiInfoProvider(this$0).isRoaming()) {
                s5 = "1";
            }
            else {
                s5 = "0";
            }
            jsonObject.put("roaming", s5);
            String s6;
            if (GearsLocator.getWifiInfoProvider(this$0).isWifiEnabled()) {
                s6 = "1";
            }
            else {
                s6 = "0";
            }
            jsonObject.put("wifi_enabled", s6);
            jsonObject.put("request_cityid", GearsLocator.getRequestCityId(this$0));
            try {
                // Device and subscriber identifiers per SIM slot come from ConfigChecker. An
                // exception here is logged, and the remaining fields of this block are left out
                // while composition continues.
                if (GearsLocator.getConfigChecker(this$0) != null) {
                    jsonObject.put("deviceid", GearsLocator.getConfigChecker(this$0).getDeviceId(0));
                    jsonObject.put("imsi1", GearsLocator.getConfigChecker(this$0).getImsi(0));
                    LogUtils.d("IMEI1: " + GearsLocator.getConfigChecker(this$0).getDeviceId(0));
                    LogUtils.d("IMSI1: " + GearsLocator.getConfigChecker(this$0).getImsi(0));
                    LogUtils.d("support dual sim\uff1f" + GearsLocator.getConfigChecker(this$0).isDualSim());
                    if (GearsLocator.getConfigChecker(this$0).isDualSim()) {
                        jsonObject.put("deviceid2", GearsLocator.getConfigChecker(this$0).getDeviceId(1));
                        jsonObject.put("imsi2", GearsLocator.getConfigChecker(this$0).getImsi(1));
                        LogUtils.d("IMEI2: " + GearsLocator.getConfigChecker(this$0).getDeviceId(1));
                        LogUtils.d("IMSI2: " + GearsLocator.getConfigChecker(this$0).getImsi(1));
                    }
                    // number of SIM slots
                    final ConfigChecker simChecker = GearsLocator.getConfigChecker(this$0);
                    final int simCount;
                    // The SIM count is the size of simInfoList, or 0 when it is null, unless a
                    // patch supplies it. "deviceid3" is sent only when the count is above two.
                    if (PatchProxy.isSupport(new Object[0], simChecker, ConfigChecker.quickRedirect, false, "6123201e2521a6c77283fd21e145a5f4", 4611686018427387904L)) {
                        simCount = (Integer)PatchProxy.accessDispatch(new Object[0], simChecker, ConfigChecker.quickRedirect, false, "6123201e2521a6c77283fd21e145a5f4");
                    }
                    else {
                        simCount = simChecker.simInfoList == null ? 0 : simChecker.simInfoList.size();
                    }
                    if (simCount > 2) {
                        jsonObject.putOpt("deviceid3", GearsLocator.getConfigChecker(this$0).getDeviceId(2));
                        LogUtils.d("IMEI3: " + GearsLocator.getConfigChecker(this$0).getDeviceId(2));
                    }
                    // network operator name of each SIM slot
                    for (int i = 0; i < 2; i++) {
                        final ConfigChecker checker = GearsLocator.getConfigChecker(this$0);
                        String operatorName;
                        if (PatchProxy.isSupport(new Object[] { i }, checker, ConfigChecker.quickRedirect, false, "8186aa9cd7735a84e677bd78ac044026", 4611686018427387904L)) {
                            operatorName = (String)PatchProxy.accessDispatch(new Object[] { i }, checker, ConfigChecker.quickRedirect, false, "8186aa9cd7735a84e677bd78ac044026");
                        }
                        else if (checker.context == null) {
                            operatorName = null;
                        }
                        else {
                            final TelephonyManager telephonyManager = (TelephonyManager)checker.context.getSystemService("phone");
                            if (telephonyManager == null) {
                                operatorName = null;
                            }
                            else if (checker.subIds.size() <= i) {
                                operatorName = null;
                            }
                            else {
                                final int subId = checker.subIds.get(i);
                                // The lookup path is chosen by API level. Below 21 it uses
                                // callOperatorNameMethod, at 21 callTelephonyMethod with the sub
                                // id as a Long, and from 22 getOperatorNameFromApi.
                                if (Build.VERSION.SDK_INT < 21) {
                                    operatorName = (String)checker.callOperatorNameMethod("getNetworkOperatorName", subId);
                                }
                                else {
                                    if (Build.VERSION.SDK_INT == 21) {
                                        operatorName = (String)checker.callTelephonyMethod(telephonyManager, "getNetworkOperatorName", Long.valueOf(subId));
                                    }
                                    else if (Build.VERSION.SDK_INT >= 22) {
                                        operatorName = checker.getOperatorNameFromApi(checker.context, subId);
                                    }
                                    else {
                                        operatorName = (String)checker.callTelephonyMethod(telephonyManager, "getNetworkOperatorName", Integer.valueOf(subId));
                                    }
                                    // Only slot 0 falls back to the default TelephonyManager
                                    // operator name when the per-subscription lookup gives null.
                                    if (operatorName == null && i == 0) {
                                        LogUtils.d("got default operator name");
                                        operatorName = telephonyManager.getNetworkOperatorName();
                                    }
                                }
                            }
                        }
                        jsonObject.putOpt("OperatorName" + i, operatorName);
                        LogUtils.d("operator name" + i + ":" + operatorName);
                    }
                }
            }
            catch (Exception ex) {
                LogUtils.d("getDeviceId exception: " + ex.getMessage());
                Alog.logEvent("GearsLocator", "getDeviceId exception: " + ex.getMessage());
            }
            try {
                // Sends 1 when the screen is on, else 0. A failure is logged and the key omitted.
                jsonObject.put("isScreenOn", ((PowerManager)GearsLocator.getContext(this$0).getSystemService("power")).isScreenOn() ? 1 : 0);
            }
            catch (Exception ex2) {
                LogUtils.d("isScreenOn exception : " + ex2.getMessage());
            }
            try {
                String s7;
                // Below API 26 the serial comes from Build.SERIAL, from 26 through 28 from
                // Build.getSerial, and above 28 it is the fixed text "unknow". An exception such
                // as a missing permission is logged and the key omitted.
                if (Build.VERSION.SDK_INT < 26) {
                    s7 = Build.SERIAL;
                }
                else if (TextUtils.isEmpty("") && Build.VERSION.SDK_INT <= 28) {
                    s7 = Build.getSerial();
                }
                else {
                    s7 = "unknow";
                }
                LogUtils.d("GearsLocator buildSerial " + s7);
                jsonObject.put("buildserial", s7);
            }
            catch (Exception ex3) {
                LogUtils.d("buildserial exception: " + ex3.getMessage());
            }
            jsonObject.put("sdkver", LocateSdkInfo.getInstance().sdkVersion);
            // Stores the wall time of this request in the shared lastRequestTime.
            GearsLocator.getLastRequestTime().set(System.currentTimeMillis());
            jsonObject.put("reqid", this.requestId);
            int n4;
            if (LocationUtils.checkVPNConnected(GearsLocator.getContext(this$0))) {
                n4 = 1;
            }
            else {
                n4 = 0;
            }
            jsonObject.put("vpn", n4);
            String s8;
            if (this.isAutoLocate) {
                s8 = "autoloc";
            }
            else {
                s8 = "";
            }
            jsonObject.put("request_from", s8);
            LogUtils.d("GearsLocator authKey :" + (GearsLocator.getAuthKey(this$0) != null ? "***" : "null"));
            // One-element counter given to both the radio and the Wi-Fi providers. Its value after
            // addWifiInfo decides below whether a request is made at all.
            final int[] array2 = {0};
            GearsLocator.getRadioInfoProvider(this$0).addRadioInfoToJson(jsonObject, this.infoHolder.cellInfos, array2);
            LogUtils.d("radio data validation number :" + array2[0]);
            // Extra SIM data is added only on dual-SIM devices that have a provider for it.
            if (GearsLocator.getConfigChecker(this$0).isDualSim() && GearsLocator.getSimExtraProvider(this$0) != null) {
                GearsLocator.getSimExtraProvider(this$0).addExtra(jsonObject, 1);
            }
            final List<ScanResult> wifiScanResults = this.infoHolder.wifiScanResults;
            // This loop only logs the first scan result whose timestamp is at least 1800000; it
            // changes nothing in the request.
            if (wifiScanResults != null && wifiScanResults.size() != 0) {
                final Iterator<ScanResult> iterator = wifiScanResults.iterator();
                while (iterator.hasNext()) {
                    final ScanResult scanResult = iterator.next();
                    if (scanResult.timestamp < 1800000L) {
                        continue;
                    }
                    LogUtils.d("GearsLocator post need fresh wifiresult --- subwifiage = " + scanResult.timestamp);
                    break;
                }
            }
            else {
                LogUtils.d("GearsLocator mWifiScanResult.size() == 0 || null");
            }
            // Scanning is turned off before the current results are read. Those results get their
            // ages marked, then are added to the JSON. addWifiInfo's boolean later selects the
            // cache-key form.
            GearsLocator.getWifiInfoProvider(this$0).setScanEnabled(false);
            final List<ScanResult> scanResults = GearsLocator.getWifiInfoProvider(this$0).getScanResults();
            LogUtils.d("GearsLocator get now wifiage");
            GearsLocator.getWifiInfoProvider(this$0).markWifiAges(scanResults);
            final boolean addWifiInfo = GearsLocator.getWifiInfoProvider(this$0).addWifiInfo(jsonObject, scanResults, array2);
            LogUtils.d("wifi data validation number :" + array2[0]);
            // The last GPS snapshot is used for the mock check, the "gps" object and "gpsage".
            // Each of these is skipped or uses null when no snapshot exists.
            final LocationCache.LocationSnapshot locationSnapshot = LocationCache.getLocationSnapshot();
            Location location2;
            if (locationSnapshot == null) {
                location2 = null;
            }
            else {
                location2 = locationSnapshot.location;
            }
            jsonObject.put("ismock", LocationUtils.isMockGps(GearsLocator.getContext(this$0), location2) ? 1 : 0);
            jsonObject.put("colver", ReporterVersion.getVersion());
            if (locationSnapshot != null && locationSnapshot.location != null) {
                final JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("glat", locationSnapshot.location.getLatitude());
                jsonObject3.put("glon", locationSnapshot.location.getLongitude());
                jsonObject3.put("gaccu", locationSnapshot.location.getAccuracy());
                jsonObject3.put("gspeed", locationSnapshot.location.getSpeed());
                jsonObject.put("gps", jsonObject3);
            }
            if (GearsLocator.getLastLocation(this$0) != null) {
                final JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("lat", GearsLocator.getLastLocation(this$0).lat);
                jsonObject4.put("lon", GearsLocator.getLastLocation(this$0).lon);
                jsonObject4.put("accu", GearsLocator.getLastLocation(this$0).accuracy);
                // The age is wall-clock milliseconds since that location's time; one recorded 10 s
                // ago gives 10000.
                jsonObject4.put("age", System.currentTimeMillis() - GearsLocator.getLastLocation(this$0).time);
                jsonObject.put("lastloc", jsonObject4);
            }
            // The track upload switch is re-read from preferences for each request. The shared
            // track list is iterated under its own monitor so it is not traversed while other code
            // holding that monitor changes it.
            GearsLocator.setUploadTrackList(this$0, GearsLocator.getSharedPreferences(this$0).getBoolean("uploadTrackList", false));
            LogUtils.d("GearsLocator isUploadTrackList: " + GearsLocator.isUploadTrackList(this$0));
            if (GearsLocator.isUploadTrackList(this$0)) {
                LogUtils.d("GearsLocator upload trasklist");
                final JSONArray jsonArray = new JSONArray();
                final long currentTimeMillis2 = System.currentTimeMillis();
                final ArrayList<LocationUtils.TrackEntry> trackList = LocationUtils.getTrackList();
                synchronized (trackList) {
                    final Iterator<LocationUtils.TrackEntry> iterator2 = trackList.iterator();
                    while (iterator2.hasNext()) {
                        final LocationUtils.TrackEntry trackEntry = iterator2.next();
                        final JSONObject jsonObject5 = new JSONObject();
                        jsonObject5.put("track_ver", "3");
                        jsonObject5.put("lat", trackEntry.lat);
                        jsonObject5.put("lon", trackEntry.lon);
                        jsonObject5.put("provider", trackEntry.provider);
                        jsonObject5.put("sub_provider", trackEntry.subProvider);
                        jsonObject5.put("accu", trackEntry.accuracy);
                        // "age" is measured on the wall clock, while "use_age" is measured on
                        // elapsedRealtime against the entry's useTime.
                        jsonObject5.put("age", currentTimeMillis2 - trackEntry.time);
                        jsonObject5.put("use_age", SystemClock.elapsedRealtime() - trackEntry.useTime);
                        jsonObject5.put("coord_type", trackEntry.coordType);
                        jsonArray.put(jsonObject5);
                    }
                }
                jsonObject.put("tracks", jsonArray);
            }
            if (locationSnapshot != null) {
                jsonObject.put("gpsage", String.valueOf(SystemClock.elapsedRealtime() - locationSnapshot.time));
            }
            try {
                // Sends 1 only when a Bluetooth adapter exists and is enabled. Any failure is
                // swallowed and the key left out.
                final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                String s9;
                if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                    s9 = "1";
                }
                else {
                    s9 = "0";
                }
                jsonObject.put("bht", s9);
            }
            catch (Throwable t) {}
            final JSONObject jsonObject6 = new JSONObject();
            // The in-memory access point list is sent once. After a non-null list is added,
            // "upload_access_points" is saved as true, so later requests skip it.
            final boolean boolean1 = GearsLocator.getSharedPreferences(this$0).getBoolean("upload_access_points", false);
            LogUtils.d("Gears upload_access_points : " + boolean1);
            if (!boolean1) {
                final JSONArray accessPoints = GearsLocator.getWifiInfoProvider(this$0).getAccessPoints();
                if (accessPoints != null) {
                    jsonObject6.put("mem_access_points", accessPoints);
                    GearsLocator.getSharedPreferences(this$0).edit().putBoolean("upload_access_points", true).apply();
                }
            }
            // The collector, when present, adds its own data to the same "extras" object.
            if (GearsLocator.getAccessPointCollector(this$0) != null) {
                GearsLocator.getAccessPointCollector(this$0).fillAccessPoints(jsonObject6);
            }
            jsonObject.put("extras", jsonObject6);
            new JSONObject();
            // Without at least one counted radio or Wi-Fi entry, no request is sent. The error is
            // recorded and the default location is returned, tagged 1.
            if (!(array2[0] >= 1.0)) {
                LogUtils.d("error: no hasRadioInfo or hasWifiInfo,so no request");
                ReportLogger.report("no request", 1);
                LocationUtils.addLocErrorInfo("no radioInfo and wifiInfo");
                LocationUtils.recordHolderHasSignal(jsonObject);
                return new MtLocation(GearsLocator.getDefaultLocation(this$0), 1);
            }
            else {
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                LogUtils.d("Gears elapstime: " + elapsedRealtime);
                GearsLocator.getRadioInfoProvider(this$0);
                long n5;
                // Seconds since the last cell update, capped at 127. For example, 45300 ms gives
                // 45, and 200500 ms gives 200, capped to 127.
                if ((n5 = (elapsedRealtime - RadioInfoProvider.cgiAge) / 1000L) > 127L) {
                    n5 = 127L;
                }
                jsonObject.put("cgiage", (int)n5);
                GearsLocator.getWifiInfoProvider(this$0);
                long n6;
                // Seconds since the last Wi-Fi scan, with the same 127 cap.
                if ((n6 = (elapsedRealtime - WifiInfoProvider.lastScanTime) / 1000L) > 127L) {
                    n6 = 127L;
                }
                jsonObject.put("wifiage", (int)n6);
                LogUtils.d("Gears cgiage: " + n5);
                LogUtils.d("Gears wifiage: " + n6);
                // Cache keys are prepared only for non-auto requests. For auto requests gearsKey
                // and gearsInfo stay null, and a(Location) then skips the gears list append.
                if (!this.isAutoLocate) {
                    if (GearsLocator.isGearsCacheEnabled(this$0)) {
                        synchronized (GearsLocator.getCacheLock(this$0)) {
                            // The map check runs before keys are built. cgiKey is the same key
                            // built with the Wi-Fi flag false, and is skipped when gearsKey is
                            // already cell-only.
                            GearsLocator.checkGearsInfoMap(this$0);
                            this.gearsKey = GearsLocator.buildGearsKey(this$0, addWifiInfo, this.infoHolder.cellInfos, this.infoHolder);
                            if (!this.gearsKey.endsWith("CGI")) {
                                this.cgiKey = GearsLocator.buildGearsKey(this$0, false, this.infoHolder.cellInfos, this.infoHolder);
                            }
                            // Makes sure a list exists under gearsKey for a(Location) to append
                            // to. A list already holding more than 50 entries is cleared in memory
                            // and removed from the store.
                            if (!GearsLocator.getGearsInfoMap(this$0).containsKey(this.gearsKey)) {
                                GearsLocator.getGearsInfoMap(this$0).put(this.gearsKey, new ArrayList<GearsLocator.GearsInfo>());
                                LogUtils.d("gearsInfoMap put new key : " + this.gearsKey);
                            }
                            else {
                                final List<GearsLocator.GearsInfo> list3 = GearsLocator.getGearsInfoMap(this$0).get(this.gearsKey);
                                if (list3 != null && list3.size() > 50) {
                                    list3.clear();
                                    GearsLocator.getGearsInfoStore(this$0).remove(this.gearsKey);
                                }
                            }
                        }
                    }
                    final List<ScanResult> wifiInfoList = this.infoHolder.getWifiInfoList();
                    // The snapshot uses the scanned Wi-Fi list when it is non-empty or when the
                    // holder is not limited to the connected network.
                    if ((wifiInfoList != null && wifiInfoList.size() != 0) || !this.infoHolder.connectedWifiOnly) {
                        this.gearsInfo = new GearsLocator.GearsInfo(this.requestId, this.infoHolder.getWifiInfoList(), this.infoHolder.cellInfos, ScanResult.class);
                    }
                    else {
                        // Otherwise it records just the connected network as one entry, with its
                        // BSSID in both id fields and its RSSI. The frequency is read only from
                        // API 21, where WifiInfo provides it, and is 0 below that.
                        final WifiInfo connectedWifi = this.infoHolder.connectedWifi;
                        final List<GearsLocator.GearsInfo.WifiEntry> list4 = new ArrayList<GearsLocator.GearsInfo.WifiEntry>();
                        if (Build.VERSION.SDK_INT >= 21) {
                            list4.add(new GearsLocator.GearsInfo.WifiEntry(connectedWifi.getBSSID(), connectedWifi.getBSSID(), "", connectedWifi.getRssi(), connectedWifi.getFrequency()));
                        }
                        else {
                            list4.add(new GearsLocator.GearsInfo.WifiEntry(connectedWifi.getBSSID(), connectedWifi.getBSSID(), "", connectedWifi.getRssi(), 0));
                        }
                        this.gearsInfo = new GearsLocator.GearsInfo(this.requestId, list4, this.infoHolder.cellInfos, GearsLocator.GearsInfo.WifiEntry.class);
                    }
                }
            }
        }
        catch (Throwable t2) {
            // Any failure while composing clears locating and returns the default location tagged
            // 2, without a request.
            GearsLocator.setLocating(this$0, false);
            LogUtils.log(this.getClass(), t2);
            Alog.logEvent("GearsLocator", "get parameters exception: " + t2.getMessage());
            LocationUtils.addLocErrorInfo("get parameters exception: " + t2.getMessage());
            return new MtLocation(GearsLocator.getDefaultLocation(this$0), 2);
        }
        // Returns the default location tagged 2 when the composed JSON holds no usable signal.
        if (!GearsLocator.checkHolderHasSignal(this$0, jsonObject)) {
            LogUtils.d("error checkHolderHasSignal false");
            LocationUtils.addLocErrorInfo("not connected wifi, cell list and wifi list are empty!");
            return new MtLocation(GearsLocator.getDefaultLocation(this$0), 2);
        }
        // Reports the time spent composing the request body, in milliseconds, under
        // "type_compose_json_holder_time".
        final long n7 = System.currentTimeMillis() - currentTimeMillis;
        LogUtils.d("GearsLocator post time interval is" + n7);
        TimingCollector.getInstance().notifyListeners("type_compose_json_holder_time", n7);
        String string;
        // The uuid comes from preferences, falling back to "defaultUserId" when preferences are
        // missing or hold no value.
        if (GearsLocator.getSharedPreferences(this$0) != null) {
            string = GearsLocator.getSharedPreferences(this$0).getString("uuid", "defaultUserId");
        }
        else {
            string = "defaultUserId";
        }
        LogUtils.d("GearsLocator  uuid before request " + string);
        // The result of requestLocation is returned as this task's location.
        return this$0.requestLocation(this.forceNetwork, GearsLocator.getRequestConfig(this$0), GearsLocator.getRequestClient(this$0), string, jsonObject);
    }

    /**
     * Failures delivered here are ignored; the locating and requesting flags are not reset on this
     * path.
     */
    @Override
    public final void a(final Throwable throwable) {}
}
