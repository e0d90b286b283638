package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TextMessage;

/**
 * Builds the messages the IM UI kit sends or shows.
 */
public final class MessageUtils {
    /** Message type of a text message. */
    public static final int TYPE_TEXT = 1;
    /** Message type of a voice message. */
    public static final int TYPE_VOICE = 2;
    /** Message type of an image message. */
    public static final int TYPE_IMAGE = 4;

    private MessageUtils() {
    }

    public static TextMessage createTextMessage(String text) {
        TextMessage message = new TextMessage();
        message.setMsgType(TYPE_TEXT);
        message.setContent(text);
        return message;
    }

    /** An image message of the picture file on this device (uploaded when it is sent). */
    public static IMMessage createImageMessage(String path) {
        IMMessage message = new IMMessage();
        message.setMsgType(TYPE_IMAGE);
        message.path = path;
        return message;
    }

    /**
     * The message a message JSON (as the IM client encodes it) describes; text that is no such
     * JSON becomes a text message showing it.
     */
    public static BaseMessage parseMessage(String json) {
        BaseMessage message = json == null ? null : MessageCenter.decode(json);
        return message != null ? message : createTextMessage(json);
    }
}
