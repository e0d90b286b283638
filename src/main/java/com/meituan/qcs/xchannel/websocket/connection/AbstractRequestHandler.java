/*
 * Answers incoming server requests with an acknowledgement built from the request. handle copies
 * the request's message id, sets code 200 and "success", and puts the request name under "ackUrl"
 * in the header map. It fills the body from the subclass's transformBody.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.qcs.xchannel.codec.HeaderMap2;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractRequestHandler implements RequestHandler {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Turns the request body into the response body; anything it throws is caught and logged by
     * handle rather than passed to the caller.
     */
    public abstract byte[] transformBody(byte[] body);

    @Override
    public final ResponseMessage handle(RequestMessage requestMessage) {
        Object[] objArr = {requestMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5afa61a60e51a9ea493e95c6ade0367", 4611686018427387904L)) {
            return (ResponseMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5afa61a60e51a9ea493e95c6ade0367");
        }
        ResponseMessage responseMessage = new ResponseMessage();
        if (XChannelLog.isEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("onRequest id=");
            sb.append(requestMessage.getMessageId());
            sb.append(" url=");
            sb.append(requestMessage.requestName);
            XChannelLog.logWarning(sb.toString());
        }
        // If any step fails, the partly filled response is still returned; for example, when
        // transformBody throws, the id, code 200, "success" and ackUrl are set but data is left
        // unset.
        try {
            responseMessage.setMessageId(requestMessage.getMessageId());
            responseMessage.code = 200;
            responseMessage.message = "success";
            HeaderMap2 headerMap2 = new HeaderMap2();
            headerMap2.put("ackUrl", requestMessage.requestName);
            responseMessage.content = headerMap2;
            responseMessage.data = transformBody(requestMessage.data);
        } catch (Exception e) {
            if (XChannelLog.isEnabled()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("msgId=");
                sb2.append(requestMessage.getMessageId());
                XChannelLog.logVerbose(sb2.toString());
                XChannelLog.logException(e);
            }
        }
        return responseMessage;
    }
}
