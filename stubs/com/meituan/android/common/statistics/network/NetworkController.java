// Stand-in for the LX statistics SDK's network layer (com.meituan.android.common.statistics.network): plain HTTP GETs of the quick-report config server.
package com.meituan.android.common.statistics.network;

import com.google.gson.Gson;
import com.meituan.android.common.statistics.quickreport.QuickReportConfigVersion;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class NetworkController {

    private static final int TIMEOUT_MS = 10000;

    private NetworkController() {
    }

    /** The server's version answer, or null when the request or its parsing fails. */
    public static QuickReportConfigVersion getQuickReportConfigVersion(String url) {
        String body = get(url);
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body, QuickReportConfigVersion.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The config text at {@code url}, or null. */
    public static String getQuickReportConfig(String url) {
        return get(url);
    }

    private static String get(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
