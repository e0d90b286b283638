/*
 * Validates a MultiFieldMessage in three steps: the type, then the inherited checks, then that
 * field1 through field5 are non-empty. It returns 0 only if every step passes.
 */
package com.sankuai.xm.im.message.handler;

import com.sankuai.xm.base.proto.protobase.Packet;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.MultiFieldMessage;

public final class MultiFieldCheckHandler extends BaseMessageHandler {

    public MultiFieldCheckHandler(final MessageCenter center) {
        super(center);
    }

    @Override
    public final int checkMessage(final BaseMessage message) {
        // 10100: wrong message type
        if (!(message instanceof MultiFieldMessage)) {
            return 10100;
        }
        MultiFieldMessage multiFieldMessage = (MultiFieldMessage) message;
        // The base checks run before the field checks, so a base error code wins over 10024.
        int errorCode = super.checkMessage(multiFieldMessage);
        if (errorCode != 0) {
            return errorCode;
        }
        // 10024: a required field is empty
        if (Packet.isEmpty(multiFieldMessage.field1)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field2)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field3)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field4)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field5)) return 10024;
        // Reaching here, errorCode is still the 0 from the base check.
        return errorCode;
    }
}
