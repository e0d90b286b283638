/*
 * Callbacks that the WebSocket connection layer delivers to its observers. Every callback but
 * onOpen receives both the WebSocketConnection2 and the WebSocketConnection it concerns.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.qcs.xchannel.codec.Message2;
import com.meituan.qcs.xchannel.codec.PongMessage;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;

import okhttp3.Response;

public interface ConnectionListener {
    int CODE_ABNORMAL = -1;
    int CODE_CANCELLED = -2;

    void onClose(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, int code, String reason);

    void onControl(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, Message2 message2);

    void onData(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, PongMessage pongMessage);

    void onFailure(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, Throwable throwable, int code, String reason);

    /**
     * Receives the okhttp3 Response for the connection's HTTP exchange.
     */
    void onHttpResponse(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, Response httpResponse);

    /**
     * Only the WebSocketConnection2 is passed here.
     */
    void onOpen(WebSocketConnection2 connection2);

    void onRequest(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, RequestMessage requestMessage);

    void onResponse(WebSocketConnection2 connection2, WebSocketConnection webSocketConnection, ResponseMessage responseMessage);
}
