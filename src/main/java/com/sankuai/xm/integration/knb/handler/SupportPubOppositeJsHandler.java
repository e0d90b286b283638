package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.isSupportPubOpposite": Answers whether read receipts of pub sessions can be sent and asked for ("support"): the IM client has none.
 */
public class SupportPubOppositeJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.IS_SUPPORT_PUB_OPPOSITE, SupportPubOppositeJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallback("support", false);
    }
}
