package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.sendPubOpposite": Read receipts of pub sessions need the server's receipt calls, which the IM client does not have.
 */
public class SendPubOppositeJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.SEND_PUB_OPPOSITE, SendPubOppositeJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallbackError(ERROR_UNSUPPORTED, "read receipts are not supported");
    }
}
