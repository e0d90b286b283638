// Stands in for the IM SDK's HTTP connection (com.sankuai.xm.network.http.HttpConnection): a request over
// HttpURLConnection, its headers and body set before the response is asked for.
package com.sankuai.xm.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpConnection {
    private final HttpURLConnection connection;
    private BodyWriter body;
    private int chunkSize = -1;

    public HttpConnection(String url) throws IOException {
        this.connection = (HttpURLConnection) new URL(url).openConnection();
    }

    public URL getUrl() {
        return connection.getURL();
    }

    public void setHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    public Map<String, List<String>> getRequestHeaders() {
        return connection.getRequestProperties();
    }

    public void setMethod(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    public void setConnectTimeout(int millis) {
        connection.setConnectTimeout(millis);
    }

    public void setReadTimeout(int millis) {
        connection.setReadTimeout(millis);
    }

    public void setDoOutput(boolean doOutput) {
        connection.setDoOutput(doOutput);
    }

    /** Above 0: the body goes out in chunks of this size; else with the Content-length header set. */
    public void setChunkSize(int size) {
        this.chunkSize = size;
    }

    public void setBody(BodyWriter writer) {
        this.body = writer;
    }

    /** Sends the body (once), then reads the status. */
    public int getResponseCode() throws IOException {
        if (body != null) {
            BodyWriter writer = body;
            body = null;
            if (chunkSize > 0) {
                connection.setChunkedStreamingMode(chunkSize);
            } else {
                String length = connection.getRequestProperty("Content-length");
                if (length != null) {
                    connection.setFixedLengthStreamingMode(Long.parseLong(length));
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                writer.write(out);
            }
        }
        return connection.getResponseCode();
    }

    /** The response body; an error status's body when the request failed. */
    public InputStream getInputStream() throws IOException {
        int code = getResponseCode();
        InputStream error = code >= 400 ? connection.getErrorStream() : null;
        return error != null ? error : connection.getInputStream();
    }

    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    public void disconnect() {
        connection.disconnect();
    }
}
