/*
 * Wraps the platform Wi-Fi, connectivity and telephony services behind one process-wide instance,
 * so the SDK's loaders can ask for scans, read the scan results and build the Wi-Fi part of a
 * locate request. getInstance creates the instance from the first non-null context it is given.
 * startScan records in lastScanTime when a scan was accepted, and getScanInterval tells loaders
 * how long to wait between scans. Scan results pass through filterScanResults before getWifiInfos
 * hands them to offline lookups or putWifiTowers writes them, with the connected access point,
 * into the request JSON. Platform failures are caught in each method and turned into false, null
 * or empty results instead of being thrown.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.WifiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The Wi-Fi side of network locating: scans, the access points seen (strongest first, at most 30
 * with a BSSID), the connected one, and the request's Wi-Fi entries in the form the locate server
 * reads ("wifi_towers", "mmacbssid"/"mmacssid").
 */
public final class WifiInfoProvider {
    /**
     * Cap on the access points that filterScanResults keeps, and so on the entries in
     * "wifi_towers".
     */
    private static final int MAX_TOWERS = 30;
    /**
     * Scan interval in milliseconds, used when the config has no "wifi_scan_interval" or cannot be
     * read.
     */
    private static final long DEFAULT_SCAN_INTERVAL = 30000L;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile WifiInfoProvider instance;
    /** SystemClock.elapsedRealtime() of the last scan asked for (0: none yet). */
    public static volatile long lastScanTime;

    private final Context context;
    private final WifiManager wifiManager;
    private volatile boolean initialized;

