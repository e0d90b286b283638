package com.dianping.monitor.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A metric recorder of one app id: tags and metric values collect until {@link #a()}, which sends
 * them as one JSON report (in the background) to the URL a run names with the system property
 * {@link #REPORT_URL_PROPERTY}, and starts over.
 */
public class MetricMonitorService implements n {

    public static final String REPORT_URL_PROPERTY = "com.dianping.monitor.metricUrl";
    private static final String TAG = "MetricMonitor";
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    private final int appId;
    private final Context context;
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final Map<String, List<Float>> values = new LinkedHashMap<>();
    private final Map<String, String> kinds = new LinkedHashMap<>();
    private String tag;

    public MetricMonitorService(int appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    public synchronized n a(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public synchronized n a(String key, String value) {
        if (key != null && !key.isEmpty()) {
            tags.put(key, value == null ? "" : value);
        }
        return this;
    }

    @Override
    public synchronized n a(String name, List<Float> list) {
        if (name != null && !name.isEmpty() && list != null) {
            values.put(name, new ArrayList<>(list));
            kinds.put(name, "values");
        }
        return this;
    }

    @Override
    public void a(String name, Float... list) {
        record(name, "values", list);
    }

    @Override
    public void b(String name, Float... list) {
        record(name, "max", list);
    }

    @Override
    public void c(String name, Float... list) {
        record(name, "sum", list);
    }

    private synchronized void record(String name, String kind, Float... list) {
        if (name != null && !name.isEmpty() && list != null) {
            values.put(name, new ArrayList<>(Arrays.asList(list)));
            kinds.put(name, kind);
        }
    }

    /** Sends what was recorded and clears it; nothing is sent when no value was recorded. */
    @Override
    public void a() {
        final JSONObject report;
        synchronized (this) {
            if (values.isEmpty()) {
                return;
            }
            report = build();
            values.clear();
            kinds.clear();
        }
        final String url = System.getProperty(REPORT_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                post(url, report);
            }
        });
    }

    private JSONObject build() {
        JSONObject report = new JSONObject();
        try {
            report.put("appId", appId);
            report.put("model", Build.MODEL);
            report.put("os", Build.VERSION.RELEASE);
            if (tag != null) {
                report.put("tag", tag);
            }
            report.put("tags", new JSONObject(tags));
            JSONArray metrics = new JSONArray();
            for (Map.Entry<String, List<Float>> entry : values.entrySet()) {
                JSONObject metric = new JSONObject();
                metric.put("name", entry.getKey());
                metric.put("kind", kinds.get(entry.getKey()));
                JSONArray list = new JSONArray();
                for (Float value : entry.getValue()) {
                    list.put(value == null ? JSONObject.NULL : (Object) value.doubleValue());
                }
                metric.put("values", list);
                metrics.put(metric);
            }
            report.put("metrics", metrics);
        } catch (JSONException e) {
            Log.w(TAG, "report incomplete", e);
        }
        return report;
    }

    private static void post(String url, JSONObject report) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(report.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            connection.getResponseCode();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "report failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
