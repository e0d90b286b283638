// Stand-in for the Metrics SDK (com.meituan.metrics): told the traffic of each request.
package com.meituan.metrics.traffic;

public interface TrafficListener {
    void onTraffic(TrafficInfo traffic);
}
