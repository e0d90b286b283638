/*
 * Answers "dxsdk.deleteLocalMessage" by passing the page's "msgUuid" to IMUIManager.deleteMessage
 * and reporting that call's outcome.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.deleteLocalMessage": Forgets the message with the uuid ("msgUuid") on this device.
 */
public class DeleteLocalMsgJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.DELETE_LOCAL_MESSAGE, DeleteLocalMsgJsHandler.class);
    }

    @Override
    public void innerExe() {
        // A missing msgUuid is passed as null, and any false result, whatever its cause, is
        // reported to the page as ERROR_PARAM.
        if (!IMUIManager.getInstance().deleteMessage(args().optString("msgUuid", null))) {
            jsCallbackError(ERROR_PARAM, "no message with this uuid");
            return;
        }
        jsCallback();
    }
}
