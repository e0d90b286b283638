package com.dianping.nvnetwork;

import java.net.URL;
import java.net.URLConnection;

/** Opens a URLConnection whose request is run by the given NV executor. */
public final class NvConnections {

    private NvConnections() {
    }

    public static URLConnection open(URL url, RequestExecutor executor) {
        if ("https".equalsIgnoreCase(url.getProtocol())) {
            return new DelegatingHttpsConnection(url, executor);
        }
        return new NvHttpUrlConnection(url, executor);
    }
}
