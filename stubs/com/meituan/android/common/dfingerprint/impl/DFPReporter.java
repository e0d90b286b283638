// Stands in for the fingerprint SDK's reporter: posts the device info payload to the sign service
// (DfpConfig's scheme, host, port and path) through the given interceptor and hands the answer to the parser.
package com.meituan.android.common.dfingerprint.impl;

import com.meituan.android.common.dfingerprint.DfpConfig;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.common.dfingerprint.network.ResponseParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class DFPReporter {
    private final OkHttpClient client;
    private final ResponseParser parser;

    private DFPReporter(Builder builder) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DfpConfig.getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(DfpConfig.getTimeoutSeconds(), TimeUnit.SECONDS);
        if (builder.interceptor != null) {
            clientBuilder.addInterceptor(builder.interceptor);
        }
        this.client = clientBuilder.build();
        this.parser = builder.parser;
    }

    /** Posts the body and returns what the parser makes of the answer. */
    public boolean send(String body, ContentType type) throws IOException {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(DfpConfig.getSignScheme())
                .host(DfpConfig.getSignHost())
                .port(DfpConfig.getSignPort())
                .encodedPath(DfpConfig.getSignPath())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse(DfpConfig.mimeTypeOf(type)), body))
                .build();
        Call call = client.newCall(request);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            return parser != null && parser.onFailure(call, e);
        }
        return parser != null && parser.onResponse(response);
    }

    public static final class Builder {
        private Interceptor interceptor;
        private ResponseParser parser;

        public Builder client(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder responseParser(ResponseParser parser) {
            this.parser = parser;
            return this;
        }

        public DFPReporter build() {
            return new DFPReporter(this);
        }
    }
}
