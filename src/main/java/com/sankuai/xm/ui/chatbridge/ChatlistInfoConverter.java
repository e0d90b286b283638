package com.sankuai.xm.ui.chatbridge;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.entry.Session;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.im.vcard.AnimationRestartTask;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.common.util.FormBodyRewriter;
import com.sankuai.xm.ui.entity.UIChatlistInfo;
import com.sankuai.xm.ui.entity.UIVCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless converters from session and vCard entities into the UI-layer beans. Every method first
 * offers the call to the patch redirect and returns its result when that handles it.
 */
public final class ChatlistInfoConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never returns null: a null input list gives an empty list, and each entry maps to exactly
     * one element in the same order, null entries included.
     */
    public static List<UIChatlistInfo> toChatlistInfos(List<Session> chatlistInfos) {
        Object[] args = {chatlistInfos};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "beef3b7f15170fb4fd72aed38bc2a3d0", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, null, redirect, true, "beef3b7f15170fb4fd72aed38bc2a3d0");
        }
        final List<UIChatlistInfo> infos = new ArrayList<>();
        if (chatlistInfos == null) {
            return infos;
        }
        // A null entry still yields an element here, a default UIChatlistInfo, because
        // toChatlistInfo returns a blank object for null.
        for (Session entry : chatlistInfos) {
            infos.add(toChatlistInfo(entry));
        }
        return infos;
    }

    /**
     * A null argument gives a blank info with default field values rather than null. A non-null
     * entry must carry a non-null message, because every field below reads from it without a
     * check.
     */
    public static UIChatlistInfo toChatlistInfo(Session streamInfo) {
        Object[] args = {streamInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5ef81ec96cde39b887ed1230f2057fa6", 4611686018427387904L)) {
            return (UIChatlistInfo) PatchProxy.accessDispatch(args, null, redirect, true, "5ef81ec96cde39b887ed1230f2057fa6");
        }
        UIChatlistInfo chatlistInfo = new UIChatlistInfo();
        if (streamInfo == null) {
            return chatlistInfo;
        }
        chatlistInfo.chatFormat = streamInfo.message.getCategory();
        chatlistInfo.msgType = streamInfo.message.getMsgType();
        chatlistInfo.msgStatus = streamInfo.message.getMsgStatus();
        chatlistInfo.unread = streamInfo.unreadCount;
        chatlistInfo.body = streamInfo.message;
        chatlistInfo.fromNick = streamInfo.message.getFromName();
        chatlistInfo.msgUuid = streamInfo.message.getMsgUuid();
        chatlistInfo.chatId = streamInfo.message.getChatId();
        chatlistInfo.sender = streamInfo.message.getFromUid();
        chatlistInfo.stamp = streamInfo.message.getSts();
        chatlistInfo.groupName = streamInfo.message.getGroupName();
        chatlistInfo.peerAppid = streamInfo.message.getPeerAppId();
        chatlistInfo.pub_kf_uid = streamInfo.message.getPeerUid();
        chatlistInfo.extension = streamInfo.message.getExtension();
        // Must run after body is assigned, because the summary is built from chatlistInfo.body.
        // Moving it above the body assignment would summarize a null message.
        chatlistInfo.contentSummary = buildContentSummary(chatlistInfo);
        chatlistInfo.channel = streamInfo.message.getChannel();
        chatlistInfo.sid = streamInfo.message.getSID();
        return chatlistInfo;
    }

    /**
     * Writes the summary into chatlistInfo as a side effect and also returns it. Needs the
     * application context from ActivityLifecycleHolder, so it must not run before that holder has
     * one.
     */
    public static String buildContentSummary(UIChatlistInfo chatlistInfo) {
        Object[] args = {chatlistInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "af2af0674a23239b24888948e8a22044", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "af2af0674a23239b24888948e8a22044");
        }
        chatlistInfo.contentSummary = FormBodyRewriter.getSummary(chatlistInfo.body, ActivityLifecycleHolder.getInstance().getContext());
        return chatlistInfo.contentSummary;
    }

    /**
     * Unlike toChatlistInfo, this tolerates a missing message: it returns null when the entry or
     * its message is null.
     */
    public static String summarizeMessage(Session streamInfo) {
        Object[] args = {streamInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "4bf561e1be81b29f6650dc729fefd20d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "4bf561e1be81b29f6650dc729fefd20d");
        }
        if (streamInfo != null && streamInfo.message != null) {
            return FormBodyRewriter.getSummary(streamInfo.message, ActivityLifecycleHolder.getInstance().getContext());
        }
        return null;
    }

    public static int toCategory(String chatType) {
        Object[] args = {chatType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a7fb1cad9237ac4a5766e29bafd4228d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true, "a7fb1cad9237ac4a5766e29bafd4228d");
        }
        return MessageUtils.pushChatTypeToCategory(chatType);
    }

    /**
     * The vCard type comes back as an int and is narrowed to short, so values outside the short
     * range would wrap.
     */
    public static short toShortValue(@NonNull BaseMessage baseMessage) {
        Object[] args = {baseMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d34ea9a36f883cacbe1b82f98411b3f3", 4611686018427387904L)) {
            return (Short) PatchProxy.accessDispatch(args, null, redirect, true, "d34ea9a36f883cacbe1b82f98411b3f3");
        }
        return (short) AnimationRestartTask.getVCardType(baseMessage);
    }

    /**
     * Returns null for a null vCard. Only the display fields are copied. The extension field is
     * not carried over, unlike in UIVCardInfo.copy.
     */
    public static UIVCardInfo toUIVCardInfo(VCardEntity vCard) {
        Object[] args = {vCard};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "b5800b5f623914d93846ce53919be818", 4611686018427387904L)) {
            return (UIVCardInfo) PatchProxy.accessDispatch(args, null, redirect, true,
                    "b5800b5f623914d93846ce53919be818");
        }
        if (vCard == null) {
            return null;
        }
        UIVCardInfo uiVCard = new UIVCardInfo();
        uiVCard.avatarUrl = vCard.avatarUrl;
        uiVCard.name = vCard.name;
        uiVCard.infoId = vCard.infoId;
        uiVCard.infoType = vCard.infoType;
        uiVCard.status = vCard.status;
        uiVCard.description = vCard.description;
        uiVCard.updateTime = vCard.updateTime;
        return uiVCard;
    }
}
