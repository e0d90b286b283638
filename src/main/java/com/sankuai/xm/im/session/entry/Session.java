package com.sankuai.xm.im.session.entry;

import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;

/**
 * One entry of the session list: the session's last message, its key and its unread count.
 */
public class Session {
    public BaseMessage message;
    public String key;
    public int unreadCount;

    /** The session the last message belongs to, or null while there is none. */
    public SessionId getSessionId() {
        return SessionId.fromMessage(message);
    }

    public String getKey() {
        if (key == null && message != null) {
            key = getSessionId().getKey();
        }
        return key;
    }
}
