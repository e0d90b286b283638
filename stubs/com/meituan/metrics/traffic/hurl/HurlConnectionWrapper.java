// Stand-in for the Metrics SDK traffic accounting (com.meituan.metrics.traffic): the accounting lives in the SDK, which the tree lacks, so the connection is handed back as it is.
package com.meituan.metrics.traffic.hurl;

import java.net.URLConnection;

public final class HurlConnectionWrapper {

    private HurlConnectionWrapper() {
    }

    public static URLConnection wrap(URLConnection connection) {
        return connection;
    }
}
