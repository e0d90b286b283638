// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): sends calls through an OkHttp 3 client.
package com.sankuai.meituan.retrofit2.callfactory.okhttp3;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

public final class OkHttp3CallFactory implements RawCall.Factory {

    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.client = client;
    }

    public static OkHttp3CallFactory create() {
        return create(new OkHttpClient());
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        return new OkHttp3CallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        return new OkCall(client, request);
    }

    static okhttp3.Request toOkRequest(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        okhttp3.RequestBody body = null;
        final RequestBody source = request.body();
        if (source != null && HttpMethod.permitsRequestBody(request.method())) {
            final MediaType type = source.contentType() == null ? null : MediaType.parse(source.contentType());
            body = new okhttp3.RequestBody() {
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
        } else if (HttpMethod.requiresRequestBody(request.method())) {
            body = okhttp3.RequestBody.create(null, new byte[0]);
        }
        return builder.method(request.method(), body).build();
    }

    static RawResponse toRawResponse(final okhttp3.Response response) {
        List<Header> headers = new ArrayList<>();
        okhttp3.Headers okHeaders = response.headers();
        for (int i = 0; i < okHeaders.size(); i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        final okhttp3.ResponseBody okBody = response.body();
        ResponseBody body = okBody == null ? null : new ResponseBody() {
            @Override
            public String contentType() {
                MediaType type = okBody.contentType();
                return type == null ? null : type.toString();
            }

            @Override
            public long contentLength() {
                return okBody.contentLength();
            }

            @Override
            public InputStream source() {
                return okBody.byteStream();
            }
        };
        return new RawResponse.Builder().url(response.request().url().toString()).code(response.code())
                .reason(response.message()).headers(headers).body(body).build();
    }

    static final class OkCall implements RawCall {
        private final OkHttpClient client;
        private final Request request;
        private final okhttp3.Call call;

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
            return toRawResponse(call.execute());
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public RawCall clone() {
            return new OkCall(client, request);
        }
    }
}
