package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.isSupportGroupOpposite": Answers whether read receipts of group sessions can be sent and asked for ("support"): the IM client has none.
 */
public class SupportGroupOppositeJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.IS_SUPPORT_GROUP_OPPOSITE, SupportGroupOppositeJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallback("support", false);
    }
}
