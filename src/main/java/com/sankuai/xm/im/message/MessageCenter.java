package com.sankuai.xm.im.message;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.file.transfer.upload.FileUploadTask;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.MessageCache;
import com.sankuai.xm.im.cache.SaveMessagesTask;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.ConvertibleMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.InsMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.handler.BaseMessageHandler;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The message module: stamps outgoing messages with their sender and ids and sends them over the
 * long connection, and turns the JSON of a data frame into a message and back.
 */
public class MessageCenter {
    private static final String TAG = "MessageCenter";
    /** Not sent: there is no authenticated connection. */
    public static final int ERROR_NOT_CONNECTED = 10004;
    /** Not sent: the message names no session. */
    public static final int ERROR_INVALID_MESSAGE = 10011;
    public static final int STATUS_SENDING = 3;
    public static final int STATUS_SEND_FAILED = 4;
    public static final int STATUS_SENT = 5;
    public static final int STATUS_RECEIVED = 7;

    private final IMClient client;
    private final BaseMessageHandler baseHandler = new BaseMessageHandler(this);
    /** Fetches messages that did not arrive. */
    public final MessageSyncer messageSyncer;

    public MessageCenter(IMClient client) {
        this.client = client;
        this.messageSyncer = new MessageSyncer(client);
    }

    /** The check a message of the type passes before it is sent. */
    public BaseMessageHandler getMessageHandler(int msgType) {
        return baseHandler;
    }

    /** A stored message in the form it is handed out in; no stored type is turned into another yet. */
    public BaseMessage convertMessage(ConvertibleMessage message) {
        return (BaseMessage) message;
    }

    /**
     * The sts range of the session's stored messages up to end: lower gets the oldest, upper the
     * newest (both keep their values when there is none).
     */
    public static void queryTimeBounds(MessageCenter center, SessionId sessionId, long end, ResultHolder lower, ResultHolder upper) {
        for (DBMessage message : DBProxy.getInstance().messageCache.queryMessagesByTime(sessionId, 0, end, 0, (short) 0)) {
            if (message.getSts() < (Long) lower.value) {
                lower.value = message.getSts();
            }
            if (message.getSts() > (Long) upper.value) {
                upper.value = message.getSts();
            }
        }
    }

    /** The messages of the session with lower &lt;= sts &lt;= upper, in their order. */
    public static List<DBMessage> filterMessages(MessageCenter center, List<DBMessage> messages, SessionId sessionId, long lower, long upper) {
        List<DBMessage> kept = new ArrayList<>();
        for (DBMessage message : messages) {
            SessionId of = SessionId.fromMessage(message);
            if (message.getSts() >= lower && message.getSts() <= upper && (of == null || sessionId == null || of.getKey().equals(sessionId.getKey()))) {
                kept.add(message);
            }
        }
        return kept;
    }

    /** A stored message was changed: its memory copy (when its session is kept in memory) follows. */
    public static void handleUpdatedMessage(MessageCenter center, DBMessage message) {
        MessageCache cache = DBProxy.getInstance().messageCache;
        if (MessageCache.isCacheable(cache, message)) {
            MessageCache.addToCache(cache, message);
        }
    }

    /** Messages were loaded again (of a type and sub type the caller names): they reach the listeners as received offline. */
    public void reloadMessages(int type, int subType, List messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<BaseMessage> reloaded = new ArrayList<>();
        for (Object item : messages) {
            if (item instanceof BaseMessage) {
                reloaded.add((BaseMessage) item);
            }
        }
        if (!reloaded.isEmpty()) {
            client.onMessagesReceived(reloaded, true);
        }
    }

