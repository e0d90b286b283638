// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.network): the last network info per URL.
package com.meituan.android.common.sniffer.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkInfoProvider {

    private static final Map<String, NetworkInfo> INFOS = new ConcurrentHashMap<>();

    private NetworkInfoProvider() {
    }

    public static void put(NetworkInfo info) {
        if (info != null && info.url != null) {
            INFOS.put(info.url, info);
        }
    }

    public static NetworkInfo getNetworkInfo(String url) {
        return url == null ? null : INFOS.get(url);
    }
}
