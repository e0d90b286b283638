/*
 * Takes the result of loading one session and, if a session was found, builds a JSON request
 * describing that chat and submits it to the server. The response goes to SessionSyncResponse,
 * which is handed this callback. A null session ends the flow at once with a null success, while a
 * lookup failure or a JSON build error is passed on to the caller's callback. The request body
 * carries the current user and app, plus one chat entry with the chat id, peer app, channel, chat
 * type, highest known message id and peer uid.
 */
package com.sankuai.xm.im.session;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseConst;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.callback.CallbackUtils;
import com.sankuai.xm.base.ImServerRequest;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.http.ApiPaths;
import com.sankuai.xm.im.session.entry.SessionStamp;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.network.httpurlconnection.HttpUrlConnectionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionSyncCallback implements Callback<DBSession>
{
    public static ChangeQuickRedirect patchRedirect;
    public final boolean clearMessages;
    public final Callback callback;
    public final SessionDeleteListener owner;
    /**
     * Identifies the chat in the request: its key looks up the stamp, and its chatId, peer app id,
     * channel, peer uid and sid fill the chat entry.
     */
    public final SessionId sessionId;

    public SessionSyncCallback(SessionDeleteListener owner, Callback callback, SessionId sessionId, boolean clearMessages)
    {
        this.owner = owner;
        this.callback = callback;
        this.sessionId = sessionId;
        this.clearMessages = clearMessages;
    }

    @Override
    public final void onSuccess(DBSession session)
    {
        Object[] args = {session};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "773183d63b19cd7d4c6d5cdda1e3e542", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "773183d63b19cd7d4c6d5cdda1e3e542");
            return;
        }
        // No stored session means there is nothing to sync, so the caller gets success with a null
        // result and no request is sent.
        if (session == null)
        {
            this.callback.onSuccess(null);
            return;
        }
        SessionStamp stamp = DBProxy.getInstance().getSessionStampStore().get(this.sessionId.getKey());
        // When no stamp is saved for the session key, 0 is sent as the highest message id.
        long maxMsgId = stamp != null ? stamp.getMaxMsgId() : 0L;
        int category = this.sessionId.category;
        BaseConst.ChatType chatType;
        // Maps the category to a chat type: 2 gives groupchat, 3 pubchat, 4 and 5 kfchat, 10 and
        // 11 pubchat, and anything else chat. For example, category 11 matches none of the outer
        // cases, falls to the inner switch and becomes pubchat.
        switch (category)
        {
        case 2:
            chatType = BaseConst.ChatType.groupchat;
            break;
        case 3:
            chatType = BaseConst.ChatType.pubchat;
            break;
        case 4:
        case 5:
            chatType = BaseConst.ChatType.kfchat;
            break;
        default:
            switch (category)
            {
            case 10:
            case 11:
                chatType = BaseConst.ChatType.pubchat;
                break;
            default:
                chatType = BaseConst.ChatType.chat;
                break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("u", IMClient.getInstance().getUid());
            jsonObject.put("ai", IMClient.getInstance().getAppId());
            jsonObject.put("dt", 1);
            short peerAppId = this.sessionId.peerAppId;
            // A zero peer app id in the session id falls back to the one stored on the loaded
            // session.
            if (peerAppId == 0)
            {
                peerAppId = session.getPeerAppId();
            }
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("u", this.sessionId.chatId);
            jsonObject2.put("ai", (int) peerAppId);
            jsonObject2.put("chid", this.sessionId.channel);
            jsonObject2.put("type", chatType.getIndex());
            jsonObject2.put("mid", maxMsgId);
            jsonObject2.put("pu", this.sessionId.peerUid);
            // The sid key is added only when the sid is non-empty.
            if (!TextUtils.isEmpty(this.sessionId.getSid()))
            {
                jsonObject2.put("sid", this.sessionId.getSid());
            }
            // The chat array holds exactly this one entry.
            jsonArray.put(jsonObject2);
            jsonObject.put("chat", jsonArray);
        }
        catch (JSONException e)
        {
            // Logs the message id and session key that were being encoded; with a null callback
            // the error is only logged.
            ImLogger.e("lastMsgId, " + maxMsgId + ", session=" + this.sessionId.getKey());
            if (this.callback != null)
            {
                // Failure code 1 tells the caller that the request body could not be built; no
                // request is sent.
                this.callback.onFailure(1, "\u8bf7\u6c42\u53c2\u6570\u6784\u5efa\u9519\u8bef");
                return;
            }
            return;
        }
        // Queued with zero delay to the URL built from code 5. The response handler is given this
        // object, so it can reach the session id, the clearMessages flag and the callback.
        HttpUrlConnectionManager.setupSharkScheduler().submitDelayed(new ImServerRequest(ApiPaths.buildUrlByCode(5), jsonObject, new SessionSyncResponse(this)), 0L);
    }

    @Override
    public final void onFailure(int code, String message)
    {
        Object[] args = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "965470dab70d79135695dacfa25c3732", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "965470dab70d79135695dacfa25c3732");
        }
        else
        {
            // Lookup failures pass through with their original code and message.
            CallbackUtils.notifyFailure(this.callback, code, message);
        }
    }
}
