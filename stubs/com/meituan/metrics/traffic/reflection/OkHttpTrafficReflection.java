// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic): the accounting lives in the SDK, which the tree lacks, so the OkHttp 2 client is left as it is.
package com.meituan.metrics.traffic.reflection;

import com.squareup.okhttp.OkHttpClient;

public final class OkHttpTrafficReflection {

    private OkHttpTrafficReflection() {
    }

    public static void register(OkHttpClient client) {
    }
}
