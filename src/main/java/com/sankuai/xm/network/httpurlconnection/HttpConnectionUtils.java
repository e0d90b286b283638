/*
 * Performs one blocking HTTP exchange per call over HttpURLConnection and reports the outcome in a
 * BounceTask instead of throwing. All four public verbs go through exchange, which opens the
 * connection, sets timeouts and headers, streams an optional UTF-8 body, then reads the status,
 * headers and body. read drains the chosen stream into a UTF-8 string.
 */
package com.sankuai.xm.network.httpurlconnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * Plain HttpURLConnection exchanges (GET, POST, PUT, DELETE) of UTF-8 text.
 */
public final class HttpConnectionUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private HttpConnectionUtils() {
    }

    /** The outcome of one exchange: status (-1 when none came), body text, transport error, headers, time taken. */
    public static final class BounceTask {
        /**
         * Stays -1 when an IOException comes before getResponseCode returns, such as a connect
         * timeout or an unknown host.
         */
        public int responseCode = -1;
        public String responseBody = "";
        /**
         * Empty on success, otherwise the IOException's toString; responseCode keeps whatever was
         * set before the failure.
         */
        public String error = "";
        public Map<String, List<String>> headerFields;
        /**
         * Milliseconds from before opening until after disconnect; it is set in the finally block,
         * so it is filled on failure too.
         */
        public long time;
    }

    public static BounceTask get(String url, Map<String, String> headers, int readTimeout, int connectTimeout) {
        return exchange("GET", url, null, headers, readTimeout, connectTimeout);
    }

    public static BounceTask post(String url, String body, Map<String, String> headers, int readTimeout, int connectTimeout) {
        return exchange("POST", url, body, headers, readTimeout, connectTimeout);
    }

    public static BounceTask put(String url, String body, Map<String, String> headers, int readTimeout, int connectTimeout) {
        return exchange("PUT", url, body, headers, readTimeout, connectTimeout);
    }

    public static BounceTask delete(String url, Map<String, String> headers, int readTimeout, int connectTimeout) {
        return exchange("DELETE", url, null, headers, readTimeout, connectTimeout);
    }

    private static BounceTask exchange(String method, String url, String body, Map<String, String> headers,
            int readTimeout, int connectTimeout) {
        BounceTask result = new BounceTask();
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setUseCaches(false);
            // The caller's headers are applied after this, so a caller-supplied Accept-Charset
            // replaces it.
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A null body (GET, DELETE) sends nothing; an empty string still turns on output and
            // sends a zero-length body.
            if (body != null) {
                byte[] bytes = body.getBytes(UTF8);
                // Content-Type defaults to JSON only when the caller's headers did not set one.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", "application/json");
                }
                connection.setDoOutput(true);
                // The length is the UTF-8 byte count, not the char count: "héllo" is 5 chars but 6
                // bytes.
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            result.responseCode = connection.getResponseCode();
            result.headerFields = connection.getHeaderFields();
            // For status 400 and above getInputStream throws, so the body comes from
            // getErrorStream, which may be null when no body was sent.
            InputStream in = result.responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result.responseBody = in == null ? "" : read(in);
        } catch (IOException e) {
            result.error = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            result.time = System.currentTimeMillis() - start;
        }
        return result;
    }

    /**
     * Reads 4096-byte chunks until end of stream, all held in memory, and closes the stream even
     * when a read fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }
}
