package com.sankuai.xm.im.message.bean;

/**
 * Identifies one message by its uuid.
 */
public class MessageKey {
    public final String msgUuid;

    public MessageKey(String msgUuid) {
        this.msgUuid = msgUuid;
    }
}
