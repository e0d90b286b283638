/*
 * Validates a TripleFieldMessage: it rejects other types with 10100, applies the inherited checks,
 * then requires field1, field2 and field3 to be non-empty.
 */
package com.sankuai.xm.im.message.handler;

import com.sankuai.xm.base.proto.protobase.Packet;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.TripleFieldMessage;

public final class TripleFieldCheckHandler extends BaseMessageHandler {

    public TripleFieldCheckHandler(final MessageCenter center) {
        super(center);
    }

    @Override
    public final int checkMessage(final BaseMessage message) {
        // 10100: wrong message type
        if (!(message instanceof TripleFieldMessage)) {
            return 10100;
        }
        TripleFieldMessage multiFieldMessage = (TripleFieldMessage) message;
        // The inherited rules run first, and a nonzero code from them is returned as is.
        int errorCode = super.checkMessage(multiFieldMessage);
        if (errorCode != 0) {
            return errorCode;
        }
        // 10024: a required field is empty
        if (Packet.isEmpty(multiFieldMessage.field1)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field2)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field3)) return 10024;
        // All three fields were non-empty, so this returns the 0 from the base check.
        return errorCode;
    }
}
