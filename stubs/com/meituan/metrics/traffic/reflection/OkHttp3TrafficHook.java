// Stand-in for the Metrics SDK's OkHttp 3 traffic hook (com.meituan.metrics.traffic.reflection): each call's bytes go to MetricsManager.
package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.traffic.TrafficInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttp3TrafficHook implements Interceptor {

    private OkHttp3TrafficHook() {
    }

    /** Counts the traffic of every call of the client built from {@code builder}; hooking twice counts once. */
    public static void hook(OkHttpClient.Builder builder) {
        if (builder == null) {
            return;
        }
        for (Interceptor interceptor : builder.networkInterceptors()) {
            if (interceptor instanceof OkHttp3TrafficHook) {
                return;
            }
        }
        builder.addNetworkInterceptor(new OkHttp3TrafficHook());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        long up = request.body() == null ? 0 : Math.max(0, request.body().contentLength());
        long down = response.body() == null ? 0 : Math.max(0, response.body().contentLength());
        MetricsManager.getInstance().onTraffic(new TrafficInfo(request.url().toString(), up, down));
        return response;
    }
}
