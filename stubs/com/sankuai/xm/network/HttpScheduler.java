// Stands in for the IM SDK network layer's scheduler interface (com.sankuai.xm.network.HttpScheduler).
package com.sankuai.xm.network;

/**
 * Runs the IM SDK's HTTP requests: now on the caller's thread, or queued, optionally after a delay in ms.
 */
public interface HttpScheduler {
    void executeRequest(HttpRequest request);

    void postRequest(HttpRequest request);

    void postRequest(HttpRequest request, int delay);
}
