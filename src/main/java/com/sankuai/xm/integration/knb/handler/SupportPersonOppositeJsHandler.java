package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.isSupportPersonOpposite": Answers whether read receipts of person sessions can be sent and asked for ("support"): the IM client has none.
 */
public class SupportPersonOppositeJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.IS_SUPPORT_PERSON_OPPOSITE, SupportPersonOppositeJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallback("support", false);
    }
}
