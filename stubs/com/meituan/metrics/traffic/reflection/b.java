// Stand-in for the Metrics SDK's OkHttp 2 traffic hook (obfuscated name com.meituan.metrics.traffic.reflection.b): each call's bytes go to MetricsManager.
package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.traffic.TrafficInfo;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class b implements Interceptor {

    private b() {
    }

    /** Counts the traffic of every call the client makes from now on. */
    public static void a(OkHttpClient client) {
        if (client == null) {
            return;
        }
        for (Interceptor interceptor : client.networkInterceptors()) {
            if (interceptor instanceof b) {
                return;
            }
        }
        client.networkInterceptors().add(new b());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        long up = request.body() == null ? 0 : Math.max(0, request.body().contentLength());
        long down = response.body() == null ? 0 : Math.max(0, response.body().contentLength());
        MetricsManager.getInstance().onTraffic(new TrafficInfo(request.urlString(), up, down));
        return response;
    }
}
