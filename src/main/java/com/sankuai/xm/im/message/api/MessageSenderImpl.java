/*
 * Sends IM messages either directly over HTTP or by handing them to the message center.
 * sendMessage picks a server path from the session category, checks the sender, session and auth,
 * and stamps sender and session fields onto the message. It then posts the message JSON and
 * reports the outcome through the callback. sendMessageWithOption stamps the same fields and
 * delegates to the MessageCenter that init stores. Every method first asks PatchProxy whether a
 * replacement is registered and, if so, returns its result instead of running the body.
 */
package com.sankuai.xm.im.message.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.ImServerRequest;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.http.ApiPaths;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.httpurlconnection.HttpUrlConnectionManager;
import com.sankuai.xm.network.httpurlconnection.JsonHandler;
import com.sankuai.xm.network.httpurlconnection.retry.RetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageSenderImpl implements MessageSender {

    /**
     * Static hook that each method's PatchProxy check is given; the method bodies never assign it.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Assigned only by init; while null, sendMessageWithOption returns 10023 and doSendMessage
     * skips the per-type check.
     */
    private MessageCenter messageService; //消息模块



    @Override
    public int sendMessage(BaseMessage message, SenderInfo sender, SessionId sessionId, final IMClient.SendMessageCallback callback) {
        if(PatchProxy.isSupport(new Object[]{message,sender,sessionId,callback},this, MessageSenderImpl.quickRedirect, false, "4a2af7ad69ffc029108825afd798165c", 4611686018427387904L)){
            return (int)PatchProxy.accessDispatch(new Object[]{message,sender,sessionId,callback},this, MessageSenderImpl.quickRedirect, false, "4a2af7ad69ffc029108825afd798165c");
        }
       // Categories without a case, such as 4 or 5, leave the path as the empty string.
       String LinkPath="";
       if(PatchProxy.isSupport(new Object[]{sessionId.category},this, MessageSenderImpl.quickRedirect, false, "c36cf1df24fd1e6e1cf43acfd923baa4", 4611686018427387904L)){
           LinkPath= (String) PatchProxy.accessDispatch(new Object[]{sessionId.category},this, MessageSenderImpl.quickRedirect, false, "c36cf1df24fd1e6e1cf43acfd923baa4");
       } else {
           // Example: category 10 shares the public-service share path with 3 and 11, while 2 uses
           // the group link path.
           switch (sessionId.category) {
               case 1:
               case 9:
                   LinkPath = ApiPaths.buildUrl("/uinfo/api/v1/msg/link");
                   break;
               case 3:
               case 10:
               case 11:
                   LinkPath = ApiPaths.buildUrl("/pubapi/user/v1/share");
                   break;
               case 2:
                   LinkPath = ApiPaths.buildUrl("/ginfo/api/v1/msg/link");
                   break;
           }
       }
        ImServerRequest request = new ImServerRequest(LinkPath, new JsonHandler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(JSONObject jobj) throws Exception {
                if(PatchProxy.isSupport(new Object[]{jobj},this, quickRedirect, false, "384e54e6b9947dd365731364c61239b9", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{jobj},this, quickRedirect, false, "384e54e6b9947dd365731364c61239b9");
                    return;
                }
                // A reply without "mid" gives the message id 0; the timestamp is then derived from
                // whatever id was stored.
                message.setMsgId(jobj.optLong("mid", 0));
                message.setSts(MessageUtils.msgIdToStamp(message.getMsgId()));
                // Status 5 is set before the callback runs, so the listener sees the message
                // already updated.
                message.setMsgStatus(5);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onFailure(int code, String errmsg) throws Exception {
                if(PatchProxy.isSupport(new Object[]{code,errmsg},this, quickRedirect, false, "e7024995d82726c69844eac992c8573c", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{code,errmsg},this, quickRedirect, false, "e7024995d82726c69844eac992c8573c");
                    return;
                }
                // The caller learns only the numeric code; the server's text goes to the log.
                ImLogger.e("SendMsgServiceImpl::sendMessage::code:" + code + "," + errmsg);
                if (callback != null) {
                    callback.onFailure(message, code);
                }
            }
        });

        // Returns 0 only when every check passes; any other value is returned unchanged to the
        // caller, and nothing is sent.
        int result = doSendMessage(request, message, sender, sessionId);

        if (result != 0) {
            return result;
        }

        // The body is built after doSendMessage so the JSON carries the sender and session fields
        // it stamped.
        request.setBody(toMessageJson(message));
        request.setRetryPolicy(new RetryPolicy());
        if(callback != null) {
            // Reported just before the request is queued, not after delivery; success or failure follows
            // through the callback.
            callback.onStatusChanged(message, 3);
        }
        // A delay of 0 queues the request at once; the method returns 0 without waiting for the
        // reply.
        HttpUrlConnectionManager.setupSharkScheduler().submitDelayed(request, 0);
        return 0;
    }

    @Override
    public int sendMessageWithOption(BaseMessage message, SenderInfo sender, SessionId sessionId, boolean save, IMClient.SendMessageCallback callback) {
        if(PatchProxy.isSupport(new Object[]{message, null, null, save ? (byte) 1 : (byte) 0, callback},this, MessageSenderImpl.quickRedirect, false, "12d1c8e723dc6469ef7ed65ebb62f0e7", 4611686018427387904L)){
            return (int)PatchProxy.accessDispatch(new Object[]{message, null, null, save ? (byte) 1 : (byte) 0, callback},this, MessageSenderImpl.quickRedirect, false, "12d1c8e723dc6469ef7ed65ebb62f0e7");
        }
        // The given sender and session are stamped onto the message; a null one leaves its
        // fields as they are.
        fillSessionInfo(message, sender, sessionId);
        // The boolean save is passed to the message center unchanged; this class does not use it.
        return messageService == null ? 10023 : messageService.sendMessage(message, save, callback);
    }

    @Override
    public int init() {
        if(PatchProxy.isSupport(new Object[0],this, quickRedirect, false, "397a95ba33a293eaaae356a6a35a3b82", 4611686018427387904L)){
            return (int)PatchProxy.accessDispatch(new Object[0],this, quickRedirect, false, "397a95ba33a293eaaae356a6a35a3b82");
        }
        // Must run before either send method for the message center to be used.
        messageService = IMClient.getInstance().getMessageCenter();
        return 0;
    }

    @Override
    public void release() {

    }

    private String getLinkPath(int sessionType){
        if(PatchProxy.isSupport(new Object[]{sessionType},this, quickRedirect, false, "c36cf1df24fd1e6e1cf43acfd923baa4", 4611686018427387904L)){
            return (String)PatchProxy.accessDispatch(new Object[]{sessionType},this, quickRedirect, false, "c36cf1df24fd1e6e1cf43acfd923baa4");
        }
        // Maps categories the same way as the switch in sendMessage; any other category yields the
        // empty string.
        switch (sessionType) {
            case 1:
            case 9:
                return ApiPaths.buildUrl("/uinfo/api/v1/msg/link");
            case 3:
            case 10:
            case 11:
                return ApiPaths.buildUrl("/pubapi/user/v1/share");
            case 2:
                return ApiPaths.buildUrl("/ginfo/api/v1/msg/link");
            default:
                return "";
        }
    }

    private int doSendMessage(ImServerRequest request, BaseMessage message, SenderInfo sender, SessionId sessionId) {
        if(PatchProxy.isSupport(new Object[]{request,message,sender,sessionId},this, MessageSenderImpl.quickRedirect, false, "836a425ccf1a82a8cd6a70dae5a19fb0", 4611686018427387904L)){
        return (int)PatchProxy.accessDispatch(new Object[]{request,message,sender,sessionId},this, MessageSenderImpl.quickRedirect, false, "836a425ccf1a82a8cd6a70dae5a19fb0");
        }
        // Each null or zero input gives 10011, the same code as an out-of-range category, so
        // callers cannot tell them apart.
        if (sender == null || sender.fromUid == 0 || sessionId == null || !sessionId.isValid() || message == null) {
            return 10011;
        }
        // Example: category 12 or 0 is rejected with 10011 even when the session reports itself
        // valid.
        if (sessionId.category <= 0 || sessionId.category > 11) {
            return 10011;
        }

        // Auth is set up before the message is changed, so a missing token returns -1 and leaves
        // the message as it was.
        if (!prepareAuth(request, sender)) {
            ImLogger.d("SendMsgServiceImpl::sendMessage::auth info miss");
            return -1;
        }

        fillSessionInfo(message, sender, sessionId);

        // Only a JSONException makes this null, because a message with no JSON body still yields
        // an empty object.
        if (toMessageJson(message) == null) {
            return 10010;
        }

        // Final check belongs to the handler for the message's type; its code becomes the result,
        // with 0 meaning it may be sent.
        return messageService == null ? 0 : messageService.getMessageHandler(message.getMsgType()).checkMessage(message);
    }

    private JSONObject toMessageJson(BaseMessage message) {
        if(PatchProxy.isSupport(new Object[]{message},this, MessageSenderImpl.quickRedirect, false, "ab62831749d01d8935a58d9ea7d69288", 4611686018427387904L)){
        return (JSONObject)PatchProxy.accessDispatch(new Object[]{message},this, MessageSenderImpl.quickRedirect, false, "ab62831749d01d8935a58d9ea7d69288");
        }
        try {
            // The object returned by getJsonBody is the one that gets "uuid" and the type changes
            // added to it.
            JSONObject jobj = message.getJsonBody();
            if (jobj == null) {
                return new JSONObject();
            }
            jobj.put("uuid", message.getMsgUuid());
            // For categories 3, 10 and 11 the original "type" is always dropped; example: in
            // category 10 a message of type 1 gets "text", any other type is sent with no "type"
            // key.
            if (message.getCategory() == 3
                    || message.getCategory() == 10
                    || message.getCategory() == 11) {
                jobj.remove("type");
                if (message.getMsgType() == 1) {
                    jobj.put("type", "text");
                }
            }
            return jobj;
        } catch (JSONException e) {
        }
        return null;
    }

    private boolean prepareAuth(ImServerRequest request, SenderInfo sender) {
        if(PatchProxy.isSupport(new Object[]{request,sender},this, MessageSenderImpl.quickRedirect, false, "519a2d330485db3837dcd1abfec4fb79", 4611686018427387904L)){
        return (boolean)PatchProxy.accessDispatch(new Object[]{request,sender},this, MessageSenderImpl.quickRedirect, false, "519a2d330485db3837dcd1abfec4fb79");
        }
        // Expects the request's params to already hold a String under "u"; the placeholder "0" is
        // replaced by the sender id, so fromUid 42 gives "42".
        if (((String) request.getParams().get("u")).equals("0")) {
            request.putParam("u", sender.fromUid + "");
        }
        // An existing "al" value is kept; a token is fetched from LoginManager only when it is
        // empty, and an empty token fails the send.
        if (StringUtil.isEmpty((String) request.getParams().get("al"))) {
            String auth = LoginManager.getInstance().getAuthInfo(true, sender.fromUid);
            if (StringUtil.isEmpty(auth)) {
                return false;
            }
            request.putParam("al", auth);
        }
        // Runs only after both "u" and "al" are in place, and only on the success path.
        request.addParam("ck");
        return true;
    }

    //将sessionId和发送者中的信息分别设置到message中
    private void fillSessionInfo(BaseMessage message, SenderInfo sender, SessionId sessionId){
        if(PatchProxy.isSupport(new Object[]{message,sender,sessionId},this, MessageSenderImpl.quickRedirect, false, "e18711e12dde2e650b7ba396373a04d1", 4611686018427387904L)){
         PatchProxy.accessDispatch(new Object[]{message,sender,sessionId},this, MessageSenderImpl.quickRedirect, false, "e18711e12dde2e650b7ba396373a04d1");
         return;
        }
        // An invalid session leaves all session fields on the message untouched while the sender
        // fields below still apply.
        if (sessionId != null && sessionId.isValid()) {
            message.setSessionId(sessionId);
            message.setToUid(sessionId.chatId);
            // The category is read after the session is attached; public-service and category 5
            // messages get the peer uid and both app ids zeroed.
            if (MessageUtils.isPubService(message.getCategory())
                    || message.getCategory() == 5) {
                message.setPeerUid(sessionId.peerUid);
                message.setPeerAppId((short) 0);
                message.setToAppId((short) 0);
            } else if (message.getCategory() == 4) {
                message.setPeerAppId(sessionId.peerAppId);
                message.setPeerUid(sessionId.peerUid);
                message.setToAppId(sessionId.peerAppId);
            } else {
                message.setPeerAppId(sessionId.peerAppId);
                message.setToAppId(sessionId.peerAppId);
            }
        }

        if (sender != null) {
            message.setFromUid(sender.fromUid);
            message.setFromName(sender.fromName);
            // The sender's app id comes from the logged-in client, not from the SenderInfo.
            message.setFromAppId(LoginManager.getInstance().getAppId());
        }
    }

}
