package com.dianping.nvnetwork;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The NV network service: each request passes the registered interceptors in order and is then
 * sent over HTTP. A transport failure is answered with a response of status -1 carrying the error,
 * never with an Observable error.
 */
public class NVDefaultNetworkService implements NVNetworkService {
    private static final long DEFAULT_TIMEOUT_MILLIS = 15000;

    private final Context context;
    private final List<RxInterceptor> interceptors;
    private final OkHttpClient client;
    private final Map<Request, Call> running = new ConcurrentHashMap<>();

    protected NVDefaultNetworkService(Builder builder) {
        this.context = builder.context;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .build();
    }

    @Override
    public Observable<NetworkResponse> exec(Request request) {
        return new InterceptorChain(0, request).proceed(request);
    }

    @Override
    public void exec(final Request request, final RequestCallback callback) {
        exec(request).subscribeOn(Schedulers.io()).subscribe(new Subscriber<NetworkResponse>() {
            @Override
            public void onNext(NetworkResponse response) {
                if (callback == null) {
                    return;
                }
                if (response.isSuccess()) {
                    callback.onRequestFinish(request, response);
                } else {
                    callback.onRequestFailed(request, response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onRequestFailed(request, NetworkResponse.failure(e));
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public NetworkResponse execSync(Request request) {
        try {
            return exec(request).toBlocking().first();
        } catch (RuntimeException e) {
            return NetworkResponse.failure(e);
        }
    }

    @Override
    public void abort(Request request) {
        Call call = request == null ? null : running.remove(request);
        if (call != null) {
            call.cancel();
        }
    }

    public Context getContext() {
        return context;
    }

    private final class InterceptorChain implements RxInterceptor.Chain {
        private final int index;
        private final Request request;

        InterceptorChain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Observable<NetworkResponse> proceed(final Request request) {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new InterceptorChain(index + 1, request));
            }
            return Observable.create(new Observable.OnSubscribe<NetworkResponse>() {
                @Override
                public void call(Subscriber<? super NetworkResponse> subscriber) {
                    NetworkResponse response = send(request);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }
            });
        }
    }

    private NetworkResponse send(Request request) {
        Call call = null;
        try {
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            if (request.timeout() > 0) {
                clientBuilder.connectTimeout(request.timeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(request.timeout(), TimeUnit.MILLISECONDS)
                        .writeTimeout(request.timeout(), TimeUnit.MILLISECONDS);
            }
            if (request.hostnameVerifier() != null) {
                clientBuilder.hostnameVerifier(request.hostnameVerifier());
            }
            call = clientBuilder.build().newCall(toOkHttp(request));
            running.put(request, call);
            Response response = call.execute();
            NetworkResponse.ResponseBuilder builder = new NetworkResponse.ResponseBuilder();
            builder.statusCode = response.code();
            builder.httpStatusCode = response.code();
            builder.networkFlags = response.request().isHttps() ? NetworkResponse.FLAG_HTTPS : 0;
            HashMap<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            builder.headers = headers;
            ResponseBody body = response.body();
            builder.result = body != null ? body.bytes() : null;
            response.close();
            return builder.build();
        } catch (IOException | RuntimeException e) {
            return NetworkResponse.failure(e);
        } finally {
            if (call != null) {
                running.remove(request);
            }
        }
    }

    private static okhttp3.Request toOkHttp(Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        String contentType = null;
        for (Map.Entry<String, String> header : request.headers().entrySet()) {
            builder.header(header.getKey(), header.getValue());
            if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                contentType = header.getValue();
            }
        }
        RequestBody body = null;
        if (request.input() != null || HttpMethod.requiresRequestBody(request.method())) {
            byte[] bytes = request.input() != null ? readAll(request.input()) : new byte[0];
            body = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, bytes);
        }
        builder.method(request.method(), HttpMethod.permitsRequestBody(request.method()) ? body : null);
        return builder.build();
    }

    private static byte[] readAll(InputStream input) throws IOException {
        if (input.markSupported()) {
            input.mark(Integer.MAX_VALUE);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        if (input.markSupported()) {
            input.reset();
        }
        return out.toByteArray();
    }

    public static class Builder {
        final Context context;
        final List<RxInterceptor> interceptors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder addRxInterceptor(RxInterceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public NVDefaultNetworkService build() {
            return new NVDefaultNetworkService(this);
        }
    }

    /** The builder under the short names some callers use: a(interceptor) adds, a() builds. */
    public static final class a_2 extends Builder {
        public a_2(Context context) {
            super(context);
        }

        public a_2 a(RxInterceptor interceptor) {
            addRxInterceptor(interceptor);
            return this;
        }

        public NVDefaultNetworkService a() {
            return build();
        }
    }
}
