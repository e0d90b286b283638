package com.sankuai.xm.imui.session.entity;

import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.vcard.entity.VCardEntity;

/**
 * A row of the session list: the session, its last message, its unread count and the card of
 * the peer (null until known).
 */
public class SessionInfo {
    private final SessionId sessionId;
    private BaseMessage message;
    private int unreadCount;
    private VCardEntity entity;

    public SessionInfo(SessionId sessionId) {
        this.sessionId = sessionId;
    }

    public SessionId getSessionId() {
        return sessionId;
    }

    public BaseMessage getMessage() {
        return message;
    }

    public void setMessage(BaseMessage message) {
        this.message = message;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public VCardEntity getEntity() {
        return entity;
    }

    public void setEntity(VCardEntity entity) {
        this.entity = entity;
    }
}
