// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic): the accounting lives in the SDK, which the tree lacks, so the client builder is left as it is.
package com.meituan.metrics.traffic.reflection;

import okhttp3.OkHttpClient;

public final class CacheConfig {

    private CacheConfig() {
    }

    public static void attach(OkHttpClient.Builder builder) {
    }

    public static void configure(OkHttpClient.Builder builder) {
    }
}
