/*
 * Adds no behaviour to BaseMessageHandler; it only hands the MessageCenter to it.
 */
package com.sankuai.xm.im.message.handler;

import com.sankuai.xm.im.message.MessageCenter;

public final class ForwardHandler extends BaseMessageHandler {

    public ForwardHandler(final MessageCenter center) {
        super(center);
    }

}
