// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic.reflection): the OkHttp 3 hook under the name its other callers use.
package com.meituan.metrics.traffic.reflection;

import okhttp3.OkHttpClient;

public final class OkHttpTrafficHook {

    private OkHttpTrafficHook() {
    }

    public static void install(OkHttpClient.Builder builder) {
        OkHttp3TrafficHook.hook(builder);
    }
}
