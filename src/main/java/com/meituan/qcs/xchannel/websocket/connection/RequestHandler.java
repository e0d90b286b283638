package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;

/**
 * Answers a request the server sends over the connection; registered per request name with
 * XChannelGlobal.registerRequestListener. A null answer makes the dispatcher send a plain ack.
 */
public interface RequestHandler {
    ResponseMessage handle(RequestMessage requestMessage);
}
