/*
 * Sends one request through HttpNetExecutor and runs the answer through the NetCall's interceptors
 * in list order, each one getting the previous one's output. execute runs executeSync on the
 * single scheduler thread of type 32, so these calls run one after another in the order submitted,
 * then passes the response or any exception to the callback. executeSync is the blocking path and
 * fills in unset timeouts from the NetCall first.
 */
package com.sankuai.xm.network.net.http;

import com.sankuai.xm.network.NetLog;
import com.sankuai.xm.network.net.NetCall;
import com.sankuai.xm.network.net.NetResponse2;
import com.sankuai.xm.network.net.NetService;
import com.sankuai.xm.network.net.RequestInfo;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

/**
 * One request on the plain HTTP channel: sent by {@link HttpNetExecutor}, the answer passed through
 * the channel's interceptors.
 */
public final class HttpCall implements NetService {
    public final NetCall netCall;
    public final RequestInfo requestInfo;
    private final NetExecutor executor = new HttpNetExecutor();
    private volatile boolean canceled;

    public HttpCall(NetCall netCall, RequestInfo requestInfo) {
        this.netCall = netCall;
        this.requestInfo = requestInfo;
    }

    @Override
    public void execute(final NetCall.NetCallback callback) {
        ThreadScheduler.Holder.INSTANCE.execute(32, new Runnable() {
            @Override
            public void run() {
                try {
                    NetResponse2 response = executeSync();
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                } catch (Exception e) {
                    NetLog.error("HttpCall::execute %s failed: %s", requestInfo.url, e);
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    @Override
    public NetResponse2 executeSync() throws Exception {
        // A timeout of zero or less counts as unset and takes the NetCall's value before sending.
        if (requestInfo.readTimeout <= 0) {
            requestInfo.setReadTimeout(netCall.readTimeout);
        }
        if (requestInfo.connectTimeout <= 0) {
            requestInfo.setConnectTimeout(netCall.connectTimeout);
        }
        // Exceptions from the executor or an interceptor propagate; execute turns them into
        // callback.onFailure.
        NetResponse2 response = executor.execute(this);
        for (NetCall.Interceptor interceptor : netCall.getInterceptors()) {
            response = interceptor.processResponse(requestInfo, response);
        }
        return response;
    }

    @Override
    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    /** Marks the call canceled; an exchange already under way runs to its end. */
    @Override
    public void cancel() {
        canceled = true;
    }
}
