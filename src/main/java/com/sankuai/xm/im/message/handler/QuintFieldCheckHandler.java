/*
 * Checks a QuintFieldMessage in three stages: the type, the base rules, then five required fields.
 * It returns the first error code found, or 0.
 */
package com.sankuai.xm.im.message.handler;

import com.sankuai.xm.base.proto.protobase.Packet;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.QuintFieldMessage;

/**
 * 对QuintFieldMessage类型消息进行消息校验
 */
public final class QuintFieldCheckHandler extends BaseMessageHandler {
    
    public QuintFieldCheckHandler(final MessageCenter center) {
        super(center);
    }
    
    @Override
    public final int checkMessage(final BaseMessage message) {
        // 10100: wrong message type
        if (!(message instanceof QuintFieldMessage)) {
            return 10100;
        }
        // The instanceof test above means this cast cannot fail.
        QuintFieldMessage multiFieldMessage = (QuintFieldMessage) message;
        int errorCode = super.checkMessage(multiFieldMessage);
        // A nonzero result from the base class ends the check.
        if (errorCode != 0) {
            return errorCode;
        }
        // 10024: a required field is empty
        if (Packet.isEmpty(multiFieldMessage.field1)) {
            return 10024;
        }
        if (Packet.isEmpty(multiFieldMessage.field2)) {
            return 10024;
        }
        if (Packet.isEmpty(multiFieldMessage.field3)) {
            return 10024;
        }
        if (Packet.isEmpty(multiFieldMessage.field4)) {
            return 10024;
        }
        if (Packet.isEmpty(multiFieldMessage.field5)) {
            return 10024;
        }
        // Only reached when errorCode is 0.
        return errorCode;
    }
}
