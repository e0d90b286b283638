// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic.reflection): the OkHttp 2 hook under the name its other callers use.
package com.meituan.metrics.traffic.reflection;

import com.squareup.okhttp.OkHttpClient;

public final class OkHttpTrafficReflection {

    private OkHttpTrafficReflection() {
    }

    public static void register(OkHttpClient client) {
        b.a(client);
    }
}
