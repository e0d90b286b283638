/*
 * Answers "dxsdk.loginCancel" by closing the IM client's connection and reporting success.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.loginCancel": Gives up a login in progress: the connection is closed.
 */
public class CancelLoginJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.LOGIN_CANCEL, CancelLoginJsHandler.class);
    }

    @Override
    public void innerExe() {
        // Disconnects whatever state the client is in; no check is made that a login is actually
        // running.
        IMClient.getInstance().disconnect();
        jsCallback();
    }
}
