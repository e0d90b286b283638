// Stands in for the IM SDK network layer's single call (com.sankuai.xm.network.net.NetService): one request on one channel.
package com.sankuai.xm.network.net;

public interface NetService {
    /** Runs the call off the caller's thread; the outcome goes to the callback. */
    void execute(NetCall.NetCallback callback);

    /** Runs the call on the caller's thread. */
    NetResponse2 executeSync() throws Exception;

    RequestInfo getRequestInfo();

    boolean isCanceled();

    void cancel();
}
