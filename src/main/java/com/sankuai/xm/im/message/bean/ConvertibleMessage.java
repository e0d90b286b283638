package com.sankuai.xm.im.message.bean;

/**
 * A stored message that the message center turns into another message type when it is read back.
 */
public interface ConvertibleMessage {
}