    /**
     * Sends the message; returns 0 when it was handed to the connection, else the error code
     * (the callback hears of the outcome either way).
     */
    public int sendMessage(BaseMessage message, boolean save, IMClient.SendMessageCallback callback) {
        if (message == null || message.getChatId() == 0 || message.getCategory() == 0) {
            if (callback != null && message != null) {
                callback.onFailure(message, ERROR_INVALID_MESSAGE);
            }
            return ERROR_INVALID_MESSAGE;
        }
        if (TextUtils.isEmpty(message.getMsgUuid())) {
            message.setMsgUuid(UUID.randomUUID().toString());
        }
        if (message.getFromUid() == 0) {
            message.setFromUid(client.getUid());
        }
        if (message.getFromAppId() == 0) {
            message.setFromAppId(client.getAppId());
        }
        message.setCts(client.getTimeCorrector().correct(System.currentTimeMillis()));
        if (message.getSts() == 0) {
            // Until a server stamp comes back, the message is ordered (and stored) by its send time.
            message.setSts(message.getCts());
        }
        message.setMsgStatus(STATUS_SENDING);
        if (callback != null) {
            callback.onStatusChanged(message, STATUS_SENDING);
        }
        int uploaded = upload(message);
        boolean sent = uploaded == 0
                && client.connectionManager.send(IMClient.DATA_TYPE_MESSAGE, encode(message).getBytes(Charset.forName("UTF-8")));
        message.setMsgStatus(sent ? STATUS_SENT : STATUS_SEND_FAILED);
        if (save) {
            saveMessages(Collections.singletonList(message));
        }
        if (!sent) {
            int code = uploaded != 0 ? uploaded : ERROR_NOT_CONNECTED;
            if (callback != null) {
                callback.onFailure(message, code);
            }
            return code;
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        return 0;
    }

    /**
     * Puts a media message's file on this device onto the IM file server (FileUploadTask), where its
     * url then points; 0 when there was nothing to upload or it went through, else the upload's error.
     */
    static int upload(BaseMessage message) {
        if (!(message instanceof IMMessage) || ((IMMessage) message).path == null || ((IMMessage) message).url != null) {
            return 0;
        }
        IMMessage media = (IMMessage) message;
        FileUploadTask task = new FileUploadTask(media.path, new File(media.path).getName(), message.getMsgType());
        int code = task.start();
        media.url = task.getUrl();
        return code;
    }

    /** Keeps the messages in the signed-in user's store (rows of their category's table), on the database queue. */
    public static void saveMessages(List<? extends BaseMessage> messages) {
        MessageCache cache = DBProxy.getInstance().messageCache;
        List<DBMessage> rows = new ArrayList<>();
        for (BaseMessage message : messages) {
            rows.add(MessageUtils.imMessageToDBMessage(message));
        }
        cache.dbProvider.execute(new SaveMessagesTask(cache, rows, new ResultHolder()));
    }

    /** The JSON form of a message as data frames carry it. */
    public static String encode(BaseMessage message) {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", message.getMsgType());
            json.put("category", message.getCategory());
            json.put("channel", message.getChannel());
            json.put("chatId", message.getChatId());
            json.put("peerUid", message.getPeerUid());
            json.put("peerAppId", message.getPeerAppId());
            json.put("fromUid", message.getFromUid());
            json.put("fromAppId", message.getFromAppId());
            json.put("fromName", message.getFromName());
            json.put("toUid", message.getToUid());
            json.put("toAppId", message.getToAppId());
            json.put("msgId", message.getMsgId());
            json.put("msgUuid", message.getMsgUuid());
            json.put("cts", message.getCts());
            json.put("sts", message.getSts());
            json.put("content", message.getContent());
            json.put("extension", message.getExtension());
            json.put("groupName", message.getGroupName());
            json.put("sid", message.getSID());
            json.put("instant", message instanceof InsMessage);
            json.put("url", message instanceof IMMessage ? ((IMMessage) message).url : null);
        } catch (JSONException e) {
            Log.w(TAG, "encode failed", e);
        }
        return json.toString();
    }

    /** The message a data frame's JSON carries, or null when it is no message. */
    public static BaseMessage decode(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            Log.w(TAG, "not a message: " + text);
            return null;
        }
        int msgType = json.optInt("msgType");
        BaseMessage message;
        if (json.optBoolean("instant")) {
            message = new InsMessage();
        } else if (msgType == 1) {
            message = new TextMessage();
        } else if (msgType == 2) {
            message = new AudioMessage();
        } else {
            message = new GeneralMessage();
        }
        message.setMsgType(msgType);
        SessionId sessionId = new SessionId(json.optLong("chatId"), json.optLong("peerUid"), json.optInt("category"),
                (short) json.optInt("peerAppId"), (short) json.optInt("channel"));
        sessionId.sid = json.optString("sid", null);
        message.setSessionId(sessionId);
        message.setFromUid(json.optLong("fromUid"));
        message.setFromAppId((short) json.optInt("fromAppId"));
        message.setFromName(json.optString("fromName", null));
        message.setToUid(json.optLong("toUid"));
        message.setToAppId((short) json.optInt("toAppId"));
        message.setMsgId(json.optLong("msgId"));
        message.setMsgUuid(json.optString("msgUuid", null));
        message.setCts(json.optLong("cts"));
        message.setSts(json.optLong("sts"));
        message.setContent(json.optString("content", null));
        message.setExtension(json.optString("extension", null));
        message.setGroupName(json.optString("groupName", null));
        message.setMsgStatus(json.optInt("msgStatus", STATUS_RECEIVED));
        ((IMMessage) message).url = json.optString("url", null);
        if (message instanceof GeneralMessage && message.getContent() != null) {
            ((GeneralMessage) message).data = message.getContent().getBytes(Charset.forName("UTF-8"));
        }
        return message;
    }
}
