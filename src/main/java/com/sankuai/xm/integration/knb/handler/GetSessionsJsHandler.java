/*
 * Encodes every session from IMUIManager.getSessions as JSON, keeping that list's order, and
 * answers the array under "sessions".
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.integration.knb.KnbConstants;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * "dxsdk.getSessionList": Answers the sessions, the one with the latest message first ("sessions").
 */
public class GetSessionsJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.GET_SESSION_LIST, GetSessionsJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONArray sessions = new JSONArray();
        try {
            // Each entry carries the session id fields and unreadCount, plus message, name and
            // avatarUrl when present; no sessions give an empty array.
            for (SessionInfo session : IMUIManager.getInstance().getSessions()) {
                sessions.put(toJson(session));
            }
        } catch (JSONException e) {
            jsCallbackError(ERROR_PARAM, e.getMessage());
            return;
        }
        jsCallback("sessions", sessions);
    }
}
