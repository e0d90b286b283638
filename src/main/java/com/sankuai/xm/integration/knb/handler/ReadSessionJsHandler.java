/*
 * Finds the named session among the sessions the IM UI manager holds and marks it read. The lookup
 * is also offered package-wide as findSession.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.integration.knb.KnbConstants;

import java.util.Collections;

/**
 * "dxsdk.readSession": Marks the session the arguments name as read.
 */
public class ReadSessionJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.READ_SESSION, ReadSessionJsHandler.class);
    }

    @Override
    public void innerExe() {
        // An invalid session argument and a session not in the list both give null and the same
        // parameter error.
        SessionInfo session = findSession(sessionIdOf(args()));
        if (session == null) {
            jsCallbackError(ERROR_PARAM, "session param error");
            return;
        }
        // The mark-read call takes a list, so the single session is wrapped.
        IMUIManager.getInstance().markRead(Collections.singletonList(session));
        jsCallback();
    }

    /**
     * Linear scan of the manager's session list; returns the first session whose id equals the
     * given one, or null when the id is null or absent.
     */
    static SessionInfo findSession(SessionId sessionId) {
        if (sessionId == null) {
            return null;
        }
        for (SessionInfo session : IMUIManager.getInstance().getSessions()) {
            if (sessionId.equals(session.getSessionId())) {
                return session;
            }
        }
        return null;
    }
}
