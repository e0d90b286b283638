/*
 * Each outgoing request is first rewritten by the interceptor held in XChannelGlobal, then sent
 * down the chain. When logging is on, the rewritten URL and headers are logged first.
 * WebSocketConnection2 adds one to each socket client it builds.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.util.XChannelLog;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * Passes each request through the host's request interceptor before sending it on.
 */
class GuardInterceptor implements Interceptor {

    private final WebSocketConnection2 manager;

    GuardInterceptor(WebSocketConnection2 manager) {
        this.manager = manager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request guarded = XChannelGlobal.getRequestInterceptor().intercept(original);
        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("guarded url=" + guarded.url().toString());
            XChannelLog.logWarning("guarded headers=" + guarded.headers().toString());
        }
        // Any exception from proceeding, runtime ones included, is rethrown wrapped in an
        // IOException, so callers see an IOException rather than a runtime exception.
        try {
            Response resp = chain.proceed(guarded);
            return resp;
        } catch (Exception e) {
            throw new IOException(e);
        }

    }
}
