// Stands in for the IM SDK's HTTP request (com.sankuai.xm.network.http.HttpRequest): a request over
// HttpURLConnection that knows the sizes it sent and received.
package com.sankuai.xm.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpRequest {
    private final HttpURLConnection connection;

    public HttpRequest(String url) throws IOException {
        this.connection = (HttpURLConnection) new URL(url).openConnection();
    }

    public void addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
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

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public long getContentLength() {
        return connection.getContentLengthLong();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    /** Bytes of the request's header lines ("name: value\r\n"). */
    public long getRequestHeaderSize() {
        return headerSize(connection.getRequestProperties());
    }

    /** A request of this kind sends no body. */
    public long getRequestBodySize() {
        return 0;
    }

    public long getResponseHeaderSize() {
        return headerSize(connection.getHeaderFields());
    }

    private static long headerSize(Map<String, List<String>> headers) {
        long size = 0;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            for (String value : header.getValue()) {
                size += (header.getKey() == null ? 0 : header.getKey().length() + 2) + value.length() + 2;
            }
        }
        return size;
    }

    public void disconnect() {
        connection.disconnect();
    }
}
