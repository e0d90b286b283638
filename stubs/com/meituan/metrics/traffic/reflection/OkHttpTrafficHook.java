// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic): the accounting lives in the SDK, which the tree lacks, so the client builder is left as it is.
package com.meituan.metrics.traffic.reflection;

import okhttp3.OkHttpClient;

public final class OkHttpTrafficHook {

    private OkHttpTrafficHook() {
    }

    public static void install(OkHttpClient.Builder builder) {
    }
}
