package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.logout": Ends the IM session on the server and closes the connection; answers whether a session was ended ("result").
 */
public class LogoffJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.LOGOUT, LogoffJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallback("result", IMClient.getInstance().connectionManager.logoff());
    }
}
