/*
 * Collects tags and float series for an app, turns them into a JSON body and POSTs it in the
 * background to one of two metric endpoints. The chained setters fill the tags and values maps and
 * the extra string. The report methods set a category tag and the page and device tags, then call
 * send. send checks the required fields, builds the query string, makes the payload on the
 * caller's thread and hands the HTTP call to a shared static executor. Tags and values stay on the
 * instance, so a report also carries earlier entries that no later call has overwritten.
 */
package com.meituan.qcs.commonpush.report;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.monitor.impl.n;
import com.dianping.monitor.m;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MetricMonitor implements n {
    private static final String TAG = "MetricMonitorService";
    private static final String PROD_BASE_URL = "https://metrics.example/broker-service";
    private static final String BACKUP_BASE_URL = "https://metrics-test.example/broker-service";
    private static final String METRIC_PATH = "/metrictag";
    private static final String PROD_METRIC_URL = PROD_BASE_URL + METRIC_PATH;
    private static final String BACKUP_METRIC_URL = BACKUP_BASE_URL + METRIC_PATH;

    private static final int DEFAULT_APP_TYPE = 1;
    private static final int DEFAULT_MODE = 1;
    /**
     * Shared by all instances and only filled while empty, so the first constructor that gets a
     * non-empty value fixes it for every later report.
     */
    private static String appVersion;

    private String appId;
    private String platform;
    private String sysVersion;
    private String model;
    private String unionId;
    /**
     * The constructor seeds it with appId and platform, so every payload carries those two; other
     * entries pile up across reports and change only when the same key is written again.
     */
    private Map<String, String> tags = new HashMap<>();
    /**
     * Each report writes its series under "value", so a new report replaces the previous series
     * instead of adding to it.
     */
    private Map<String, List<Float>> values = new HashMap<>();
    private String extra;
    public boolean useBackupHost;

    /**
     * With an unbounded queue, ThreadPoolExecutor never grows past its single core thread, so
     * uploads from all instances run one at a time in submission order.
     */
    private static Executor executor = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public MetricMonitor(int appId, Context context) {
        // Passes a null unionId, so send adds no unionId parameter to the query.
        this(appId, context, null);
    }

    public void setUseBackupHost(boolean useBackupHost) {
        this.useBackupHost = useBackupHost;
    }

    /**
     * The unionId argument is stored and, when not null, added to the URL.
     */
    public MetricMonitor(int appId, Context context, String unionId) {
        this.appId = String.valueOf(appId);
        this.unionId = unionId;
        // DEFAULT_APP_TYPE is fixed, so platform is always "1" and the platform check in send
        // always passes.
        this.platform = String.valueOf(DEFAULT_APP_TYPE);
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "" + m.a(context);
        }
        this.sysVersion = m.b();
        this.model = m.a();
        this.tags.put("appId", this.appId);
        this.tags.put("platform", this.platform);
    }

    @Override
    public n a(String name, List<Float> value) {
        // Only the exact empty string is turned away; unlike the extra setter, a null name is not
        // filtered here.
        if (!"".equals(name)) {
            values.put(name, value);
        }
        return this;
    }

    @Override
    public n a(String name, String value) {
        if (!"".equals(name)) {
            tags.put(name, value);
        }
        return this;
    }

    @Override
    public n a(String name) {
        // Null and empty values are ignored, so extra keeps its last non-empty value and is never
        // cleared.
        if (!TextUtils.isEmpty(name)) {
            extra = name;
        }
        return this;
    }

    private byte[] buildPayload() {
        JSONObject data = new JSONObject();
        try {
            data.put("kvs", valuesToJson(values));
            data.put("tags", tagsToJson(tags));
            // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
            data.put("ts", System.currentTimeMillis() / 1000);
            if (!TextUtils.isEmpty(extra)) {
                data.put("extra", extra);
            }
            return data.toString().getBytes();
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject tagsToJson(Map<String, String> tags) throws JSONException {
        JSONObject jo = null;
        if (tags != null && !tags.isEmpty()) {
            jo = new JSONObject();
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                jo.put(entry.getKey(), entry.getValue());
            }
        }
        // A null or empty map yields null rather than an empty object, and putting null into a
        // JSONObject removes the key, so the payload then has no "kvs" or "tags" field.
        return jo;
    }

    private JSONObject valuesToJson(Map<String, List<Float>> values) throws JSONException {
        JSONObject jo = null;
        if (values != null && !values.isEmpty()) {
            jo = new JSONObject();
            for (Map.Entry<String, List<Float>> entry : values.entrySet()) {
                jo.put(entry.getKey(), floatsToJson(entry.getValue()));
            }
        }
        return jo;
    }

    private JSONArray floatsToJson(List<Float> values) {
        JSONArray ja = null;
        if (values != null && !values.isEmpty()) {
            ja = new JSONArray();
            // Each element is unboxed, so a null element throws NullPointerException;
            // buildPayload's catch turns that into a null payload.
            for (float v : values) {
                try {
                    // JSONArray.put(double) rejects NaN and infinities with JSONException; that
                    // value is skipped and the rest of the series stays.
                    ja.put((double) v);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ja;
    }

    private void send() {
        // If a required field is empty, the report is dropped with no error.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(platform)) {
            return;
        }
        // For appId 12 and no unionId, this yields the chosen endpoint followed by "?p=12&v=1".
        String url = useBackupHost ? BACKUP_METRIC_URL : PROD_METRIC_URL;
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?p=");
        sb.append(this.appId);
        sb.append("&v=");
        sb.append(DEFAULT_MODE);
        if (unionId != null) {
            sb.append("&unionId=");
            sb.append(unionId);
        }
        url = sb.toString();
        // The body is made now, on the caller's thread, so changes to tags or values after send
        // returns do not reach this upload.
        final byte[] payload = buildPayload();
        final String sendUrl = url;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                OutputStream os = null;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(sendUrl);
                    conn = (HttpURLConnection) com.meituan.metrics.traffic.hurl.b.a(url.openConnection());
                    conn.setReadTimeout(15 * 1000);
                    conn.setConnectTimeout(15 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    os = conn.getOutputStream();
                    os.write(payload);
                    if (useBackupHost) {
                        String str = new String(payload);
                    }
                    // getInputStream finishes the request and waits for the response; it throws
                    // for error statuses, and the empty catch below swallows that.
                    inputStream = conn.getInputStream();
                    // the status code is read, but its value is not evaluated
                    conn.getResponseCode();
                } catch (Exception ignored) {
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The connection is released only after both streams are closed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    @Override
    public void a() {
        // Sends whatever tags and series the earlier calls left, with the static app version
        // added.
        tags.put("version", appVersion);
        send();
    }

    @Override
    public void a(String page, Float... words) {
        tags.put("category", "cpu");
        // A null varargs array adds no series, so any "value" series from an earlier report is
        // sent again.
        if (words != null) {
            List<Float> values = new LinkedList<>();
            for (Float v : words) {
                values.add(v);
            }
            a("value", values);
        }
        // A null page is stored in the map, but JSONObject drops keys with null values, so the
        // page tag is then missing from the payload.
        a("page", page);
        a("sysVersion", sysVersion);
        a("model", model);
        a("appVersion", appVersion);
        send();
    }

    @Override
    public void b(String page, Float... fps) {
        // Works like the CPU report but labels the data "fps"; other tags from earlier reports,
        // such as extra entries set by the tag setter, are still sent.
        tags.put("category", "fps");
        if (fps != null) {
            List<Float> values = new LinkedList<>();
            for (Float v : fps) {
                values.add(v);
            }
            a("value", values);
        }
        a("page", page);
        a("sysVersion", sysVersion);
        a("model", model);
        a("appVersion", appVersion);
        send();
    }

    @Override
    public void c(String page, Float... mems) {
        // Works like the CPU report with category "mem"; a null array again keeps the previous
        // "value" series.
        tags.put("category", "mem");
        if (mems != null) {
            List<Float> values = new LinkedList<>();
            for (Float v : mems) {
                values.add(v);
            }
            a("value", values);
        }
        a("page", page);
        a("sysVersion", sysVersion);
        a("model", model);
        a("appVersion", appVersion);
        send();
    }
}
