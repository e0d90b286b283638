// Stand-in for the Tencent navi support class com.tencent.navi.surport.net.NetManager (not served by any registry).
package com.tencent.navi.surport.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the navigation SDK's HTTP requests off the calling thread and hands each result, with the
 * caller's request code, to its callback on the main thread.
 */
public final class NetManager {

    public interface OnNetCallback {
        void onNetResult(int requestCode, NetResult result);
    }

    private static final NetManager INSTANCE = new NetManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    private NetManager() {
    }

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public void get(int requestCode, NetBuilder builder, OnNetCallback callback) {
        enqueue("GET", requestCode, builder, callback);
    }

    public void post(int requestCode, NetBuilder builder, OnNetCallback callback) {
        enqueue("POST", requestCode, builder, callback);
    }

    private void enqueue(final String method, final int requestCode, final NetBuilder builder,
                         final OnNetCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final NetResult result = execute(method, builder);
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onNetResult(requestCode, result);
                        }
                    });
                }
            }
        });
    }

    static NetResult execute(String method, NetBuilder builder) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(builder.url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (builder.contentType != null) {
                conn.setRequestProperty("Content-Type", builder.contentType);
            }
            if ("POST".equals(method) && builder.bytes != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(builder.bytes);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new NetResult(code, in == null ? "" : readAll(in), null);
        } catch (IOException | RuntimeException e) {
            return new NetResult(-1, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
