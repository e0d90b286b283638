// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic): the short-named hook handed the network-service builder (the NV hook under its obfuscated name).
package com.meituan.metrics.traffic.reflection;

import com.dianping.nvnetwork.NVDefaultNetworkService;

public final class e {

    private e() {
    }

    public static void a(NVDefaultNetworkService.a_2 builder) {
        NvTrafficHook.hook(builder);
    }
}
