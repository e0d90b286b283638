// Stands in for the IM SDK network layer's scheduler base (com.sankuai.xm.network.BaseScheduler): the HttpScheduler
// entry points on top of a scheduler's submit operations.
package com.sankuai.xm.network;

public abstract class BaseScheduler implements HttpScheduler {
    /** Runs the request now, on the caller's thread. */
    public abstract void submit(NetRequest request);

    /** Queues the request with its own priority. */
    public abstract void submitAuto(NetRequest request);

    public abstract void submitWithPriority(NetRequest request, int priority);

    @Override
    public void executeRequest(HttpRequest request) {
        submit((NetRequest) request);
    }

    @Override
    public void postRequest(HttpRequest request) {
        submitAuto((NetRequest) request);
    }

    @Override
    public void postRequest(HttpRequest request, int delay) {
        NetRequest netRequest = (NetRequest) request;
        netRequest.setDelay(delay);
        submitAuto(netRequest);
    }
}
