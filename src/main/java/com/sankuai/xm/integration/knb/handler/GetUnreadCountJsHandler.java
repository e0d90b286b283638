/*
 * Adds up the unread counts of every session that IMUIManager.getSessions returns and answers the
 * total under "unreadCount".
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.getSessionListUnreadCount": Answers the number of unread messages over all sessions ("unreadCount").
 */
public class GetUnreadCountJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.GET_SESSION_LIST_UNREAD_COUNT, GetUnreadCountJsHandler.class);
    }

    @Override
    public void innerExe() {
        // No sessions give 0; sessions with 2, 0 and 5 unread give 7.
        int count = 0;
        for (SessionInfo session : IMUIManager.getInstance().getSessions()) {
            count += session.getUnreadCount();
        }
        jsCallback("unreadCount", count);
    }
}
