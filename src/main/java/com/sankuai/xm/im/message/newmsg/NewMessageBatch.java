/*
 * Groups messages of one message type into a batch tagged with its own identifier, with separate
 * lists for pending, failed, received and sent messages.
 */
package com.sankuai.xm.im.message.newmsg;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.im.message.bean.BaseMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class NewMessageBatch {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * A fresh random UUID string is drawn for each instance.
     */
    public String uuid = UUID.randomUUID().toString();
    public int msgType;
    public List<BaseMessage> pendingMessages;
    public List<BaseMessage> failedMessages;
    public List<BaseMessage> receivedMessages;
    public List<BaseMessage> sentMessages;

    /**
     * Only the received and sent lists start empty; the pending and failed lists stay null until
     * assigned.
     */
    public NewMessageBatch(int msgType) {
        this.msgType = msgType;
        this.receivedMessages = new ArrayList<>();
        this.sentMessages = new ArrayList<>();
    }

}
