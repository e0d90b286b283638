package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.cancelMessage": Recalling a sent message needs the server's recall call, which the IM client does not have.
 */
public class CancelMessageJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.CANCEL_MESSAGE, CancelMessageJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallbackError(ERROR_UNSUPPORTED, "recalling messages is not supported");
    }
}
