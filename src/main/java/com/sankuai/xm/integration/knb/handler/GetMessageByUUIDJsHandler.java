/*
 * Looks up one message by the page's "msgUuid" through IMUIManager.findMessage and answers it as
 * JSON under "message", built from MessageCenter.encode.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.knb.KnbConstants;

import org.json.JSONException;

/**
 * "dxsdk.getMessageByUUID": Answers the message with the uuid ("msgUuid") seen on this device ("message").
 */
public class GetMessageByUUIDJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.GET_MESSAGE_BY_UUID, GetMessageByUUIDJsHandler.class);
    }

    @Override
    public void innerExe() {
        // A missing msgUuid is looked up as null; no match gives ERROR_PARAM.
        BaseMessage message = IMUIManager.getInstance().findMessage(args().optString("msgUuid", null));
        if (message == null) {
            jsCallbackError(ERROR_PARAM, "no message with this uuid");
            return;
        }
        try {
            // The encoded message is nested under "message" in the answer object, not sent as the
            // top-level object.
            jsCallback("message", toJson(message));
        } catch (JSONException e) {
            // An encoding failure is reported as ERROR_PARAM carrying the exception's text.
            jsCallbackError(ERROR_PARAM, e.getMessage());
        }
    }
}
