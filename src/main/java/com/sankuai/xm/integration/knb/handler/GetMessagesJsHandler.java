/*
 * Builds a session id from the arguments, takes that session's messages from IMUIManager, trims
 * them to the latest "limit", and answers the JSON encodings as an array under "messages".
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.knb.KnbConstants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * "dxsdk.getMessages": Answers the messages of the session seen on this device, oldest first; "limit" keeps the latest ones ("messages").
 */
public class GetMessagesJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.GET_MESSAGES, GetMessagesJsHandler.class);
    }

    @Override
    public void innerExe() {
        SessionId sessionId = sessionIdOf(args());
        // sessionIdOf returns null only when chatId is missing or 0; the other fields fall back to
        // defaults.
        if (sessionId == null) {
            jsCallbackError(ERROR_PARAM, "session param error");
            return;
        }
        List<BaseMessage> list = IMUIManager.getInstance().getMessages(sessionId);
        // Zero or negative, including a missing "limit", keeps the whole list.
        int limit = args().optInt("limit", 0);
        if (limit > 0 && list.size() > limit) {
            // Example: 10 messages with limit 3 give subList(7, 10), the last three in their
            // original order.
            list = list.subList(list.size() - limit, list.size());
        }
        JSONArray messages = new JSONArray();
        try {
            for (BaseMessage message : list) {
                messages.put(toJson(message));
            }
        } catch (JSONException e) {
            jsCallbackError(ERROR_PARAM, e.getMessage());
            return;
        }
        jsCallback("messages", messages);
    }
}
