// Stand-in for the Metrics SDK (com.meituan.metrics): the bytes one request moved.
package com.meituan.metrics.traffic;

public final class TrafficInfo {
    public String url;
    public long upBytes;
    public long downBytes;

    public TrafficInfo(String url, long upBytes, long downBytes) {
        this.url = url;
        this.upBytes = upBytes;
        this.downBytes = downBytes;
    }
}
