/*
 * Turns Log and CacheLog records into JSON report payloads. buildLocalLogJson flattens one log
 * into a single object. buildNetworkLogJson wraps one log in an array holding a category, a device
 * env block and a logs list of at most one item. batchCacheLogs groups many logs by token, type
 * and report channel and cuts each group into batches of up to ten; rebuildCacheLogs batches
 * cached records the same way, with env values read back from each group key. Both batch methods
 * return maps from each batch's JSON text to the sublist of records it covers, and each method
 * first offers the call to the patchRedirect hook.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.DeviceInfo;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogConvertor {

    /**
     * Patch hook shared by every method here; while it is null or PatchProxy reports no support,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static String buildLocalLogJson(Context context, Log log) {
        Object[] object = new Object[]{context, log};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the installed patch supports this call, its result is returned in place of the body
        // below; the same guard opens each method in this class.
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "cabaa9c6f099a213386e043b5a9c8ab9", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "cabaa9c6f099a213386e043b5a9c8ab9");
        }
        // Entries are written into one flat object; a failure part way through keeps the keys
        // already put and still returns their JSON text rather than an error.
        JSONObject env = new JSONObject();
        try {
            // Process name, thread name and thread id are added only when non-empty; isMainThread
            // is always written as 1 or 0.
            String processName = DeviceInfo.getProcessName(context);
            if (!TextUtils.isEmpty(processName))
                env.put("processName", processName);
            String threadName = log.threadName;
            if (!TextUtils.isEmpty(threadName))
                env.put("threadName", threadName);
            String threaddId = log.threadId;
            if (!TextUtils.isEmpty(threaddId))
                env.put("threadId", threaddId);
            env.put("isMainThread", log.isMainThread ? 1 : 0);
            // Option entries share the flat object, so an option key such as threadName overwrites
            // the value above, while type, details, raw, ts and log are put afterwards and win
            // over option keys with those names. Entries with a null or empty key or a null value
            // are skipped.
            if (log.option != null) {
                for (Map.Entry<String, Object> entry : log.option.entrySet()) {
                    String localKey = entry.getKey();
                    Object localValue = entry.getValue();
                    if (localKey == null || localKey.length() == 0 || localValue == null) {
                        continue;
                    }
                    // In debug mode validateKey throws on a bad key; the throw lands in the outer
                    // catch and ends building, so the later options and the type, details, raw, ts
                    // and log fields are missing.
                    env.put(validateKey(entry.getKey()), entry.getValue());
                }
            }
            String tag = log.tag;
            env.put("type", TextUtils.isEmpty(tag) ? "default" : tag);
            // If details cannot be turned into a JSON object, the key is left out and the rest is
            // still built.
            try {
                env.put("details", new JSONObject(log.details));
            } catch (Exception e) {
            }
            env.put("raw", log.raw);
            // A ts of zero or less counts as unset and is replaced by the current time in
            // milliseconds.
            if (log.ts <= 0) {
                env.put("ts", System.currentTimeMillis());
            } else {
                env.put("ts", log.ts);
            }
            if (!TextUtils.isEmpty(log.log)) {
                env.put("log", log.log);
            }
            Logger.debug("FLY_DEBUG", "populate local log" + env);
        } catch (Throwable th) {
            Logger.error("FLY_DEBUG", "LogConvertor populateLocalLog", th);
        }
        return env.toString();
    }

    public static Map<String, List<Log>> batchCacheLogs(Context context, List<Log> logs) {
        Object[] object = new Object[]{context, logs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "3670ee3b52e8e49df6b0b2ac2a9672fd", 5188146770730811392L)) {
            return (Map) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "3670ee3b52e8e49df6b0b2ac2a9672fd");
        }

        // Keys of the result are the full JSON text of each batch; values are the records that
        // batch covers.
        Map<String, List<Log>> result = new HashMap<>();
        Map<String, List<Log>> cacheLogGroups = groupLogsByKey(context, logs);
        try {
            for (Map.Entry<String, List<Log>> entry : cacheLogGroups.entrySet()) {
                String key = entry.getKey();
                // key format: token@...#type@...#reportChannel@...
                String[] headers = key.split("#");
                // Each header is name@value and extractTokenPart yields the value or empty. A log
                // with no report channel was grouped under reportChannel@null, which comes back
                // empty and so falls to the default category below.
                String token = extractTokenPart(headers[0]);
                String type = extractTokenPart(headers[1]);
                String category = extractTokenPart(headers[2]);
                JSONObject logObject = new JSONObject();
                logObject.put("category", TextUtils.isEmpty(category) ? "fe_log_report" : category);
                logObject.put("category_type", "fe_perf");
                JSONObject envObject = new JSONObject();
                // Debug mode swaps the os value for a test marker.
                if (Config2.debugMode) {
                    envObject.put("os", "android_kitefly_test");
                } else {
                    envObject.put("os", "Android");
                }
                envObject.put("token", token);
                // Device id lookup order: the configured extra source, then the UUID manager, then
                // the empty string.
                String deviceId = getExtraDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UuidManager.getInstance().getUuid(context);
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "";
                }
                envObject.put("deviceId", deviceId);
                envObject.put("osVersion", Build.VERSION.RELEASE);
                envObject.put("sdkVersion", "2.1.65");
                envObject.put("deviceProvider", Build.MANUFACTURER);
                // firstNonEmpty also treats the text null as missing, so app and appVersion fall
                // back to empty.
                envObject.put("app", firstNonEmpty(DeviceInfo.getPackageName2(context), ""));
                envObject.put("appVersion", firstNonEmpty(DeviceInfo.getVersionName(context), ""));
                envObject.put("deviceType", Build.MODEL);
                envObject.put("mccmnc", DeviceInfo.getSimOperator(context));
                envObject.put("networkType", DeviceInfo.getNetworkTypeName(context));
                logObject.put("env", envObject);
                List<Log> logList = entry.getValue();
                int maxSize = logList.size();
                JSONArray logArray;
                int end;
                // report in batches of at most 10 logs
                for (int i = 0; i < maxSize; i = end) {
                    JSONArray infoArray = new JSONArray();
                    logArray = new JSONArray();
                    // Example: 23 logs give batches [0,10), [10,20) and [20,23); end then becomes
                    // the start of the next pass.
                    end = i + 10;
                    if (end > maxSize) {
                        end = maxSize;
                    }
                    for (int j = i; j < end; j++) {
                        Log hlog = logList.get(j);
                        JSONObject logItem = new JSONObject();
                        // Tags start from the log's option map; status and log are added on top.
                        JSONObject tags = new JSONObject(hlog.option);
                        // This sets a default on the caller's Log itself; the group key was
                        // already built, so it does not move the log to another group.
                        if (TextUtils.isEmpty(hlog.reportChannel)) {
                            hlog.reportChannel = "fe_log_report";
                        }
                        // Status 0 is reported as realtime, any other value as standard.
                        tags.put("status", hlog.status == 0 ? "realtime" : "standard");
                        if (!TextUtils.isEmpty(hlog.log)) {
                            tags.put("log", hlog.log);
                        }
                        if (hlog.value != null) {
                            // When set, value is sent in its double form.
                            logItem.put("value", hlog.value.doubleValue());
                        }
                        logItem.put("tags", tags);
                        logItem.put("type", type);
                        try {
                            logItem.put("details", new JSONObject(hlog.details));
                        } catch (Exception e) {
                        }
                        logItem.put("raw", hlog.raw);
                        logItem.put("ts", hlog.ts);

                        logArray.put(logItem);
                    }
                    // logObject is shared by every batch of the group and logs is replaced each
                    // pass, so the batch text has to be taken now, before the next pass overwrites
                    // it.
                    logObject.put("logs", logArray);
                    infoArray.put(logObject);
                    Logger.debug("FLY_DEBUG", "populate cache log" + infoArray);
                    // subList gives a view backed by logList, not a separate list.
                    result.put(infoArray.toString(), logList.subList(i, end));
                }
            }
        } catch (Throwable th) {
            // Any failure stops conversion; batches finished before it stay in the result.
            th.printStackTrace();
        }
        return result;
    }

    /**
     * Buckets logs by a key of the form token@T#type@tag#reportChannel@channel, keeping input
     * order within each bucket; batchCacheLogs splits that key back apart. A null context or list
     * gives an empty map.
     */
    @SuppressWarnings("ConstantConditions")
    private static Map<String, List<Log>> groupLogsByKey(Context context, List<Log> logs) {
        Object[] object = new Object[]{context, logs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "05ef50252f00a044e9e716c0de3ac66a", 5188146770730811392L)) {
            return (Map) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "05ef50252f00a044e9e716c0de3ac66a");
        }
        Map<String, List<Log>> result = new HashMap<>();
        StringBuilder builder;

        try {
            if (context == null || logs == null) {
                return new HashMap<String, List<Log>>();
            }
            for (Log tmpLog : logs) {

                // An empty tag is grouped as default.
                String tag = TextUtils.isEmpty(tmpLog.tag) ? "default" : tmpLog.tag;
                // Token choice, highest first: the log's own token, the token from DeviceInfo, the
                // one mapped from the tag in Config2.typeNames, then the empty string.
                String token = Config2.typeNames.get(tag);
                if (TextUtils.isEmpty(token)) {
                    token = "";
                }
                String fetchToken = DeviceInfo.getToken(context);
                if (!TextUtils.isEmpty(tmpLog.token)) {
                    fetchToken = tmpLog.token;
                }
                if (!TextUtils.isEmpty(fetchToken)) {
                    token = fetchToken;
                }
                builder = new StringBuilder(64);
                // A null report channel is appended as the text null, which extractTokenPart later
                // reads as empty.
                builder.append("token").append('@').append(token).append('#');
                builder.append("type").append('@').append(tag).append('#')
                        .append("reportChannel").append('@').append(tmpLog.reportChannel);
                String hkey = builder.toString();
                List<Log> hlist = result.get(hkey);
                // A new list is made on the first log with this key; putting an existing list back
                // is harmless.
                if (hlist == null) {
                    hlist = new ArrayList<>();
                }
                hlist.add(tmpLog);
                result.put(hkey, hlist);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the id from Config2.deviceIdSource, or null when none is set; callers then fall back
     * to the UUID manager.
     */
    public static String getExtraDeviceId() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c6b2f7fa4a47eec7114d6ee07d716264", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c6b2f7fa4a47eec7114d6ee07d716264");
        } else if (Config2.deviceIdSource == null) {
            return null;
        } else {
            return Config2.deviceIdSource.getDeviceId();
        }
    }

    /**
     * Builds the single-log payload: an array with one object carrying category, env and logs.
     * Unlike buildLocalLogJson, env holds the device, thread and token fields while the option map
     * goes into tags.
     */
    @SuppressWarnings("ConstantConditions")
    public static String buildNetworkLogJson(Context context, Log log) {
        Object[] object = new Object[]{context, log};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "b6eec662053d9b59203022ab1e2d589e", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "b6eec662053d9b59203022ab1e2d589e");
        }
        JSONArray logArray = new JSONArray();
        try {
            String deviceId = getExtraDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UuidManager.getInstance().getUuid(context);
            }
            JSONObject logObject = new JSONObject();
            // An empty reportChannel falls back to fe_log_report here; the Log's field itself is
            // left as is.
            logObject.put("category", TextUtils.isEmpty(log.reportChannel) ? "fe_log_report" : log.reportChannel);
            logObject.put("category_type", "fe_perf");
            JSONObject envObject = new JSONObject();
            if (Config2.debugMode) {
                envObject.put("os", "android_kitefly_test");
            } else {
                envObject.put("os", "Android");
            }
            envObject.put("osVersion", Build.VERSION.RELEASE);
            envObject.put("sdkVersion", "2.1.65");
            envObject.put("deviceProvider", Build.MANUFACTURER);
            envObject.put("app", firstNonEmpty(DeviceInfo.getPackageName2(context), ""));
            envObject.put("appVersion", firstNonEmpty(DeviceInfo.getVersionName(context), ""));
            envObject.put("deviceType", Build.MODEL);
            envObject.put("mccmnc", DeviceInfo.getSimOperator(context));
            envObject.put("processName", DeviceInfo.getProcessName(context));
            envObject.put("threadName", log.threadName);
            envObject.put("threadId", log.threadId);
            envObject.put("isMainThread", log.isMainThread ? 1 : 0);
            // envMaps entries are put before token, deviceId and networkType, so those three
            // cannot be overridden by them, while earlier keys such as osVersion can.
            if (log.envMaps != null) {
                for (Map.Entry<String, Object> entry : log.envMaps.entrySet()) {
                    String localKey = entry.getKey();
                    Object localValue = entry.getValue();
                    if (localKey == null || localKey.length() == 0 || localValue == null) {
                        continue;
                    }
                    envObject.put(validateKey(entry.getKey()), entry.getValue());
                }
            }
            // Same token order as groupLogsByKey: log token, DeviceInfo token, tag mapping, empty.
            String tag = TextUtils.isEmpty(log.tag) ? "default" : log.tag;
            String token = Config2.typeNames.get(tag);
            if (TextUtils.isEmpty(token)) {
                token = "";
            }
            String fetchToken = DeviceInfo.getToken(context);
            if (!TextUtils.isEmpty(log.token)) {
                fetchToken = log.token;
            }
            if (!TextUtils.isEmpty(fetchToken)) {
                token = fetchToken;
            }
            envObject.put("token", token);
            // An empty or null id is written as the empty string.
            envObject.put("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);
            envObject.put("networkType", DeviceInfo.getNetworkTypeName(context));
            logObject.put("env", envObject);
            JSONArray infoArray = new JSONArray();
            JSONObject infoObj = new JSONObject();
            JSONObject tags = new JSONObject();

            if (!TextUtils.isEmpty(log.log)) {
                tags.put("log", log.log);
            }

            // Without an option map nothing is added to infoArray, so the payload carries an empty
            // logs array.
            if (log.option != null) {
                // remove changes the caller's option map: the traffic figure moves out of the tags
                // into name and _value, and a report_network flag of 1 or 0 for current
                // connectivity is added to the map so the loop below copies it into tags.
                Object traffic = log.option.remove("report_traffic");
                if (traffic != null) {
                    infoObj.put("name", "report_traffic");
                    infoObj.put("_value", traffic);
                    log.option.put("report_network", DeviceInfo.isNetworkConnected(context) ? 1 : 0);
                }
                // created_at keeps the stored value as text; uploaded_at is now in whole seconds,
                // e.g. 12345678 ms becomes 12345.
                Object createdTime = log.option.remove("report_createdTime");
                if (createdTime != null) {
                    infoObj.put("created_at", String.valueOf(createdTime));
                    infoObj.put("uploaded_at", System.currentTimeMillis() / 1000 + "");
                }
                for (Map.Entry<String, Object> entry : log.option.entrySet()) {
                    String localKey = entry.getKey();
                    Object localValue = entry.getValue();
                    if (localKey == null || localKey.length() == 0 || localValue == null) {
                        continue;
                    }
                    // toJsonValue turns collections and maps into JSON arrays and objects and
                    // other non-basic objects into strings.
                    tags.put(validateKey(entry.getKey()), toJsonValue(entry.getValue()));
                }
                // status is put after the option entries, so an option named status is
                // overwritten.
                tags.put("status", log.status == 0 ? "realtime" : "standard");
                if (log.value != null) {
                    infoObj.put("value", log.value.doubleValue());
                }
                infoObj.put("tags", tags);
                infoObj.put("type", TextUtils.isEmpty(log.tag) ? "default" : log.tag);
                try {
                    infoObj.put("details", new JSONObject(log.details));
                } catch (Exception e) {
                }
                infoObj.put("raw", log.raw);
                if (log.ts <= 0) {
                    infoObj.put("ts", System.currentTimeMillis());
                } else {
                    infoObj.put("ts", log.ts);
                }
                infoArray.put(infoObj);
            }
            logObject.put("logs", infoArray);
            logArray.put(logObject);
            Logger.debug("FLY_DEBUG", "populate network log" + logArray);
        } catch (Throwable th) {
            // logObject joins logArray only at the end, so any failure while building returns the
            // text [].
            Logger.error("FLY_DEBUG", "LogConvertor populateLog", th);
        }
        return logArray.toString();
    }

    /**
     * Returns a value org.json can hold: JSON arrays and objects unchanged, a Collection as a
     * JSONArray, a Map as a JSONObject, boxed primitives and strings unchanged, anything else via
     * toString. value must not be null; callers skip null values before calling.
     */
    private static Object toJsonValue(Object value) {
        Object result = value;
        Object[] object = new Object[]{value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "9e27f9fdd69198e914ccda9be95b61de", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "9e27f9fdd69198e914ccda9be95b61de");
        }
        if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
            try {
                if (value instanceof Collection) {
                    result = new JSONArray((Collection) value);
                } else if (value instanceof Map) {
                    result = new JSONObject((Map) value);
                } else if (value instanceof Boolean
                        || value instanceof Byte
                        || value instanceof Character
                        || value instanceof Double
                        || value instanceof Float
                        || value instanceof Integer
                        || value instanceof Long
                        || value instanceof Short
                        || value instanceof String) {
                    result = value;
                } else if (value.getClass().getPackage().getName().startsWith("java.")) {
                    result = value.toString();
                } else {
                    result = value.toString();
                }
            } catch (Throwable th) {
                th.printStackTrace();
                result = value.toString();
            }
        }
        return result;
    }

    /**
     * Empty or null keys become the empty string. In debug mode any other key must be 1 to 64
     * letters, digits, underscores or hyphens, e.g. user_id passes and user.id throws
     * IllegalArgumentException; outside debug mode keys are returned unchanged.
     */
    private static String validateKey(String key) {
        Object[] object = new Object[]{key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "80cfd671c181463235809c95fd1da8eb", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "80cfd671c181463235809c95fd1da8eb");
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (Config2.debugMode && !Pattern.compile("[0-9a-zA-Z_-]{1,64}").matcher(key).matches()) {
            throw new IllegalArgumentException("wrong key");
        }
        return key;
    }

    /**
     * Returns r when s is null, empty or the literal text null, else s.
     */
    private static String firstNonEmpty(String s, String r) {
        Object[] object = new Object[]{s, r};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "92903b8f227be524e631a0b0acbbdabf", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "92903b8f227be524e631a0b0acbbdabf");
        }
        return TextUtils.isEmpty(s) || "null".equals(s) ? r : s;
    }

    /**
     * Takes the value from a name@value header. split drops trailing empty strings, so token@
     * gives one piece and returns empty; token@abc returns abc; a value holding another @ gives
     * three or more pieces and also returns empty.
     */
    private static String extractTokenPart(String part) {
        Object[] object = new Object[]{part};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "4d12ae29b644a73946667166a030dc92", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "4d12ae29b644a73946667166a030dc92");
        }
        String[] splits = part.split("@");
        if (splits.length == 1) {
            return "";
        } else if (splits.length == 2) {
            return firstNonEmpty(splits[1], "");
        } else {
            return "";
        }
    }

    /**
     * Rebuilds payloads for cached records whose group key holds nine #-separated name@value
     * headers in fixed order: token, sdk version, OS version, app version, network type, category,
     * process name, main-thread flag and a device-info JSON text. env carries the values read from
     * the key alongside reportVersion and reportNetworkType taken from the device at this call.
     * Batching and the result map work as in batchCacheLogs.
     */
    public static Map<String, List<CacheLog>> rebuildCacheLogs(Context context,
                                                               Map<String, List<CacheLog>> cacheLogGroups) {
        Object[] object = new Object[]{context, cacheLogGroups};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(object, null, changeQuickRedirect, true, "72a627323fe9a400aa1e29ef0fcd5e1e", 5188146770730811392L)) {
            return (Map) PatchProxy.accessDispatch(object, null, changeQuickRedirect, true, "72a627323fe9a400aa1e29ef0fcd5e1e");
        }
        try {
            Map<String, List<CacheLog>> result = new HashMap<>();
            for (Map.Entry<String, List<CacheLog>> entry : cacheLogGroups.entrySet()) {
                String key = entry.getKey();
                // A key with fewer than nine headers throws on indexing below, which the outer
                // catch turns into an empty result for all groups.
                String[] headers = key.split("#");
                String token = extractTokenPart(headers[0]);
                String sdkVersion = extractTokenPart(headers[1]);
                String osVersion = extractTokenPart(headers[2]);
                String appVersion = extractTokenPart(headers[3]);
                String networkType = extractTokenPart(headers[4]);
                String category = extractTokenPart(headers[5]);
                String processName = extractTokenPart(headers[6]);
                String isMainThread = extractTokenPart(headers[7]);
                String deviceInfo = extractTokenPart(headers[8]);
                JSONObject logObject = new JSONObject();
                logObject.put("category", category);
                logObject.put("category_type", "fe_perf");
                JSONObject envsObject;
                // The device-info header, when present, is parsed as a JSON object and becomes the
                // base of env; fields put below overwrite same-named keys in it.
                if (TextUtils.isEmpty(deviceInfo)) {
                    envsObject = new JSONObject();
                } else {
                    envsObject = new JSONObject(deviceInfo);
                }
                if (Config2.debugMode) {
                    envsObject.put("os", "android_kitefly_test");
                } else {
                    envsObject.put("os", "Android");
                }
                envsObject.put("osVersion", osVersion);
                envsObject.put("sdkVersion", sdkVersion);
                envsObject.put("processName", processName);
                // isMainThread stays the header's text, not the number used in
                // buildNetworkLogJson.
                envsObject.put("isMainThread", isMainThread);
                envsObject.put("appVersion", appVersion);
                envsObject.put("deviceProvider", Build.MANUFACTURER);
                envsObject.put("app", DeviceInfo.getPackageName2(context));
                envsObject.put("deviceType", Build.MODEL);
                envsObject.put("mccmnc", DeviceInfo.getSimOperator(context));
                envsObject.put("token", token);
                String deviceId = getExtraDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UuidManager.getInstance().getUuid(context);
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "";
                }
                envsObject.put("deviceId", deviceId);
                envsObject.put("reportVersion", DeviceInfo.getVersionName(context));
                envsObject.put("networkType", networkType);
                envsObject.put("reportNetworkType", DeviceInfo.getNetworkTypeName(context));
                logObject.put("env", envsObject);
                List<CacheLog> logList = entry.getValue();
                int maxSize = logList.size();
                int end = 0, start = 0;
                // report in batches of at most 10 logs
                for (int i = start; i < maxSize; i = end) {
                    JSONArray infoArray = new JSONArray();
                    JSONArray logArray = new JSONArray();
                    end = i + 10;
                    if (end > maxSize) {
                        end = maxSize;
                    }
                    for (int j = i; j < end; j++) {
                        CacheLog cacheLog1 = logList.get(j);
                        JSONObject logItem = new JSONObject();
                        JSONObject tags = new JSONObject(cacheLog1.option);
                        // report_traffic and report_createdTime are taken out of the tags and
                        // moved onto the log item, as in buildNetworkLogJson.
                        Object traffic = tags.remove("report_traffic");
                        if (traffic != null) {
                            logItem.put("name", "report_traffic");
                            logItem.put("_value", traffic);
                            tags.put("report_network", DeviceInfo.isNetworkConnected(context) ? 1 : 0);
                        }
                        Object createdTime = tags.remove("report_createdTime");
                        if (createdTime != null) {
                            logItem.put("created_at", String.valueOf(createdTime));
                            logItem.put("uploaded_at", System.currentTimeMillis() / 1000 + "");
                        }
                        tags.put("status", cacheLog1.status == 0 ? "realtime" : "standard");
                        // value is stored as text; empty or nil means no value, and anything else
                        // must parse as a number or the whole call fails and returns an empty map.
                        String valueString = cacheLog1.value;
                        if (!TextUtils.isEmpty(valueString) && !"nil".equals(valueString))
                            logItem.put("value", Double.valueOf(valueString));
                        logItem.put("tags", tags);
                        logItem.put("type", cacheLog1.tag);
                        try {
                            logItem.put("details", new JSONObject(cacheLog1.details));
                        } catch (Exception e) {
                        }
                        logItem.put("raw", cacheLog1.raw);
                        logItem.put("ts", cacheLog1.ts);

                        logArray.put(logItem);
                    }
                    logObject.put("logs", logArray);
                    infoArray.put(logObject);
                    Logger.debug("FLY_DEBUG", "populate cache log" + infoArray);
                    // The sublist is a view of the group's list, as in batchCacheLogs.
                    result.put(infoArray.toString(), entry.getValue().subList(i, end));
                }
            }
            return result;
        } catch (Throwable th) {
            // Any failure discards every batch built so far and an empty map is returned.
            Logger.error("FLY_DEBUG", "LogConvertor populateCacheLog", th);
        }
        return new HashMap<>();
    }

}
