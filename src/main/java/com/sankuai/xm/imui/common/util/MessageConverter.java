package com.sankuai.xm.imui.common.util;

import android.content.Context;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

/**
 * Turns the IM client's messages into what the session screens show.
 */
public final class MessageConverter {
    private MessageConverter() {
    }

    /** The message on the side its sender puts it (the user's own on the right); null for none. */
    public static MessageEntity convert(BaseMessage message, Context context) {
        if (message == null) {
            return null;
        }
        boolean mine = message.getFromUid() != 0 && message.getFromUid() == IMClient.getInstance().getUid();
        return new MessageEntity<>(message, mine ? MessageEntity.DIRECTION_SENT : MessageEntity.DIRECTION_RECEIVED);
    }
}