    private WifiInfoProvider(Context context) {
        // Keeps the application context when there is one, so the shared instance does not hold on
        // to the caller's own context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // May be null when the service is missing; every method here that uses wifiManager checks
        // it for null first.
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiInfoProvider getInstance(Context context) {
        // A null context before the first creation returns null; once the instance exists, later
        // calls return it whatever context they pass.
        if (instance == null && context != null) {
            synchronized (WifiInfoProvider.class) {
                if (instance == null) {
                    instance = new WifiInfoProvider(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Asks for a scan; returns whether the platform took it. */
    public boolean startScan() {
        // Returns false without asking the platform when Wi-Fi is off or there is no WifiManager,
        // so lastScanTime stays unchanged.
        if (wifiManager == null || !isWifiEnabled()) {
            return false;
        }
        try {
            boolean started = wifiManager.startScan();
            if (started) {
                // Only an accepted scan moves lastScanTime; a refused request leaves the time of
                // the last accepted scan in place.
                lastScanTime = SystemClock.elapsedRealtime();
            }
            return started;
        } catch (Throwable t) {
            LogUtils.d("WifiInfoProvider startScan exception: " + t.getMessage());
            return false;
        }
    }

    /** How often the loaders ask for a new scan, from the SDK's config ("wifi_scan_interval"). */
    public long getScanInterval() {
        try {
            // Read on each call, so a changed config takes effect at the next call; any failure
            // while reading falls back to 30000 ms.
            return ListenerRegistry.getPreferences(context).getLong("wifi_scan_interval", DEFAULT_SCAN_INTERVAL);
        } catch (Throwable t) {
            return DEFAULT_SCAN_INTERVAL;
        }
    }

    public boolean isWifiEnabled() {
        try {
            return wifiManager != null && wifiManager.isWifiEnabled();
        } catch (Throwable t) {
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    public boolean isWifiConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // True only for an active network that is connected and of Wi-Fi type; a connected
            // mobile network gives false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Whether the phone line is roaming. */
    public boolean isRoaming() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager != null && manager.isNetworkRoaming();
        } catch (Throwable t) {
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    public List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
            // Never returns null: a missing manager, a null platform list or a failure each give
            // an empty list that callers can iterate directly.
            return results == null ? new ArrayList<ScanResult>() : results;
        } catch (Throwable t) {
            LogUtils.d("WifiInfoProvider getScanResults exception: " + t.getMessage());
            return new ArrayList<>();
        }
    }

    /** The access points seen, as the loaders' offline lookups take them. */
    public List<ScanResult> getWifiInfos() {
        return filterScanResults(getScanResults());
    }

    @SuppressLint("MissingPermission")
    public WifiInfo getConnectionInfo() {
        // Null unless the active network is Wi-Fi, so an access point that is saved but not
        // connected is not reported.
        if (!isWifiConnected() || wifiManager == null) {
            return null;
        }
        try {
            WifiInfo info = wifiManager.getConnectionInfo();
            // An info without a BSSID counts as no connection, which keeps putWifiTowers from
            // writing an empty "mmacbssid".
            return info == null || TextUtils.isEmpty(info.getBSSID()) ? null : info;
        } catch (Throwable t) {
            return null;
        }
    }

    /** The results with a BSSID, strongest first, at most 30. */
    public static List<ScanResult> filterScanResults(List<ScanResult> results) {
        List<ScanResult> filtered = new ArrayList<>();
        // A null input gives an empty list that the caller can still modify.
        if (results == null) {
            return filtered;
        }
        for (ScanResult result : results) {
            // Drops null results and those with an empty BSSID, because putWifiTowers writes each
            // entry's BSSID as its "mac_address".
            if (result != null && !TextUtils.isEmpty(result.BSSID)) {
                filtered.add(result);
            }
        }
        Collections.sort(filtered, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult a, ScanResult b) {
                // Sorts by level in descending order; levels are negative dBm, so -45 comes before
                // -70.
                return b.level - a.level;
            }
        });
        // Copies the first 30 into a new list so the result does not share the sorted list; for
        // example, 42 results give the 30 strongest.
        return filtered.size() > MAX_TOWERS ? new ArrayList<>(filtered.subList(0, MAX_TOWERS)) : filtered;
    }

    /**
     * Puts the access points into the request ("wifi_towers") and the connected one
     * ("mmacbssid", "mmacssid"); adds the number of entries put to {@code counter[0]}. Returns
     * whether any Wi-Fi entry was put.
     */
    public boolean putWifiTowers(JSONObject json, List<ScanResult> results, int[] counter) {
        int put = 0;
        try {
            JSONArray towers = new JSONArray();
            // Filters again here, so callers may pass raw scan results; a null or empty list gives
            // no towers.
            for (ScanResult result : filterScanResults(results)) {
                JSONObject tower = new JSONObject();
                tower.put("mac_address", result.BSSID);
                tower.put("signal_strength", result.level);
                tower.put("ssid", WifiUtils.getScanSsid(result));
                tower.put("wififrequency", result.frequency);
                // ScanResult.timestamp is the time, in microseconds since boot, when this access
                // point was last seen.
                tower.put("subwifiage", result.timestamp);
                String capabilities = result.capabilities;
                // A capabilities string starting with "[ESS]" counts as unencrypted:
                // "[WPA2-PSK-CCMP][ESS]" gives true, while "[ESS]" or an empty string gives false.
                tower.put("wifiencrypt", !TextUtils.isEmpty(capabilities) && !capabilities.startsWith("[ESS]"));
                tower.put("wifiencrypttype", capabilities == null ? "" : capabilities);
                towers.put(tower);
                put++;
            }
            // When no access point passes the filter, the key is left out instead of being written
            // as an empty array.
            if (towers.length() > 0) {
                json.put("wifi_towers", towers);
            }
            // The connected access point counts as one more entry, so 3 towers plus a connection
            // add 4 to counter[0] and return true.
            WifiInfo connected = getConnectionInfo();
            if (connected != null) {
                json.put("mmacbssid", connected.getBSSID());
                json.put("mmacssid", WifiUtils.getWifiInfoSsid(connected));
                put++;
            }
        } catch (Throwable t) {
            LogUtils.d("WifiInfoProvider putWifiTowers exception: " + t.getMessage());
        }
        // Runs even after a caught failure, adding the entries counted up to that point; a null or
        // empty counter array is skipped.
        if (counter != null && counter.length > 0) {
            counter[0] += put;
        }
        // False when neither a tower nor the connected access point was written, for example an
        // empty scan with no Wi-Fi connection.
        return put > 0;
    }

    /** The SSIDs of the networks saved on the device, or null when none can be read. */
    @SuppressLint("MissingPermission")
    public JSONArray getMemAccessPoints() {
        try {
            List<WifiConfiguration> configs = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
            // Returns null instead of an empty array when there are no saved networks, and does
            // the same below when every saved SSID is empty.
            if (configs == null || configs.isEmpty()) {
                return null;
            }
            JSONArray array = new JSONArray();
            for (WifiConfiguration config : configs) {
                if (!TextUtils.isEmpty(config.SSID)) {
                    array.put(config.SSID);
                }
            }
            return array.length() == 0 ? null : array;
        } catch (Throwable t) {
            return null;
        }
    }
}
