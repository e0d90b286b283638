// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic.reflection): the OkHttp 3 hook under the short names its other callers use.
package com.meituan.metrics.traffic.reflection;

import okhttp3.OkHttpClient;

public final class CacheConfig {

    private CacheConfig() {
    }

    public static void attach(OkHttpClient.Builder builder) {
        OkHttp3TrafficHook.hook(builder);
    }

    public static void configure(OkHttpClient.Builder builder) {
        OkHttp3TrafficHook.hook(builder);
    }
}
