package com.sankuai.xm.im.message.handler;

import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;

/**
 * A message type's handler in a message center: checks a message before it is sent (0 = valid, else
 * an error code). The type-specific handlers add their field checks to this one.
 */
public class BaseMessageHandler {
    protected final MessageCenter center;

    public BaseMessageHandler(MessageCenter center) {
        this.center = center;
    }

    public int checkMessage(BaseMessage message) {
        return message == null ? MessageCenter.ERROR_INVALID_MESSAGE : 0;
    }
}
