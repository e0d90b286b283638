/*
 * Gives every ConnectionListener callback an empty body, so subclasses override only the events
 * they care about.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.qcs.xchannel.codec.Message2;
import com.meituan.qcs.xchannel.codec.PongMessage;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.robust.ChangeQuickRedirect;

import okhttp3.Response;

public abstract class AbstractConnectionListener implements ConnectionListener {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onOpen(WebSocketConnection2 connection2) {
    }

    @Override
    public void onClose(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, int code, String reason) {
    }

    /**
     * Final and empty, so a subclass cannot receive control messages through this listener.
     */
    @Override
    public final void onControl(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, Message2 message2) {
    }

    @Override
    public void onData(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, PongMessage pongMessage) {
    }

    @Override
    public void onRequest(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, RequestMessage requestMessage) {
    }

    @Override
    public void onResponse(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, ResponseMessage responseMessage) {
    }

    /**
     * The code and reason arguments arrive alongside the throwable; this default ignores all of
     * them.
     */
    @Override
    public void onFailure(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, Throwable throwable, int code, String reason) {
    }

    @Override
    public void onHttpResponse(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, Response httpResponse) {
    }
}
