/*
 * Answers the page's login query from the IM client's own state, with no call to the server.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.isDXSDKLogin": Answers whether the IM client is connected and logged in ("isLogin").
 */
public class IsLoginJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.IS_DXSDK_LOGIN, IsLoginJsHandler.class);
    }

    @Override
    public void innerExe() {
        // Both conditions must hold: a client that is authenticated but still reconnecting, or
        // connected but not yet authenticated, answers false.
        jsCallback("isLogin", IMClient.getInstance().connectionManager.isAuthed()
                && IMClient.getInstance().getConnectStatus() == ConnectStatus.CONNECTED);
    }
}
