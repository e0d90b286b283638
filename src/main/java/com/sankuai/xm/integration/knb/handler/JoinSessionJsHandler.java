/*
 * Makes the session the arguments name the current session of the IM manager, so it counts as the
 * one on screen; the leave handler clears it again.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.enterSession": The page shows the session the arguments name: it becomes the session on screen.
 */
public class JoinSessionJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.ENTER_SESSION, JoinSessionJsHandler.class);
    }

    @Override
    public void innerExe() {
        // A null result means the arguments did not name a valid session; the call then fails and
        // the current session is left as it was.
        SessionId sessionId = sessionIdOf(args());
        if (sessionId == null) {
            jsCallbackError(ERROR_PARAM, "session param error");
            return;
        }
        // The session replaces any session entered before; there is one current session at a time.
        IMManager.getInstance().setSession(sessionId, null);
        jsCallback();
    }
}
