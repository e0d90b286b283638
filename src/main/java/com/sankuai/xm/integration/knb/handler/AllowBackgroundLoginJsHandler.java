package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.setAllowBackgroundLogin": The IM client keeps its connection while the app is in the background, so "allow": true is what it does; false cannot be honoured.
 */
public class AllowBackgroundLoginJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.SET_ALLOW_BACKGROUND_LOGIN, AllowBackgroundLoginJsHandler.class);
    }

    @Override
    public void innerExe() {
        if (args().optBoolean("allow", true)) {
            jsCallback();
        } else {
            jsCallbackError(ERROR_UNSUPPORTED, "the connection is kept in the background");
        }
    }
}
