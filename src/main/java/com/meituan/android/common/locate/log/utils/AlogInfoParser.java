/*
 * Collects location-related log text and writes it through Alog. Some kinds are throttled by
 * timestamps kept in SharedPreferences, and others are batched in memory first. storeLogInfo
 * routes each tag: config-center and client-option entries are written at most once per retention
 * window or week, while gears and client-location text go into StringBuilders that are flushed
 * once they reach AlogStrategy.maxLogCount or when a report is forced. Any other tag is written at
 * once. recordLocation groups fixes by rounded coordinates and feeds the joined group back through
 * storeLogInfo, and flushing the client-location buffer also empties that group and its counter.
 */
package com.meituan.android.common.locate.log.utils;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.log.AlogStrategy;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.provider.AppInfo;
import com.meituan.android.common.locate.reporter.ListenerRegistry;
import com.meituan.android.common.locate.util.DateUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlogInfoParser {

    /**
     * Prefix for the debug messages of the report methods.
     */
    private static final String logTag = "ALogInfoParse ";

    /**
     * Created lazily by getInstance, and storeLogInfo dispatches every routed tag to this shared
     * object.
     */
    private static AlogInfoParser instance;

    /**
     * Rounds coordinates to at most eight decimals, so fixes that agree to that precision share
     * one locationMap key.
     */
    private DecimalFormat latLngFormat;
    private SharedPreferences prefs;

    /**
     * Pending gears text: a timestamp followed by "|"-separated entries, emptied only after it is
     * written by uploadBuffer.
     */
    private StringBuilder gearsBuffer;
    private StringBuilder clientLocationBuffer;
    /**
     * Maps "lat lng" to one or more "from time" values joined by "|", and is cleared together with
     * clientLocationBuffer.
     */
    private HashMap<String, String> locationMap;
    /**
     * Counts recordLocation calls since the last client-location flush, so repeated fixes at one
     * key still count toward the threshold even though the map size stays the same.
     */
    private volatile int locationCount;

    public AlogInfoParser() {
        latLngFormat = new DecimalFormat("#.########");
        locationCount = 0;
        // The throttling timestamps and the last app version are read from and written to these
        // preferences.
        prefs = ListenerRegistry.getPreferences();
        gearsBuffer = new StringBuilder();
        clientLocationBuffer = new StringBuilder();
        locationMap = new HashMap<>();
    }

    public static AlogInfoParser getInstance() {
        if (instance == null) {
            synchronized (AlogInfoParser.class) {
                if (instance == null) {
                    instance = new AlogInfoParser();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so the routed calls and recordLocation, which calls back into
     * this method, do not interleave with the report methods.
     */
    public final synchronized void storeLogInfo(String tag, String loginfo) {
        switch (tag) {
            case "ConfigCenterCollecter":
            case "ConfigCenterLocate":
                getInstance().storeConfigCenter(tag, loginfo);
                break;
            case "ClientOption":
                getInstance().storeClientOption(tag, loginfo);
                break;
            case "GearsLocator":
                getInstance().appendGearsInfo(loginfo);
                break;
            case "ClientLocation":
                getInstance().appendClientLocation(loginfo);
                break;
            default:
                // Tags with no branch of their own are written straight through without buffering
                // or throttling.
                Alog.writeLocateLog(tag, loginfo);
                break;
        }
    }

    /**
     * Writes the client option at most once per calendar week, and once more whenever the app
     * version differs from the one stored with the last write.
     */
    private void storeClientOption(String tag, String loginfo) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(loginfo)) {
            LogUtils.d("ALogInfoParse client option tag or loginfo is empty return");
            return;
        }

        AppInfo appInfo = AppInfo.getInstance(AppContext.appContext);
        // Without AppInfo, the version compares as an empty string.
        String currentVersion = appInfo != null ? appInfo.versionName : "";
        // Defaulting to the current version makes the version test pass when none is stored,
        // leaving the decision to the week check alone.
        String lastVersion = prefs.getString("last_store_clientoption_appver",
                currentVersion);

        long lastStoreTime = prefs.getLong("last_store_clientoption_time", 0);
        long curTime = System.currentTimeMillis();
        if (DateUtils.isSameWeek(lastStoreTime, curTime)
                && TextUtils.equals(currentVersion, lastVersion)) {
            LogUtils.d("ALogInfoParse client option have been stored return");
            return;
        }

        // The time and version are saved before writing, so later calls in the same week with the
        // same version return early.
        prefs.edit().putLong("last_store_clientoption_time", curTime)
                .putString("last_store_clientoption_appver", currentVersion).apply();

        Alog.writeLocateLog("ClientOption", loginfo);
        LogUtils.d("ALogInfoParse client option is stored");
    }

    /**
     * Returns true at most once per retention window and records the time of that success, but
     * writes no log text itself.
     */
    public final boolean storeAppList(String tag, String loginfo) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(loginfo)) {
            LogUtils.d(tag + "applist tag or loginfo is empty return");
            return false;
        }

        long lastStoreTime = prefs.getLong("last_store_applist", 0);
        long curTime = System.currentTimeMillis();
        // The window in ms is days * 86,400,000; with retentionDays of 30 that is 2,592,000,000.
        if (DateUtils.isWithinDuration(lastStoreTime, curTime,
                AlogStrategy.retentionDays * 24 * 60 * 60 * 1000L)) {
            LogUtils.d("ALogInfoParse applist have been stored return");
            return false;
        }

        prefs.edit().putLong("last_store_applist", curTime).apply();

        LogUtils.d("ALogInfoParse applist is stored");
        return true;
    }

    /**
     * Buffers a fix under its rounded coordinates and hands the whole map to storeLogInfo with the
     * given tag once it grows past its limits; any exception is logged and swallowed.
     */
    public final synchronized void recordLocation(String tag, Location loc) {
        if (null == locationMap) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        try {
            Bundle extras = loc.getExtras();
            String from = null, time = null;
            if (null != extras) {
                from = extras.getString("from");
                // Only with extras present are the source and time filled in, and otherwise the
                // value becomes "null null".
                time = DateUtils.minuteSecondFormat.format(loc.getTime());
            }

            // For example, latitude 39.9087243215 and longitude 116.39747 give the key
            // "39.90872432 116.39747".
            String key = latLngFormat.format(loc.getLatitude()) + " " + latLngFormat
                    .format(loc.getLongitude());
            String value = from + " " + time;

            String records = locationMap.get(key);

            // A repeated key gets the new value appended after "|", e.g. "gps 12:05|net 12:09".
            if (locationMap.containsKey(key) && !TextUtils.isEmpty(records)) {
                sb.append(records).append("|").append(value);
                locationMap.put(key, sb.toString());
            } else {
                locationMap.put(key, value);
            }

            locationCount++;
            // The map is handed on at the sixth distinct key or on the eleventh call since the
            // last flush, whichever comes first.
            if (locationMap.size() > 5
                    || locationCount > 10) {
                // The map is not cleared here; it is cleared only when the client-location buffer
                // is uploaded.
                storeLogInfo(tag, joinLocationMap());
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Produces "|key value|key value…" with a leading separator, in HashMap iteration order, which
     * is unspecified.
     */
    private String joinLocationMap() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> es : locationMap.entrySet()) {
                sb.append("|").append(es.getKey()).append(" ").append(es.getValue());
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        LogUtils.d("ALogInfoParse " + sb.toString());
        return sb.toString();
    }

    private void appendClientLocation(String loc) {
        if (null == clientLocationBuffer || TextUtils.isEmpty(loc)) {
            return;
        }

        appendWithTimestamp(clientLocationBuffer, loc);
        // Each append re-checks the length threshold, so the buffer is flushed as soon as it
        // reaches maxLogCount.
        reportClientLocation(false);
    }

    /**
     * Without force, uploads only once the buffer reaches maxLogCount. With force, it first
     * appends the joined location map and uploads regardless of length.
     */
    public final synchronized void reportClientLocation(boolean force) {
        int clientStrLength = clientLocationBuffer.length();
        if (!force && (clientStrLength < AlogStrategy.maxLogCount)) {
            LogUtils.d(logTag + "client str too short return");
            return;
        } else if (force) {
            // A forced report with an empty map returns without uploading, even if the buffer
            // already holds text.
            if (locationMap.size() <= 0) {
                LogUtils.d(logTag + "client location no need report");
                return;
            } else {
                String jointLoc = joinLocationMap();
                appendWithTimestamp(clientLocationBuffer, jointLoc);
                LogUtils.d(logTag + "force uoload client location");
            }
        }

        uploadBuffer("ClientLocation");
    }

    private void appendGearsInfo(String loc) {
        if (null == gearsBuffer || TextUtils.isEmpty(loc)) {
            return;
        }

        appendWithTimestamp(gearsBuffer, loc);
    }

    /**
     * A forced report still needs at least 12 characters, while an unforced one needs maxLogCount.
     */
    public final synchronized void reportGearsInfo(boolean force) {
        int gearsStrLength = gearsBuffer.length();
        if (force) {
            if (gearsStrLength < 8 + 4) {
                LogUtils.d(logTag + "gears info length < 12");
                return;
            }
        } else {
            if (gearsStrLength < AlogStrategy.maxLogCount) {
                LogUtils.d(logTag + "gears info too short return");
                return;
            }
        }

        uploadBuffer("GearsLocator");
    }

    /**
     * Writes the buffer for the tag and then clears it, so each entry is written only once.
     */
    private void uploadBuffer(String tag) {
        switch (tag) {
            case "GearsLocator":
                Alog.writeLocateLog("GearsLocator", gearsBuffer.toString());
                LogUtils.d(logTag + "upload gears into : " + gearsBuffer.toString());
                clearBuffers(tag);
                break;
            case "ClientLocation":
                Alog.writeLocateLog("ClientLocation", clientLocationBuffer.toString());
                LogUtils.d(logTag + "upload client loc : " + clientLocationBuffer.toString());
                clearBuffers(tag);
                break;
        }
    }

    private void appendWithTimestamp(StringBuilder buffer, String loc) {
        if (TextUtils.isEmpty(loc)) {
            return;
        }

        // Only an empty buffer gets the timestamp, giving "<time>|a|b" for one batch.
        if (buffer.length() == 0) {
            buffer.append(DateUtils.monthDayTimeFormat.format(System.currentTimeMillis()));
        }

        buffer.append("|").append(loc);
    }

    /**
     * Writes the filtered configuration unless both the locate and collector stores fall within
     * the retention window.
     */
    private void storeConfigCenter(String tag, String loginfo) {
        if (prefs == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(loginfo)) {
            return;
        }
        long lastStoreLocCof = prefs.getLong("last_store_loc_cof", 0);
        long lastStoreCollCof = prefs.getLong("last_store_coll_cof", 0);
        long lastStoreTrackCof = prefs.getLong("last_store_track_cof", 0);
        long curTime = System.currentTimeMillis();
        // Each flag is true when the matching stored time lies within retentionDays of now.
        boolean storeLocCof = DateUtils.isWithinDuration(lastStoreLocCof, curTime,
                AlogStrategy.retentionDays * 24 * 60 * 60 * 1000L);
        boolean storeCollCof = DateUtils.isWithinDuration(lastStoreCollCof, curTime,
                AlogStrategy.retentionDays * 24 * 60 * 60 * 1000L);
        boolean storeTrackCof = DateUtils.isWithinDuration(lastStoreTrackCof, curTime,
                AlogStrategy.retentionDays * 24 * 60 * 60 * 1000L);
        // The track flag plays no part in this early return.
        if (storeLocCof && storeCollCof) {
            LogUtils.d("ALogInfoParse Configuration info has been stored return");
            return;
        }
        // Only the timestamp matching the arriving tag is refreshed, but the configuration is
        // written whenever either window has lapsed.
        if (!storeLocCof && "ConfigCenterLocate".equals(tag)) {
            prefs.edit().putLong("last_store_loc_cof", curTime).apply();
        }
        if (!storeCollCof && "ConfigCenterCollecter".equals(tag)) {
            prefs.edit().putLong("last_store_coll_cof", curTime).apply();
        }
        if (!storeTrackCof && "ConfigCenterTrack".equals(tag)) {
            prefs.edit().putLong("last_store_track_cof", curTime).apply();

        }
        Alog.writeLocateLog("ConfigCenter", filterConfig(loginfo));
        LogUtils.d("ALogInfoParse Configuration info is stored");
    }

    /**
     * trimToSize after setLength(0) releases the grown capacity. The client case also resets the
     * map and counter so that a new batch starts from scratch.
     */
    private void clearBuffers(String type) {
        switch (type) {
            case "GearsLocator":
                gearsBuffer.setLength(0);
                gearsBuffer.trimToSize();
                break;
            case "ClientLocation":
                clientLocationBuffer.setLength(0);
                clientLocationBuffer.trimToSize();
                locationMap.clear();
                locationCount = 0;
                break;
        }
    }

    /**
     * Drops the listed keys before logging. Input that is not valid JSON is returned unchanged
     * because the exception is swallowed.
     */
    private String filterConfig(String configuration) {
        try {
            JSONObject jsonObject = new JSONObject(configuration);
            jsonObject.remove("application_key");
            jsonObject.remove("repo_url_new");
            jsonObject.remove("enable_megrez_1");
            jsonObject.remove("useOffline");
            jsonObject.remove("enable");
            jsonObject.remove("update_time");
            jsonObject.remove("enable_subprocess_megrez");
            jsonObject.remove("assist_loc_channel");
            jsonObject.remove("ble_enable_name");
            configuration = jsonObject.toString();
            LogUtils.d("ALogInfoParse alog received this message : " + configuration);
        } catch (Throwable e) {

        }
        return configuration;
    }

}
