/*
 * Builds JSON monitoring reports about configuration fetches and uploads them. Callers turn one
 * fetch's times, etags and status into request, response and apply log entries, plus an optional
 * entry built from a caller's map, through buildReportLogs or buildFullReportPayload. Those
 * entries are wrapped with device and app details from buildEnvInfo into a one-element JSON array
 * string, which uploadLog posts with up to three attempts. Payloads can also be queued in a shared
 * static list while the ready flag is false and sent later in one pass by flushPendingLogs. Every
 * method first offers its call to the Robust PatchProxy redirect and returns that result whenever
 * it is supported.
 */
package com.meituan.android.common.horn;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HornReporter {
    /**
     * When PatchProxy.isSupport accepts this redirect for a method, that method returns whatever
     * accessDispatch yields and its own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Payload strings waiting to be sent; every read and write locks on this list itself, so
     * addPendingLog and flushPendingLogs never touch it at the same time.
     */
    private static List<String> pendingLogs = new ArrayList<>();
    /**
     * Only gates queueing in addPendingLog; it is volatile so a value written on one thread is
     * seen by threads that call addPendingLog.
     */
    public static volatile boolean ready;

    private  static long elapsedMillis(long start,long end){
        if(PatchProxy.isSupport(new Object[]{Long.valueOf(start), Long.valueOf(end)}, null, patchRedirect, true, "055177b3a1f08b5b4d1adfe9f8d5c72d", 5188146770730811392L)){
            return ((Long) PatchProxy.accessDispatch(new Object[]{Long.valueOf(start), Long.valueOf(end)}, null, patchRedirect, true, "055177b3a1f08b5b4d1adfe9f8d5c72d")).longValue();
        }
        // Plain subtraction with no clamping, so callers that pass an offset start can get any
        // sign; for example start -500 and end 1200 give 1700.
        return end-start;
    }
    private static long parseTimeMillis(String time) {
        if(PatchProxy.isSupport(new Object[]{time}, null, patchRedirect, true, "a47ae9182d64abb12ce3e2599fc1713b", 5188146770730811392L)){
            return ((Long) PatchProxy.accessDispatch(new Object[]{time}, null, patchRedirect, true, "a47ae9182d64abb12ce3e2599fc1713b")).longValue();
        }
        // -1 is returned when the text is null or does not match the UTC pattern, and that -1 then
        // flows into every log's value as defaultModified.
        long res = -1;
        try {
            SimpleDateFormat inputFormat = createUtcFormat();
            res = inputFormat.parse(time).getTime();
        } catch(Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reformats a UTC stamp for display in Shanghai time, adding eight hours, so 03:04:05 UTC
     * comes out as 11:04:05 with zone +0800 and an English weekday name first.
     */
    private static String formatToShanghai(String inputTime) {
        if(PatchProxy.isSupport(new Object[]{inputTime}, null, patchRedirect, true, "3b76241d366525974536c7e2dc0067dd", 5188146770730811392L)){
            return (String) PatchProxy.accessDispatch(new Object[]{inputTime}, null, patchRedirect, true, "3b76241d366525974536c7e2dc0067dd");
        }
        try {
            SimpleDateFormat inputFormat = createUtcFormat();
            Date parsed = inputFormat.parse(inputTime);
             SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE MM dd yyyy HH:mm:ss Z", Locale.ENGLISH);
            outputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            inputTime = outputFormat.format(parsed);
        } catch(Throwable e) {
            e.printStackTrace();
        }
        // On any parse failure the input string is returned unchanged, so the time tag may carry
        // either format.
        return inputTime;
    }

    @NonNull
    private static SimpleDateFormat createUtcFormat() {
        if(PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "715606197b2d988279b8a32a9f0c32ad", 5188146770730811392L)){
            return (SimpleDateFormat) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "715606197b2d988279b8a32a9f0c32ad");
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return inputFormat;
    }

    /**
     * True when the cached last-modified millis for the config's cache key is at or before the
     * given UTC time; for example stored 1000 against a parsed 2000 gives true.
     */
    private static boolean isConfigNewer(HornConfig config, String time) {
        if(PatchProxy.isSupport(new Object[]{config, time}, null, patchRedirect, true, "d1cee231b3cae78d1921232ef0f6e5dc", 5188146770730811392L)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{config, time}, null, patchRedirect, true, "d1cee231b3cae78d1921232ef0f6e5dc")).booleanValue();
        }
        boolean res = false;
        try {
            SimpleDateFormat inputFormat = createUtcFormat();
            Date defaultTime = inputFormat.parse(time);
            // If the stored value can't be turned into a long, or any lookup throws, the catch
            // below leaves the result false.
            long defaultModified = Long.valueOf(config.getLastModified(config.getCacheKey()));
            res = defaultModified <= defaultTime.getTime();
        } catch(Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the three entries in the order request, response, apply, all sharing the same time,
     * url, isOnline and defaultModified values derived once from the config.
     */
    public static List<JSONObject> buildReportLogs(HornConfig config, String from, String source, String responseEtag, long responseTime, long requestTime, long responseEndTime, long applyTime, String etag, int statusCode, boolean applyResult) {
        if(PatchProxy.isSupport(new Object[]{config, from, source, responseEtag, Long.valueOf(responseTime), Long.valueOf(requestTime), Long.valueOf(responseEndTime), Long.valueOf(applyTime), etag, Integer.valueOf(statusCode), applyResult ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "aeadaf502cda6193a387adfaa12be03d", 5188146770730811392L)){
            return (List<JSONObject>) PatchProxy.accessDispatch(new Object[]{config, from, source, responseEtag, Long.valueOf(responseTime), Long.valueOf(requestTime), Long.valueOf(responseEndTime), Long.valueOf(applyTime), etag, Integer.valueOf(statusCode), applyResult ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "aeadaf502cda6193a387adfaa12be03d");
        }
        List<JSONObject> res = new ArrayList<>();
        // Only JSONException is caught, so the list may hold fewer than three entries; anything
        // else, such as a null config, propagates to the caller.
        try {
            final String time = config.getTime(from);
            String etagURL = config.getUrl(from);
            final long defaultModified = parseTimeMillis(time);
            final boolean isOnline = isConfigNewer(config, time);
            String cnTime = formatToShanghai(time);
            JSONObject requestJSON = buildRequestMonitorLog(from, responseTime, responseEtag, requestTime, responseEndTime, source, cnTime, etagURL,
                    isOnline, defaultModified);
            res.add(requestJSON);
            JSONObject responseJSON = buildResponseMonitorLog(String.valueOf(statusCode), from, etag, requestTime, responseEndTime, source, cnTime, etagURL,
                    isOnline, defaultModified);
            res.add(responseJSON);
            JSONObject applyJSON = buildApplyMonitorLog(from, etag, requestTime, applyTime, responseEndTime, applyResult, source, cnTime, etagURL,
                    isOnline, defaultModified);
            res.add(applyJSON);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Wraps already-built entries in the standard envelope of category, category_type, env and
     * logs, inside a one-element array.
     */
    public static String buildReportPayload(Context context, List<JSONObject> logs) {
        if(PatchProxy.isSupport(new Object[]{context, logs}, null, patchRedirect, true, "e2299c9f6987e93b10ca8e8585653ef0", 5188146770730811392L)){
            return (String) PatchProxy.accessDispatch(new Object[]{context, logs}, null, patchRedirect, true, "e2299c9f6987e93b10ca8e8585653ef0");
        }
        JSONArray monitorArray = new JSONArray();
        try {
            JSONObject monitorLog = new JSONObject();
            monitorLog.put("category", "fe_config_report");
            monitorLog.put("category_type", "fe_perf");

            JSONObject envInfo = buildEnvInfo(context);
            monitorLog.put("env", envInfo);

            JSONArray logsJson = new JSONArray();
            // Entries are added in list order; an empty list yields an empty logs array rather
            // than an error.
            for(JSONObject log : logs) {
                logsJson.put(log);
            }
            monitorLog.put("logs", logsJson);

            monitorArray.put(monitorLog);
            HornLog.debug("HORN_DEBUG", "populate network log" + monitorArray);

            return monitorArray.toString();
        } catch(Throwable e) {
            e.printStackTrace();
            // An empty string signals failure, and uploadLog rejects it without touching the
            // network.
            return "";
        }
    }

    /**
     * Same envelope as buildReportPayload, but the entries are built here, with the map entry
     * first when a map is given.
     */
    public static String buildFullReportPayload(Context context, HornConfig config, Map<String, Object> mapMonitor,
                                                String from, String source, String responseEtag, String etag, long responseTime,
                                                long requestTime, long responseEndTime, long applyTime,
                                                int statusCode, boolean applyResult) {
        if(PatchProxy.isSupport(new Object[]{context, config, mapMonitor, from, source, responseEtag, etag, Long.valueOf(responseTime), Long.valueOf(requestTime), Long.valueOf(responseEndTime), Long.valueOf(applyTime), Integer.valueOf(statusCode), applyResult ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "53ca8ed0b6878f71f51facb2afc05ad5", 5188146770730811392L)){
            return (String) PatchProxy.accessDispatch(new Object[]{context, config, mapMonitor, from, source, responseEtag, etag, Long.valueOf(responseTime), Long.valueOf(requestTime), Long.valueOf(responseEndTime), Long.valueOf(applyTime), Integer.valueOf(statusCode), applyResult ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "53ca8ed0b6878f71f51facb2afc05ad5");
        }
        JSONArray monitorArray = new JSONArray();
        try {
            JSONObject monitorLog = new JSONObject();
            monitorLog.put("category", "fe_config_report");
            monitorLog.put("category_type", "fe_perf");

            JSONObject envInfo = buildEnvInfo(context);
            monitorLog.put("env", envInfo);

            JSONArray logsJson = new JSONArray();
            // Parse time
            final String time = config.getTime(from);
            String etagURL = config.getUrl(from);
            final boolean isOnline = isConfigNewer(config, time);
            final long defaultModified = parseTimeMillis(time);
            final String cnTime = formatToShanghai(time);
            // A null map just omits that entry; a non-null map is changed in place by
            // buildMapMonitorLog.
            if (mapMonitor != null) {
                // requestTime and responseEndTime land in that method's parameters named
                // responseTime and requestTime, in that order.
                JSONObject mapLog = buildMapMonitorLog(mapMonitor, requestTime, responseEndTime, cnTime, etagURL,
                        isOnline, defaultModified);
                logsJson.put(mapLog);
            }
            JSONObject requestJSON = buildRequestMonitorLog(from, responseTime, responseEtag, requestTime, responseEndTime, source, cnTime, etagURL,
                    isOnline, defaultModified);
            logsJson.put(requestJSON);

            JSONObject responseJSON = buildResponseMonitorLog(String.valueOf(statusCode), from, etag, requestTime, responseEndTime, source, cnTime, etagURL,
                    isOnline, defaultModified);
            logsJson.put(responseJSON);

            JSONObject applyJSON = buildApplyMonitorLog(from, etag, requestTime, applyTime, responseEndTime, applyResult, source, cnTime, etagURL,
                    isOnline, defaultModified);
            logsJson.put(applyJSON);

            monitorLog.put("logs", logsJson);

            monitorArray.put(monitorLog);

            HornLog.debug("HORN_DEBUG", "populate network log" + monitorArray);

            return monitorArray.toString();
        } catch(Throwable e) {
            e.printStackTrace();
            // Any failure in building, including one from the map entry, drops the whole payload
            // and returns an empty string.
            return "";
        }
    }

    @NonNull
    private static JSONObject buildApplyMonitorLog(String from, String etag, long responseTime, long applyTime, long responseEndTime, boolean applyResult, String source, String cnTime, String etagURL, boolean isOnline, long defaultModified) throws JSONException {
        if(PatchProxy.isSupport(new Object[]{from, etag, Long.valueOf(responseTime), Long.valueOf(applyTime), Long.valueOf(responseEndTime), applyResult ? (byte) 1 : (byte) 0, source, cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "e1aa61279b256769891d890eafbc507b", 5188146770730811392L)){
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{from, etag, Long.valueOf(responseTime), Long.valueOf(applyTime), Long.valueOf(responseEndTime), applyResult ? (byte) 1 : (byte) 0, source, cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "e1aa61279b256769891d890eafbc507b");
        }
        JSONObject monitor;
        JSONObject applyLog = new JSONObject();
        applyLog.put("source", source);
        applyLog.put("etag", etag);
        applyLog.put("time", cnTime);
        applyLog.put("url", etagURL);
        applyLog.put("isOnline", isOnline);
        applyLog.put("key", "config_apply");
        // The outcome is sent as the string "1" or "0", not as a boolean.
        applyLog.put("value", applyResult ? "1" : "0");
        applyLog.put("from", from);
        monitor = new JSONObject();
        monitor.put("tags", applyLog);
        monitor.put("type", "config_monitor");
        // This works out to applyTime minus requestTime plus responseEndTime; for requestTime
        // 1000, responseEndTime 1500 and applyTime 1300 it gives 1800.
        long diff2 = elapsedMillis(responseTime - responseEndTime, applyTime);
        // ts is whole seconds by integer division, so 1800 becomes "1"; both ts and value are sent
        // as strings.
        monitor.put("ts", diff2 / 1000 + "");
        // value subtracts the parsed config time, which is -1 on a parse failure and so adds one
        // to diff2.
        monitor.put("value", (diff2 - defaultModified) + "");
        return monitor;
    }

    @NonNull
    private static JSONObject buildResponseMonitorLog(String value, String from, String etag, long requestTime, long responseEndTime, String source, String cnTime, String etagURL, boolean isOnline, long defaultModified) throws JSONException {
        if(PatchProxy.isSupport(new Object[]{value, from, etag, Long.valueOf(requestTime), Long.valueOf(responseEndTime), source, cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "6a0c9b6c80b0541e4b40c8c86868c363", 5188146770730811392L)){
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{value, from, etag, Long.valueOf(requestTime), Long.valueOf(responseEndTime), source, cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "6a0c9b6c80b0541e4b40c8c86868c363");
        }
        JSONObject monitor;
        JSONObject responseLog = new JSONObject();
        responseLog.put("source", source);
        responseLog.put("etag", etag);
        responseLog.put("time", cnTime);
        responseLog.put("url", etagURL);
        responseLog.put("isOnline", isOnline);
        responseLog.put("key", "config_response");
        // Carries the HTTP status code as text, as passed in by both callers.
        responseLog.put("value", value);
        responseLog.put("from", from);
        monitor = new JSONObject();
        monitor.put("tags", responseLog);
        monitor.put("type", "config_monitor");
        // requestTime cancels out, leaving diff equal to responseEndTime itself; for
        // responseEndTime 1500 it is 1500 and ts is "1".
        long diff = elapsedMillis(requestTime - responseEndTime, requestTime);
        monitor.put("ts", diff / 1000 + "");
        monitor.put("value", (diff - defaultModified) + "");
        return monitor;
    }

    @NonNull
    private static JSONObject buildRequestMonitorLog(String from, long responseTime, String responseEtag, long requestTime, long responseEndTime, String source, String cnTime, String etagURL, boolean isOnline, long defaultModified) throws JSONException {
        if(PatchProxy.isSupport(new Object[]{from, Long.valueOf(responseTime), responseEtag, Long.valueOf(requestTime), Long.valueOf(responseEndTime), source, cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "ddbd7bf785e1b9b0e86deaffb423cf1a", 5188146770730811392L)){
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{from, Long.valueOf(responseTime), responseEtag, Long.valueOf(requestTime), Long.valueOf(responseEndTime), source, cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "ddbd7bf785e1b9b0e86deaffb423cf1a");
        }
        JSONObject monitor;
        JSONObject requestLog = new JSONObject();
        requestLog.put("source", source);
        // Unlike the response and apply entries, this one is tagged with the etag from the
        // response, not the local etag.
        requestLog.put("etag", responseEtag);
        requestLog.put("time", cnTime);
        requestLog.put("url", etagURL);
        requestLog.put("isOnline", isOnline);
        requestLog.put("key", "config_request");
        // The request entry always reports "1", whatever the outcome.
        requestLog.put("value", "1");
        requestLog.put("from", from);
        monitor = new JSONObject();
        monitor.put("tags", requestLog);
        monitor.put("type", "config_monitor");
        // This works out to responseTime minus requestTime plus responseEndTime; requestTime 1000,
        // responseEndTime 1500 and responseTime 1200 give 1700.
        long diff1 = elapsedMillis(requestTime - responseEndTime, responseTime);
        monitor.put("ts", diff1 / 1000 + "");
        monitor.put("value", (diff1 - defaultModified) + "");
        return monitor;
    }

    @NonNull
    private static JSONObject buildMapMonitorLog(final Map<String, Object> tags, long responseTime, long requestTime, String cnTime, String etagURL, boolean isOnline, long defaultModified) throws JSONException {
        if(PatchProxy.isSupport(new Object[]{tags, Long.valueOf(responseTime), Long.valueOf(requestTime), cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "43958ca2f093318713f5ed5114563b50", 5188146770730811392L)){
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{tags, Long.valueOf(responseTime), Long.valueOf(requestTime), cnTime, etagURL, isOnline ? (byte) 1 : (byte) 0, Long.valueOf(defaultModified)}, null, patchRedirect, true, "43958ca2f093318713f5ed5114563b50");
        }
        JSONObject monitor;
        // These puts and the remove below change the caller's map, so running this twice on the
        // same map finds no ts the second time.
        tags.put("time", cnTime);
        tags.put("url", etagURL);
        tags.put("isOnline", isOnline);
        // The map must hold a Long under "ts"; a missing one unboxes as null at elapsedMillis and
        // throws, and another type fails the cast.
        Long ts = (Long) tags.remove("ts");
        JSONObject mapJson = new JSONObject();
        for(Map.Entry<String, Object> entry : tags.entrySet()) {
            // Entries with a null or empty key or a null value are skipped, so those never reach
            // the JSON.
            if(entry.getKey() != null && entry.getKey().length() != 0) {
                if(entry.getValue() != null) {
                    mapJson.put(entry.getKey(), entry.getValue());
                }
            }
            // Written on every pass, but the three keys put above mean the map is never empty, so
            // status is always present.
            mapJson.put("status", "standard");
        }
        monitor = new JSONObject();
        monitor.put("tags", mapJson);
        monitor.put("type", "config_monitor");
        // Works out to ts minus the caller's requestTime plus responseEndTime; ts 1300 with 1000
        // and 1500 gives 1800.
        long diff3 = elapsedMillis(responseTime - requestTime, ts);
        monitor.put("ts", diff3 / 1000 + "");
        monitor.put("value", (diff3 - defaultModified) + "");
        return monitor;
    }

    /**
     * Once ready is true, payloads passed here are neither queued nor sent, and any error is
     * swallowed.
     */
    public static void addPendingLog(String payload) {
        if(PatchProxy.isSupport(new Object[]{payload}, null, patchRedirect, true, "632ee06257f8da9e2cd1f7e89533ea91", 5188146770730811392L)){
            PatchProxy.accessDispatch(new Object[]{payload}, null, patchRedirect, true, "632ee06257f8da9e2cd1f7e89533ea91");
            return;
        }
        try {
            if(!HornReporter.ready) {
                synchronized(HornReporter.pendingLogs) {
                    HornReporter.pendingLogs.add(payload);
                }
            }
        } catch(Throwable e) {
        }
    }

    /**
     * Sends each queued payload in order and removes only those that upload, so failed ones stay
     * queued for a later call.
     */
    public static boolean flushPendingLogs() {
        if(PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a623f40039bda50c7bc22fb7663b0c07", 5188146770730811392L)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a623f40039bda50c7bc22fb7663b0c07")).booleanValue();
        }
        try {
            // The lock is held across every network call, so addPendingLog blocks until the whole
            // pass ends.
            synchronized(HornReporter.pendingLogs) {
                Iterator<String> iterator = HornReporter.pendingLogs.iterator();
                while(iterator.hasNext()) {
                    String payload = iterator.next();
                     if(HornReporter.uploadLog(payload)) {
                        iterator.remove();
                    }
                }
            }
            // True means the pass finished without throwing, even when some payloads failed and
            // remain queued.
            return true;
        } catch(Throwable e) {
            return false;
        }
    }

    public static boolean uploadLog(String payload) {
        if(PatchProxy.isSupport(new Object[]{payload}, null, patchRedirect, true, "5761914b256ae44dd049a51a758e55c8", 5188146770730811392L)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{payload}, null, patchRedirect, true, "5761914b256ae44dd049a51a758e55c8")).booleanValue();
        }
        // Empty payloads, such as the "" returned by the builders on failure, are rejected before
        // encoding.
        if(TextUtils.isEmpty(payload)) {
            return false;
        }
        byte[] payloadBytes = HornNetwork.encodeLog(payload);
        if(payloadBytes==null) return  false;

        RequestBody body = RequestBodyBuilder.build(payloadBytes, "application/octet-stream");
        Call<HornResponse.StatusBody> call = HornNetwork.getService().postLogData(body);
        if(call==null) return  false;

        // Counts down the attempts left; only HTTP errors spend it, and its current value is
        // passed to each failure callback.
        int timeout = 3;
        int httpCode = -1;
        int statusCode = -1;
        while (true) {
            boolean hasBody = false;
            try {
                // Each pass executes a fresh clone, since a call runs only once; the first call
                // object itself is never executed.
                call = call.clone();
                Response<HornResponse.StatusBody> response = call.execute();
                if (response == null) {
                    break;
                }
                httpCode = response.code();
                HornLog.debug("HORN_DEBUG", "loguploader url:" + response.url());
                HornLog.debug("HORN_DEBUG", "loguploader httpCode:" + httpCode);
                HornLog.debug("HORN_DEBUG", "loguploader message:" + response.message());

                if (httpCode==200  && response.body()!=null){
                    hasBody = true;
                    statusCode = response.body().status;
                    HornLog.debug("HORN_DEBUG", "loguploader statusCode:" + statusCode);
                }
            } catch(Throwable e) {
                // A call that throws gets no retry; on a first attempt both codes are still -1, so
                // the failure is reported with the full count.
                if(httpCode!=200 || statusCode!=200){
                    HornNetwork.onLogUploadFailed(timeout);
                }
                return false;
            }

            // only HTTP errors are retried
            if (httpCode != 200) {
                // Post-decrement passes 3, 2, then 1; after the third HTTP error timeout reaches 0
                // and the loop gives up.
                HornNetwork.onLogUploadFailed(timeout--);
                if (timeout > 0) {
                    continue;
                }
                return false;
            }
            // An HTTP 200 with a null body counts as failure without retrying.
            if (!hasBody) {
                HornNetwork.onLogUploadFailed(timeout);
                return false;
            }
            if (statusCode != 200) {
                HornNetwork.onLogUploadFailed(timeout);
            }
            // Only HTTP 200 together with a body status of 200 is success; a body status other
            // than 200 is reported above and returns false.
            return httpCode==200  && statusCode==200;
        }
        // Reached only when execute returns a null response, which ends the loop.
        HornNetwork.onLogUploadFailed(timeout);
        return false;
    }

    public static boolean sendAlertLog(Context context, String from) {
        if(PatchProxy.isSupport(new Object[]{context, from}, null, patchRedirect, true, "79ca4c747b3de2a3518a911829578385", 5188146770730811392L)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, from}, null, patchRedirect, true, "79ca4c747b3de2a3518a911829578385")).booleanValue();
        }
         // Built and sent at once without the pending queue, so it is sent even when ready is
         // true.
         return HornReporter.uploadLog(HornReporter.buildAlertPayload(context, from));
    }

    private static String buildAlertPayload(Context context, String from) {
        if(PatchProxy.isSupport(new Object[]{context, from}, null, patchRedirect, true, "0d2a4d906c4cf38be080c4f16f23a203", 5188146770730811392L)){
            return (String) PatchProxy.accessDispatch(new Object[]{context, from}, null, patchRedirect, true, "0d2a4d906c4cf38be080c4f16f23a203");
        }
        // Same envelope as the monitor reports, but holds one config_alert entry tagged only with
        // source, stamped with the current epoch seconds, and with no value field.
        JSONArray configAlertArray = new JSONArray();
        try {
            JSONObject configAlertLog = new JSONObject();
            configAlertLog.put("category", "fe_config_report");
            configAlertLog.put("category_type", "fe_perf");
            JSONObject envInfo = buildEnvInfo(context);
            configAlertLog.put("env", envInfo);
            JSONArray logsJson = new JSONArray();
            JSONObject tags = new JSONObject();
            tags.put("source", from);
            JSONObject alertJson = new JSONObject();
            alertJson.put("tags", tags);
            alertJson.put("type", "config_alert");
            alertJson.put("ts", System.currentTimeMillis() / 1000 + "");
            logsJson.put(alertJson);
            configAlertLog.put("logs", logsJson);
            configAlertArray.put(configAlertLog);
            HornLog.debug("HORN_DEBUG", "populate alert log" + configAlertArray);
            return configAlertArray.toString();
        } catch(Throwable e) {
            e.printStackTrace();
        }
        // On failure the empty string makes sendAlertLog return false without a request.
        return "";
    }

    @NonNull
    private static JSONObject buildEnvInfo(Context context) throws JSONException {
        if(PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "48ea9b5c15d5c3a5f3b5a002b0f34747", 5188146770730811392L)){
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "48ea9b5c15d5c3a5f3b5a002b0f34747");
        }
        JSONObject envInfo = new JSONObject();
        envInfo.put("os", "Android");
        envInfo.put("osVersion", Build.VERSION.RELEASE);
        // The SDK version is a fixed literal here, so it changes only when this line does.
        envInfo.put("sdkVersion", "0.2.22");
        envInfo.put("deviceProvider", Build.MANUFACTURER);
        envInfo.put("app", HornNetwork.getAppName(context));
        envInfo.put("appVersion", HornNetwork.getAppVersion(context));
        envInfo.put("deviceType", Build.MODEL);
        envInfo.put("mccmnc", HornNetwork.getMccMnc(context));
        // The token falls back to the literal placeholder given here, and the device id to an
        // empty string, through HornNetwork.orDefault.
        String token = HornNetwork.orDefault(HornNetwork.getToken(context), "YOUR_DEFAULT_TOKEN");
        envInfo.put("token", token);
        envInfo.put("deviceId", HornNetwork.orDefault(UuidManager.getInstance().getUuid(context), ""));
        return envInfo;
    }
}
