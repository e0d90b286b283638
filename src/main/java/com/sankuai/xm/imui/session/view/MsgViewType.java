package com.sankuai.xm.imui.session.view;

import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.common.util.MessageUtils;

/**
 * The kind of row a message is shown in.
 */
public final class MsgViewType {
    public static final int TEXT = 0;
    public static final int AUDIO = 1;
    public static final int IMAGE = 4;
    public static final int EVENT = 11;
    public static final int GENERAL = 16;
    /** Message type of a local event note. */
    public static final int MSG_TYPE_EVENT = 12;

    private MsgViewType() {
    }

    public static int getViewType(BaseMessage message) {
        if (message == null) {
            return TEXT;
        }
        if (message.getMsgType() == MSG_TYPE_EVENT) {
            return EVENT;
        }
        if (message instanceof AudioMessage) {
            return AUDIO;
        }
        if (message.getMsgType() == MessageUtils.TYPE_IMAGE) {
            return IMAGE;
        }
        if (message instanceof GeneralMessage) {
            return GENERAL;
        }
        return TEXT;
    }
}
