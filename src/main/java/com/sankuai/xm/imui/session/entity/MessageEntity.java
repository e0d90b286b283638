package com.sankuai.xm.imui.session.entity;

import com.sankuai.xm.im.message.bean.BaseMessage;

/**
 * A message as a session screen shows it: the message and which side it stands on.
 */
public class MessageEntity<T extends BaseMessage> {
    /** Received: shown on the left. */
    public static final int DIRECTION_RECEIVED = 1;
    /** Sent by the signed-in user: shown on the right. */
    public static final int DIRECTION_SENT = 2;

    public final T message;
    public final int direction;

    public MessageEntity(T message, int direction) {
        this.message = message;
        this.direction = direction;
    }
}
