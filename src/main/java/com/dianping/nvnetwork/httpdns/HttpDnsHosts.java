package com.dianping.nvnetwork.httpdns;

import java.util.Collections;
import java.util.List;

/**
 * The host names the HTTP DNS config covers: requests to them are the ones whose host the HTTP
 * DNS addresses may replace.
 */
public final class HttpDnsHosts {
    private static volatile List<String> hostNames = Collections.emptyList();

    private HttpDnsHosts() {
    }

    public static void setHostNames(List<String> names) {
        hostNames = names == null ? Collections.<String>emptyList() : Collections.unmodifiableList(names);
    }

    public static List<String> hostNames() {
        return hostNames;
    }
}
