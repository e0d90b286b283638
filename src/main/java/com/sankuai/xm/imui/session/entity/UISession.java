package com.sankuai.xm.imui.session.entity;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.Session;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;

import java.util.List;

/**
 * A session as the session list shows it: the IM session, its last message ready for the screen
 * and the messages in it that @-mention the user (null when none were found).
 */
public class UISession {
    private Session session;
    public MessageEntity uiMessage;
    public List<AtMeInfo> atMeInfos;

    public void bind(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public SessionId getSessionId() {
        return session == null ? null : session.getSessionId();
    }
}
