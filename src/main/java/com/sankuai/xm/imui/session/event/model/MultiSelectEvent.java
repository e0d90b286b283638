package com.sankuai.xm.imui.session.event.model;

import com.sankuai.xm.im.message.bean.BaseMessage;

/**
 * Multi-select of messages turned on (starting from a message) or off.
 */
public class MultiSelectEvent {
    public final boolean multiSelect;
    public final BaseMessage message;

    public MultiSelectEvent(boolean multiSelect, BaseMessage message) {
        this.multiSelect = multiSelect;
        this.message = message;
    }
}
