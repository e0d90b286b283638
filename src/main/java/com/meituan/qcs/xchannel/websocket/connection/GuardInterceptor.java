package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.util.XChannelLog;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.v;

/**
 * Passes each request through the publish info's guard() before sending it on.
 */
class GuardInterceptor implements v {

    private final WebSocketConnection2 manager;

    GuardInterceptor(WebSocketConnection2 manager) {
        this.manager = manager;
    }

    @Override
    public ac intercept(v.a_2 chain) throws IOException {
        aa original = chain.a();
        aa guarded = XChannelGlobal.getRequestInterceptor().intercept(original);
        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("guarded url=" + guarded.a.toString());
            XChannelLog.logWarning("guarded headers=" + guarded.c.toString());
        }
        try {
            ac resp = chain.a(guarded);
            return resp;
        } catch (Exception e) {
            // Wraps every failure from the rest of the chain in an IOException, including
            // IOExceptions themselves, to match the interceptor's declared exception.
            throw new IOException(e);
        }

    }
}
