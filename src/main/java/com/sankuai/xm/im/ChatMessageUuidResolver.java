/*
 * Returns a chat message's UUID as its trace key through the TraceKeyResolver interface. Both
 * getMsgUuid overloads first hand the call to a redirect registered on changeQuickRedirect when
 * PatchProxy reports one applies. Otherwise they return the message's own getMsgUuid value.
 */
package com.sankuai.xm.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceKeyResolver;
import com.sankuai.xm.im.message.bean.ChatMessage;

public final class ChatMessageUuidResolver implements TraceKeyResolver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMClient client;

    public ChatMessageUuidResolver(IMClient client) {
        this.client = client;
    }

    @Override
    public String getMsgUuid(Object msg) {
        // The cast is unchecked, so a non-ChatMessage argument throws ClassCastException before
        // any redirect is consulted, and a null message throws NullPointerException at getMsgUuid
        // unless a redirect takes the call.
        ChatMessage message = (ChatMessage) msg;
        Object[] args = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1e262f5c435636417125bbc20fb7c5db", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "1e262f5c435636417125bbc20fb7c5db");
        }
        return message.getMsgUuid();
    }

    /**
     * This typed overload uses the same redirect key as the Object overload, so one registered
     * redirect answers both.
     */
    public String getMsgUuid(ChatMessage msg) {
        Object[] args = {msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1e262f5c435636417125bbc20fb7c5db", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "1e262f5c435636417125bbc20fb7c5db");
        }
        return msg.getMsgUuid();
    }
}
