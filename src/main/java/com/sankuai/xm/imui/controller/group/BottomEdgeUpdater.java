package com.sankuai.xm.imui.controller.group;

import com.sankuai.xm.im.message.bean.BaseMessage;

import java.util.List;

/**
 * Told of incoming group messages that mention the current user (@-messages).
 */
public interface BottomEdgeUpdater {
    void onAtMessages(List<BaseMessage> list);
}
