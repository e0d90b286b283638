/*
 * Clears the IM manager's current session, but only when it is the session the arguments name.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.leaveSession": The page no longer shows the session it entered.
 */
public class LeaveSessionJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.LEAVE_SESSION, LeaveSessionJsHandler.class);
    }

    @Override
    public void innerExe() {
        SessionId sessionId = sessionIdOf(args());
        // The equality check keeps a stale leave from clearing a session another page entered
        // since; missing or unknown arguments simply match nothing.
        if (sessionId != null && sessionId.equals(IMManager.getInstance().getSessionId())) {
            IMManager.getInstance().setSession(null, null);
        }
        // Success is answered even when nothing was cleared, so leaving twice is harmless.
        jsCallback();
    }
}
