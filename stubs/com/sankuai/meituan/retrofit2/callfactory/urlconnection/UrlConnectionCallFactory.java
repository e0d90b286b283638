// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): sends calls through java.net.HttpURLConnection.
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UrlConnectionCallFactory implements RawCall.Factory {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private final int connectTimeout;
    private final int readTimeout;

    private UrlConnectionCallFactory(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static UrlConnectionCallFactory create() {
        return new UrlConnectionCallFactory(DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    /** Timeouts in milliseconds. */
    public static UrlConnectionCallFactory create(int connectTimeout, int readTimeout) {
        return new UrlConnectionCallFactory(connectTimeout, readTimeout);
    }

    @Override
    public RawCall get(Request request) {
        return new UrlConnectionCall(request);
    }

    final class UrlConnectionCall implements RawCall {
        private final Request request;
        private volatile HttpURLConnection connection;
        private volatile boolean executed;
        private volatile boolean canceled;

        UrlConnectionCall(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse execute() throws IOException {
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException("Already executed.");
                }
                executed = true;
            }
            if (canceled) {
                throw new IOException("Canceled");
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
            connection = conn;
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod(request.method());
            for (Header header : request.headers()) {
                conn.addRequestProperty(header.getName(), header.getValue());
            }
            RequestBody body = request.body();
            if (body != null && !"GET".equals(request.method()) && !"HEAD".equals(request.method())) {
                conn.setDoOutput(true);
                if (body.contentType() != null && conn.getRequestProperty("Content-Type") == null) {
                    conn.setRequestProperty("Content-Type", body.contentType());
                }
                long length = body.contentLength();
                if (length >= 0) {
                    conn.setFixedLengthStreamingMode((int) length);
                } else {
                    conn.setChunkedStreamingMode(0);
                }
                OutputStream out = conn.getOutputStream();
                try {
                    body.writeTo(out);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    headers.add(new Header(entry.getKey(), value));
                }
            }
            InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            final InputStream source = stream != null ? stream : new ByteArrayInputStream(new byte[0]);
            final String contentType = conn.getContentType();
            final long contentLength = conn.getContentLength();
            ResponseBody responseBody = new ResponseBody() {
                @Override
                public String contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return contentLength;
                }

                @Override
                public InputStream source() {
                    return source;
                }
            };
            return new RawResponse.Builder().url(conn.getURL().toString()).code(code)
                    .reason(conn.getResponseMessage()).headers(headers).body(responseBody).build();
        }

        @Override
        public void cancel() {
            canceled = true;
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public RawCall clone() {
            return new UrlConnectionCall(request);
        }
    }
}
