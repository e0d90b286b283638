// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic): the short-named hook handed the network-service builder; the accounting lives in the SDK, which the tree lacks, so the builder is left as it is.
package com.meituan.metrics.traffic.reflection;

import com.dianping.nvnetwork.NVDefaultNetworkService;

public final class e {

    private e() {
    }

    public static void a(NVDefaultNetworkService.a_2 builder) {
    }
}
