package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.entity.SessionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the IM SDK's "dxsdk.*" JS handlers: each handler's work is its innerExe. The page's
 * arguments are a JSON object; a session is named by chatId, peerUid, category, peerAppId,
 * channel and sid, as the IM client encodes messages.
 */
public abstract class BaseIMJsHandler extends BaseJsHandler {
    /** A required argument is missing or wrong. */
    public static final int ERROR_PARAM = 10011;
    /** The IM client cannot do what was asked. */
    public static final int ERROR_UNSUPPORTED = 10013;
    /** The IM client is not set up ("dxsdk.init" first). */
    public static final int ERROR_UNINITIALIZED = 10014;

    @Override
    public void exec() {
        innerExe();
    }

    public abstract void innerExe();

    /** The page's arguments (an empty object when there are none). */
    protected JSONObject args() {
        JSONObject args = jsBean() == null ? null : jsBean().e;
        return args != null ? args : new JSONObject();
    }

    /** The argument, or null (the page is told the argument is wrong) when it is missing or empty. */
    protected String requiredArg(String key) {
        String value = args().optString(key, "");
        if (value.isEmpty()) {
            jsCallbackError(ERROR_PARAM, key + " param error");
            return null;
        }
        return value;
    }

    /** The session the arguments name, or null when they name none. */
    protected static SessionId sessionIdOf(JSONObject args) {
        long chatId = args.optLong("chatId");
        if (chatId == 0) {
            return null;
        }
        SessionId sessionId = new SessionId(chatId, args.optLong("peerUid", chatId), args.optInt("category", 1),
                (short) args.optInt("peerAppId"), (short) args.optInt("channel"));
        sessionId.sid = args.optString("sid", null);
        return sessionId;
    }

    protected static JSONObject toJson(SessionId sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("chatId", sessionId.chatId);
        json.put("peerUid", sessionId.peerUid);
        json.put("category", sessionId.category);
        json.put("peerAppId", sessionId.peerAppId);
        json.put("channel", sessionId.channel);
        json.put("sid", sessionId.sid);
        return json;
    }

    protected static JSONObject toJson(SessionInfo session) throws JSONException {
        JSONObject json = toJson(session.getSessionId());
        json.put("unreadCount", session.getUnreadCount());
        if (session.getMessage() != null) {
            json.put("message", toJson(session.getMessage()));
        }
        if (session.getEntity() != null) {
            json.put("name", session.getEntity().name);
            json.put("avatarUrl", session.getEntity().avatarUrl);
        }
        return json;
    }

    protected static JSONObject toJson(BaseMessage message) throws JSONException {
        return new JSONObject(MessageCenter.encode(message));
    }

    /** Answers the page with one value under key. */
    protected void jsCallback(String key, Object value) {
        JSONObject result = new JSONObject();
        try {
            result.put(key, value);
        } catch (JSONException e) {
            jsCallbackError(ERROR_PARAM, e.getMessage());
            return;
        }
        jsCallback(result);
    }
}
