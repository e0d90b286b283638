package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.queryPubOpposite": Read receipts of pub sessions need the server's receipt calls, which the IM client does not have.
 */
public class QueryPubOppositeJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.QUERY_PUB_OPPOSITE, QueryPubOppositeJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallbackError(ERROR_UNSUPPORTED, "read receipts are not supported");
    }
}
