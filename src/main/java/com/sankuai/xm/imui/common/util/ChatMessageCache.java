package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat as the screens that open from it (media preview) see them; a chat is
 * named by its session's key.
 */
public final class ChatMessageCache {
    private static final ChatMessageCache INSTANCE = new ChatMessageCache();

    private ChatMessageCache() {
    }

    public static ChatMessageCache getInstance() {
        return INSTANCE;
    }

    /** The chat's messages kept on this device, oldest first (empty for an unknown chat). */
    public List<IMMessage> getMessageList(String sessionKey) {
        List<IMMessage> result = new ArrayList<>();
        if (sessionKey == null) {
            return result;
        }
        for (com.sankuai.xm.imui.session.entity.SessionInfo session : IMUIManager.getInstance().getSessions()) {
            SessionId sessionId = session.getSessionId();
            if (sessionId != null && sessionKey.equals(sessionId.getKey())) {
                for (BaseMessage message : IMUIManager.getInstance().getMessages(sessionId)) {
                    if (message instanceof IMMessage) {
                        result.add((IMMessage) message);
                    }
                }
            }
        }
        return result;
    }
}
