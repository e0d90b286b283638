// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): sends calls through an OkHttp 2 client.
package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;

public final class OkHttpCallFactory implements RawCall.Factory {

    private final OkHttpClient client;

    private OkHttpCallFactory(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        return new OkHttpCallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        return new OkCall(client, request);
    }

    private static boolean permitsRequestBody(String method) {
        return !("GET".equals(method) || "HEAD".equals(method));
    }

    private static boolean requiresRequestBody(String method) {
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
    }

    static com.squareup.okhttp.Request toOkRequest(Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        com.squareup.okhttp.RequestBody body = null;
        final RequestBody source = request.body();
        if (source != null && permitsRequestBody(request.method())) {
            final MediaType type = source.contentType() == null ? null : MediaType.parse(source.contentType());
            body = new com.squareup.okhttp.RequestBody() {
                @Override
                public MediaType contentType() {
                    return type;
                }

                @Override
                public long contentLength() throws IOException {
                    return source.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    source.writeTo(sink.outputStream());
                }
            };
        } else if (requiresRequestBody(request.method())) {
            body = com.squareup.okhttp.RequestBody.create(null, new byte[0]);
        }
        return builder.method(request.method(), body).build();
    }

    static RawResponse toRawResponse(final com.squareup.okhttp.Response response) {
        List<Header> headers = new ArrayList<>();
        com.squareup.okhttp.Headers okHeaders = response.headers();
        for (int i = 0; i < okHeaders.size(); i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        final com.squareup.okhttp.ResponseBody okBody = response.body();
        ResponseBody body = okBody == null ? null : new ResponseBody() {
            @Override
            public String contentType() {
                MediaType type = okBody.contentType();
                return type == null ? null : type.toString();
            }

            @Override
            public long contentLength() {
                try {
                    return okBody.contentLength();
                } catch (IOException e) {
                    return -1;
                }
            }

            @Override
            public InputStream source() {
                try {
                    return okBody.byteStream();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        return new RawResponse.Builder().url(response.request().urlString()).code(response.code())
                .reason(response.message()).headers(headers).body(body).build();
    }

    static final class OkCall implements RawCall {
        private final OkHttpClient client;
        private final Request request;
        private final com.squareup.okhttp.Call call;
        private volatile boolean executed;
        private volatile boolean canceled;

        OkCall(OkHttpClient client, Request request) {
            this.client = client;
            this.request = request;
            this.call = client.newCall(toOkRequest(request));
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse execute() throws IOException {
            executed = true;
            return toRawResponse(call.execute());
        }

        @Override
        public void cancel() {
            canceled = true;
            call.cancel();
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
            return new OkCall(client, request);
        }
    }
}
