// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): sends calls through the NV network service.
package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.RequestExecutor;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NVNetworkCallFactory implements RawCall.Factory {

    private final RequestExecutor service;

    private NVNetworkCallFactory(RequestExecutor service) {
        if (service == null) {
            throw new NullPointerException("service == null");
        }
        this.service = service;
    }

    public static NVNetworkCallFactory create(RequestExecutor service) {
        return new NVNetworkCallFactory(service);
    }

    @Override
    public RawCall get(Request request) {
        return new NvCall(service, request);
    }

    static com.dianping.nvnetwork.Request toNvRequest(Request request) throws IOException {
        com.dianping.nvnetwork.Request.Builder builder = new com.dianping.nvnetwork.Request.Builder()
                .url(request.url()).method(request.method());
        for (Header header : request.headers()) {
            builder.addHeaders(header.getName(), header.getValue());
        }
        RequestBody body = request.body();
        if (body != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            body.writeTo(out);
            builder.input(new ByteArrayInputStream(out.toByteArray()));
            if (body.contentType() != null) {
                builder.addHeaders("Content-Type", body.contentType());
            }
        }
        return builder.build();
    }

    static RawResponse toRawResponse(String url, NetworkResponse response) throws IOException {
        // The answer's own status: the NV status may have been rewritten by an interceptor for
        // monitoring (CatCodeInterceptor), while callers read the HTTP status (200 is success).
        int code = response.httpStatusCode() > 0 ? response.httpStatusCode() : response.statusCode();
        if (code <= 0) {
            Object error = response.error();
            if (error instanceof IOException) {
                throw (IOException) error;
            }
            throw new IOException("no answer from " + url + (error == null ? "" : ": " + error),
                    error instanceof Throwable ? (Throwable) error : null);
        }
        List<Header> headers = new ArrayList<>();
        String contentType = null;
        if (response.headers() != null) {
            for (Map.Entry<String, String> entry : response.headers().entrySet()) {
                headers.add(new Header(entry.getKey(), entry.getValue()));
                if ("Content-Type".equalsIgnoreCase(entry.getKey())) {
                    contentType = entry.getValue();
                }
            }
        }
        byte[] result = response.result() == null ? new byte[0] : response.result();
        ResponseBody body = new ResponseBody.Builder().contentType(contentType).contentLength(result.length)
                .soure(new ByteArrayInputStream(result)).build();
        return new RawResponse.Builder().url(url).code(code).headers(headers).body(body).build();
    }

    static final class NvCall implements RawCall {
        private final RequestExecutor service;
        private final Request request;
        private volatile com.dianping.nvnetwork.Request sent;
        private boolean executed;
        private volatile boolean canceled;

        NvCall(RequestExecutor service, Request request) {
            this.service = service;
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
            sent = toNvRequest(request);
            NetworkResponse response = service.execSync(sent);
            if (canceled) {
                throw new IOException("Canceled");
            }
            return toRawResponse(request.url(), response);
        }

        @Override
        public void cancel() {
            canceled = true;
            com.dianping.nvnetwork.Request inFlight = sent;
            if (inFlight != null) {
                service.abort(inFlight);
            }
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public RawCall clone() {
            return new NvCall(service, request);
        }
    }
}
