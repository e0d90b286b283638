package com.sankuai.xm.im.message;

import com.sankuai.xm.base.ImServerRequest;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.http.ApiPaths;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.network.httpurlconnection.HttpUrlConnectionManager;
import com.sankuai.xm.network.httpurlconnection.JsonHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a session's messages that did not arrive from the IM server: the count messages before
 * a message id ("previous" messages of the chat or public-service history).
 */
public final class MessageSyncer {
    private final IMClient client;

    MessageSyncer(IMClient client) {
        this.client = client;
    }

    /**
     * Asks for count messages of the session before msgId on the channel; they go to the
     * callback and, with notify, to the client's listeners as offline messages.
     */
    public void syncLostMessages(final SessionId sessionId, long msgId, int count, short channel,
            final Callback<List<BaseMessage>> callback, final boolean notify) {
        if (sessionId == null || !sessionId.isValid() || count <= 0) {
            if (callback != null) {
                callback.onFailure(MessageCenter.ERROR_INVALID_MESSAGE, "nothing to sync");
            }
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("chatId", sessionId.chatId).put("peerUid", sessionId.peerUid).put("category", sessionId.category)
                    .put("channel", channel).put("mid", msgId).put("count", count);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure(MessageCenter.ERROR_INVALID_MESSAGE, e.getMessage());
            }
            return;
        }
        String path = MessageUtils.isPubService(sessionId.category) ? ApiPaths.PUB_MESSAGE_PREVIOUS_PATH : ApiPaths.CHAT_MESSAGE_PREVIOUS_PATH;
        ImServerRequest request = new ImServerRequest(ApiPaths.buildUrl(path), body, new JsonHandler() {
            @Override
            public void onSuccess(JSONObject data) {
                List<BaseMessage> messages = new ArrayList<>();
                JSONArray list = data.optJSONArray("msgs");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    BaseMessage message = item == null ? null : MessageCenter.decode(item.toString());
                    if (message != null) {
                        messages.add(message);
                    }
                }
                if (notify) {
                    client.onMessagesReceived(messages, true);
                }
                if (callback != null) {
                    callback.onSuccess(messages);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
        request.addParam("al");
        HttpUrlConnectionManager.setupSharkScheduler().submitDelayed(request, 0);
    }
}
