/*
 * Callbacks through which a WebSocketConnection reports its opening with the handshake response,
 * each binary message, its close code and reason, and failures.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import okhttp3.Response;

import okio.ByteString;

public interface ConnectionListener2 {
    void onOpen(WebSocketConnection connection, Response response);

    void onMessage(WebSocketConnection connection, ByteString bytes);

    void onClosed(WebSocketConnection connection, int code, String reason);

    void onFailure(WebSocketConnection connection, Throwable error, int code, String reason);
}
