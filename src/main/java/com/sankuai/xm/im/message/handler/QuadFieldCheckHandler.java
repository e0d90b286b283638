/*
 * Runs the same check chain as the other field handlers, but for QuadFieldMessage with four
 * required fields. It returns the code of the first step that fails, else 0.
 */
package com.sankuai.xm.im.message.handler;

import com.sankuai.xm.base.proto.protobase.Packet;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.QuadFieldMessage;

public final class QuadFieldCheckHandler extends BaseMessageHandler {

    public QuadFieldCheckHandler(final MessageCenter center) {
        super(center);
    }

    @Override
    public final int checkMessage(final BaseMessage message) {
        // 10100: wrong message type
        if (!(message instanceof QuadFieldMessage)) {
            return 10100;
        }
        QuadFieldMessage multiFieldMessage = (QuadFieldMessage) message;
        int errorCode = super.checkMessage(multiFieldMessage);
        // Any nonzero base code is returned unchanged, before any field is looked at.
        if (errorCode != 0) {
            return errorCode;
        }
        // 10024: a required field is empty
        if (Packet.isEmpty(multiFieldMessage.field1)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field2)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field3)) return 10024;
        if (Packet.isEmpty(multiFieldMessage.field4)) return 10024;
        return errorCode;
    }

}
