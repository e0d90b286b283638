/*
 * Looks up a message this device already holds by its uuid and sends it again through the IM UI
 * manager, answering that uuid.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.resendMessage": Sends again the message with the uuid ("msgUuid") seen on this device.
 */
public class ResendMessageJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.RESEND_MESSAGE, ResendMessageJsHandler.class);
    }

    @Override
    public void innerExe() {
        // A missing "msgUuid" is passed as null; any lookup miss fails the call with a parameter
        // error.
        BaseMessage message = IMUIManager.getInstance().findMessage(args().optString("msgUuid", null));
        if (message == null) {
            jsCallbackError(ERROR_PARAM, "no message with this uuid");
            return;
        }
        IMUIManager.getInstance().sendMessage(message, true);
        // The uuid is read from the found message, so it is the stored message's own key.
        jsCallback("msgUuid", message.getMsgUuid());
    }
}
