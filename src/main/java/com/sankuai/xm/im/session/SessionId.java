package com.sankuai.xm.im.session;

import com.sankuai.xm.im.message.bean.BaseMessage;

/**
 * Names one conversation: the chat id, the peer (uid and app), the category (single, group,
 * public service, ...), the channel, and the optional session id string.
 */
public class SessionId {
    public long chatId;
    public long peerUid;
    public short peerAppId;
    public int category;
    public short channel;
    public String sid;

    public SessionId(long chatId, long peerUid, int category, short peerAppId, short channel) {
        this.chatId = chatId;
        this.peerUid = peerUid;
        this.category = category;
        this.peerAppId = peerAppId;
        this.channel = channel;
    }

    /** The session a message belongs to, or null for no message. */
    public static SessionId fromMessage(BaseMessage message) {
        if (message == null) {
            return null;
        }
        SessionId sessionId = new SessionId(message.getChatId(), message.getPeerUid(), message.getCategory(),
                message.getPeerAppId(), message.getChannel());
        sessionId.sid = message.getSID();
        return sessionId;
    }

    public int getCategory() {
        return category;
    }

    public short getChannel() {
        return channel;
    }

    public String getSid() {
        return sid;
    }

    /** A session needs a chat and a category. */
    public boolean isValid() {
        return chatId != 0 && category != 0;
    }

    /** The key sessions are cached and stored under; equal for messages of one conversation. */
    public String getKey() {
        return chatId + "_" + peerUid + "_" + peerAppId + "_" + category + "_" + channel;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SessionId && getKey().equals(((SessionId) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        return getKey();
    }
}
