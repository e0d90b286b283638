package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.queryGroupOpposite": Read receipts of group sessions need the server's receipt calls, which the IM client does not have.
 */
public class QueryGroupOppositeJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.QUERY_GROUP_OPPOSITE, QueryGroupOppositeJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallbackError(ERROR_UNSUPPORTED, "read receipts are not supported");
    }
}
