package com.dianping.monitor.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The CAT monitor client of one app id. Each pv call makes one tab-separated record (time, command,
 * network, tunnel, code, request bytes, response bytes, response time, ip, extra); records are
 * batched on the monitor looper and posted to the report URL, which a run names with the system
 * property {@link #REPORT_URL_PROPERTY}. Without one, the newest records are kept up to the
 * batch limit.
 */
public abstract class BaseMonitorService {

    public static final String REPORT_URL_PROPERTY = "com.dianping.monitor.reportUrl";
    static final int MAX_BATCH = 50;
    static final long FLUSH_DELAY_MS = 15 * 1000;
    private static final String TAG = "MonitorService";

    protected final Context context;
    protected final int appId;
    /** The report URL given at construction; null falls back to {@link #REPORT_URL_PROPERTY}. */
    private final String reportUrl;
    private final List<String> pending = new ArrayList<>();
    private final Handler handler;
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    public BaseMonitorService(Context context, int appId) {
        this(context, appId, null);
    }

    public BaseMonitorService(Context context, int appId, String reportUrl) {
        this.reportUrl = reportUrl;
        this.context = context == null ? null : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.appId = appId;
        MonitorLooper.start();
        this.handler = new Handler(MonitorLooper.getLooper());
    }

    /** The device's union id sent with every batch. */
    public abstract String getUnionid();

    public void pv(long time, String command, int network, int tunnel, int code, int requestBytes,
                   int responseBytes, int responseTime) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, null, null, 100);
    }

    public void pv(long time, String command, int network, int tunnel, int code, int requestBytes,
                   int responseBytes, int responseTime, String ip) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, null, 100);
    }

    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes,
                    int responseBytes, int responseTime, String ip) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, null, 100);
    }

    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes,
                    int responseBytes, int responseTime, String ip, String extra) {
        pv4(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, extra, 100);
    }

    /** Records one request; {@code sampleRate} (0-100) is the share of calls that are kept. */
    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes,
                    int responseBytes, int responseTime, String ip, String extra, int sampleRate) {
        if (command == null || sampleRate <= 0 || (sampleRate < 100 && Math.random() * 100 >= sampleRate)) {
            return;
        }
        String line = time + "\t" + encode(command) + "\t" + network + "\t" + tunnel + "\t" + code + "\t"
                + requestBytes + "\t" + responseBytes + "\t" + responseTime + "\t" + (ip == null ? "" : ip)
                + "\t" + (extra == null ? "" : encode(extra));
        add(line);
    }

    /** Records the addresses a host name resolved to. */
    public void uploadDNS(String host, List<String> ips) {
        if (host == null) {
            return;
        }
        StringBuilder joined = new StringBuilder();
        if (ips != null) {
            for (String ip : ips) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(ip);
            }
        }
        add(System.currentTimeMillis() + "\tdns\t" + encode(host) + "\t" + joined);
    }

    private void add(String line) {
        if (MonitorDebug.debug) {
            Log.d(TAG, line);
        }
        boolean full;
        synchronized (pending) {
            pending.add(line);
            if (pending.size() > MAX_BATCH) {
                pending.remove(0);
            }
            full = pending.size() >= MAX_BATCH;
        }
        handler.removeCallbacks(flushTask);
        if (full) {
            handler.post(flushTask);
        } else {
            handler.postDelayed(flushTask, FLUSH_DELAY_MS);
        }
    }

    /** Posts the pending records; they stay pending when there is no report URL or the post fails. */
    public void flush() {
        String url = reportUrl != null ? reportUrl : System.getProperty(REPORT_URL_PROPERTY);
        List<String> batch;
        synchronized (pending) {
            if (pending.isEmpty() || url == null || url.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
        }
        StringBuilder body = new StringBuilder();
        body.append("v=4&p=").append(appId).append("&unionId=").append(encode(getUnionid()))
                .append("&model=").append(encode(Build.MODEL)).append("&c=\n");
        for (String line : batch) {
            body.append(line).append('\n');
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                synchronized (pending) {
                    pending.removeAll(batch);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "report failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }
}
