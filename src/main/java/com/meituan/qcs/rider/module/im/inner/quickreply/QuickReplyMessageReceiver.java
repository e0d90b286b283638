/*
 * Receives incoming IM session messages, drops null entries and those whose sender app id is
 * excluded by isOwnApp, then routes the rest one of two ways. When the located IIMConfig exists
 * and is enabled, each message with status 7 becomes a small map of type, text and id and is
 * pushed through an Rx PublishSubject that callers reach via getMessageObservable. Otherwise, and
 * only while the receiver is connected and the ongoing order is PIKING or WAITING, messages become
 * QuickReplyMsg objects whose summary, TTS text and reply suggestions come from resources, and
 * these are enqueued on the QuickReplyMsgManager singleton. setConnected flips the shared
 * connected flag and may clear that queue.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.IIMConfig;
import com.meituan.qcs.r.module.im.inner.ImEnvConfig;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.log.OrganizeLogger;
import com.meituan.qcs.r.module.im.inner.model.QuickReplyMsg;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.Session;
import com.sankuai.xm.ui.chatbridge.ChatlistInfoConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息接收回调
 */
public final class QuickReplyMessageReceiver implements IMClient.SessionMessageListener {
    /**
     * Every method first asks PatchProxy.isSupport whether a redirect exists for it; if so the
     * call is handed to PatchProxy.accessDispatch and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "QuickReplyMessageReceiver";
    private Context context;
    /**
     * Starts true in the constructor and is checked only on the quick-reply path, never before
     * emitting to the subject.
     */
    public boolean connected;
    /**
     * A PublishSubject does not replay, so a subscriber sees only the maps emitted after it
     * subscribes.
     */
    public rx.subjects.PublishSubject<Map<String, Object>> subject;

    /**
     * May be null if the service locator has no IIMConfig; null, or a config that is not enabled,
     * selects the quick-reply queue path.
     */
    @Nullable
    private IIMConfig imConfig;
    /**
     * Loaded once at construction; fillTextMessage compares incoming text against these entries by
     * exact equality.
     */
    private String[] defaultCommonWords;

    public QuickReplyMessageReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "eacc670d7bd9ba0bbc1832067d048c92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "eacc670d7bd9ba0bbc1832067d048c92");
            return;
        }
        this.connected = true;
        subject = rx.subjects.PublishSubject.create();
        imConfig = ServiceLocator.getDefaultService(IIMConfig.class);
        this.context = context;
        // The context must be non-null here, since its resources are read immediately.
        this.defaultCommonWords = this.context.getResources().getStringArray(R.array.passenger_default_common_words_content);
    }

    /**
     * 这里是有可能收到空消息的
     *
     * @param baseMessages 消息
     */
    @Override
    public void onReceived(List<BaseMessage> baseMessages, boolean b) {
        if (PatchProxy.isSupport(new Object[]{baseMessages, Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f3dcd49c359404e98965e71447aaef17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseMessages, Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f3dcd49c359404e98965e71447aaef17");
            return;
        }
        // A null or empty list ends processing here with only a trace log.
        if (baseMessages != null && !baseMessages.isEmpty()) {
            baseMessages = filterMessages(baseMessages);
        } else {
            Logger.trace(TAG, "received message list is empty");
            return;
        }

        if (baseMessages == null) {
            OrganizeLogger.error(TAG, "onReceived: message null");
            return;
        }

        // This branch returns before the connected and order-status checks, so subject subscribers
        // receive messages even when the receiver is disconnected or no order is in progress.
        if (imConfig != null && imConfig.isEnabled()) {
            notifyFlutter(baseMessages);
            return;
        }

        if (!connected) {
            Logger.trace(TAG, "message receiver is not connect");
            return;
        }

        // isOrderStatusValid logs its own trace when it fails, so no extra log is written here.
        if (!isOrderStatusValid()) {
            return;
        }

        if (context == null) {
            Logger.trace(TAG, "context is null");
            return;
        }

        // If filtering removed every message, the built list is empty and nothing is enqueued.
        List<QuickReplyMsg> quickReplyMessageList = buildQuickReplyMsgs(baseMessages);

        if (quickReplyMessageList != null && quickReplyMessageList.size() > 0) {
            for (QuickReplyMsg quickReplyMsg : quickReplyMessageList) {
                // 将消息放入等待队列
                QuickReplyMsgManager.getInstance().enqueueMsg(quickReplyMsg);
            }
        }
    }

    private List<BaseMessage> filterMessages(List<BaseMessage> baseMessages) {
        if (PatchProxy.isSupport(new Object[]{baseMessages}, this, changeQuickRedirect, false, "57c6edc8e298ed2e4b622b5f5e1f2409", 4611686018427387904L)) {
            return (List<BaseMessage>) PatchProxy.accessDispatch(new Object[]{baseMessages}, this, changeQuickRedirect, false, "57c6edc8e298ed2e4b622b5f5e1f2409");
        }

        if (baseMessages == null || baseMessages.size() == 0) {
            return baseMessages;
        }

        // Builds a new list rather than editing the caller's; for example [null, a message from
        // app 61, message B] yields [message B].
        List<BaseMessage> returnLists = new ArrayList<>();
        for (BaseMessage baseMessage : baseMessages) {
            if (baseMessage == null || isOwnApp(baseMessage)) {
                continue;
            }

            returnLists.add(baseMessage);
        }
        return returnLists;
    }

    private boolean isOwnApp(@NonNull BaseMessage baseMessage) {
        if (PatchProxy.isSupport(new Object[]{baseMessage}, this, changeQuickRedirect, false, "49317a0fefbb6a27c47b14afc3873bfa", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{baseMessage}, this, changeQuickRedirect, false, "49317a0fefbb6a27c47b14afc3873bfa");
        }
        // A message is excluded when its sender app id equals the environment code from
        // ImEnvConfig or the literal 61.
        return baseMessage.getFromAppId() == ImEnvConfig.getCode() || baseMessage.getFromAppId() == 61;
    }

    private void notifyFlutter(List<BaseMessage> messageList) {
        if (PatchProxy.isSupport(new Object[]{messageList}, this, changeQuickRedirect, false, "00df2cecda0d1508d1145f468b846bb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{messageList}, this, changeQuickRedirect, false, "00df2cecda0d1508d1145f468b846bb1");
            return;
        }


        for (BaseMessage message : messageList) {
            // Only messages with status 7 are emitted; others are skipped silently.
            if (message.getMsgStatus() != 7) {
                continue;
            }
            Map<String, Object> msgMap = new HashMap<>();
            int msgType = message.getMsgType();
            // Non-type-1 messages get an empty string as text, since getMsgSummary returns "" for
            // them.
            String text = getMsgSummary(message);
            long msgId = message.getMsgId();
            msgMap.put("type", msgType);
            msgMap.put("text", text);
            msgMap.put("msgId", msgId);
            Logger.trace(TAG, " q4 flutter,the type of message is," + "type:" + msgType + "text:" + text + "msgId:" + msgId);
            // onNext runs synchronously on the thread that delivered the messages, so subscribers
            // execute there unless they switch schedulers.
            subject.onNext(msgMap);
        }
    }

    public final void setConnected(boolean connected) {
        if (PatchProxy.isSupport(new Object[]{connected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "38eafb4677e84d72d9294b4b5241c4d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{connected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "38eafb4677e84d72d9294b4b5241c4d0");
            return;
        }
        this.connected = connected;
        //断开连接后，清空队列
        if (!this.connected && isOrderStatusValid()) {
            QuickReplyMsgManager.getInstance().clear();
        }
    }

    private List<QuickReplyMsg> buildQuickReplyMsgs(List<BaseMessage> baseMessages) {
        if (PatchProxy.isSupport(new Object[]{baseMessages}, this, changeQuickRedirect, false, "f5dc766fa63b4426060785109f8e28b3", 4611686018427387904L)) {
            return (List<QuickReplyMsg>) PatchProxy.accessDispatch(new Object[]{baseMessages}, this, changeQuickRedirect, false, "f5dc766fa63b4426060785109f8e28b3");
        }
        List<QuickReplyMsg> quickReplyMessageList = new ArrayList<>();
        for (BaseMessage message : baseMessages) {
            Logger.trace(TAG, " the type of message is:" + message.getMsgType());
            // The same status-7 filter as the subject path, so both paths ignore the same
            // messages.
            if (message.getMsgStatus() != 7) {
                continue;
            }

            QuickReplyMsg quickReplyMsg = new QuickReplyMsg();
            quickReplyMsg.messageId = String.valueOf(message.getMsgId());
            quickReplyMsg.messageType = message.getMsgType();
            // Type 1 goes through fillTextMessage; types 4 and 2 get a fixed summary string
            // resource plus the default reply set.
            if (message.getMsgType() == 1) {
                fillTextMessage(message, quickReplyMsg);
            } else if (message.getMsgType() == 4) {
                quickReplyMsg.summary = context.getResources().getString(R.string.im_passenger_new_msg_tts_img);
                applyDefaultReply(quickReplyMsg);
            } else if (message.getMsgType() == 2) {
                quickReplyMsg.summary = context.getResources().getString(R.string.im_passenger_new_msg_tts_audio);
                applyDefaultReply(quickReplyMsg);
            } else {
                Logger.trace(TAG, " the message of type is not support ");
                // Any other type is logged and left out of the result; for example status-7
                // messages of types 1, 4 and 3 produce two QuickReplyMsg objects.
                continue;
            }
            quickReplyMessageList.add(quickReplyMsg);
        }
        return quickReplyMessageList;
    }

    private void applyDefaultReply(QuickReplyMsg quickReplyMsg) {
        if (PatchProxy.isSupport(new Object[]{quickReplyMsg}, this, changeQuickRedirect, false, "a1760007f23a4a7470d5d406e476c741", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{quickReplyMsg}, this, changeQuickRedirect, false, "a1760007f23a4a7470d5d406e476c741");
            return;
        }
        // Overwrites any ttsContent and replyTips already set, giving the generic TTS prompt and
        // the single-word reply array.
        quickReplyMsg.ttsContent = context.getResources().getString(R.string.im_passenger_new_msg);
        quickReplyMsg.replyTips = context.getResources().getStringArray(R.array.quick_reply_single_common_words);
    }

    private String getMsgSummary(BaseMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "cd9c8aa7be93e4eec0cc819d8fde20d1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "cd9c8aa7be93e4eec0cc819d8fde20d1");
        }

        // Only type 1 produces a summary; every other type returns an empty string, never null.
        if (message.getMsgType() != 1) {
            return "";
        }

        // A throwaway Session is built with the message and its session key so
        // ChatlistInfoConverter can derive the same content summary shown in the chat list.
        Session entry = new Session();
        entry.message = message;
        entry.key = SessionId.fromMessage(message).getKey();
        return ChatlistInfoConverter.toChatlistInfo(entry).contentSummary;
    }

    private void fillTextMessage(BaseMessage message, QuickReplyMsg quickReplyMsg) {
        if (PatchProxy.isSupport(new Object[]{message, quickReplyMsg}, this, changeQuickRedirect, false, "cbca3427596a77f01b8cf0461c11f448", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, quickReplyMsg}, this, changeQuickRedirect, false, "cbca3427596a77f01b8cf0461c11f448");
            return;
        }

        String msgContent = getMsgSummary(message);
        boolean isDefaultCommonWord = false;
        // Matching is exact and case-sensitive; a null summary never matches, so it falls through
        // to the default reply.
        for (String defaultCommonWord : defaultCommonWords) {
            if (msgContent != null && msgContent.equals(defaultCommonWord)) {
                isDefaultCommonWord = true;
                break;
            }
        }

        quickReplyMsg.summary = msgContent;
        // On a match the TTS reads the message text itself and the two-word reply array is
        // offered; otherwise the generic prompt and single-word array are used.
        if (isDefaultCommonWord) {
            quickReplyMsg.replyTips = context.getResources().getStringArray(R.array.quick_reply_two_common_words);
            quickReplyMsg.ttsContent = msgContent;
        } else {
            applyDefaultReply(quickReplyMsg);
        }
    }

    public final boolean isOrderStatusValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f06a9baef38aa268090bdce592945292", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f06a9baef38aa268090bdce592945292");
        }

        // Reads the status of the ongoing order from the GoingOrderManager singleton each call, so
        // the result follows the current order state.
        int status = GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
        // Only PIKING and WAITING count as valid; any other status, including one for no order,
        // returns false.
        boolean isValid = status == OrderStatus.PIKING.getValue() || status == OrderStatus.WAITING.getValue();

        if (!isValid) {
            Logger.trace(TAG, "current page is not valid");
        }

        return isValid;
    }

    public final rx.Observable<Map<String, Object>> getMessageObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0f408c9a1a08b1bf545cf27ac033aa1", 4611686018427387904L)) {
            return (rx.Observable<Map<String, Object>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0f408c9a1a08b1bf545cf27ac033aa1");
        }
        // asObservable hides the subject, so callers can subscribe but cannot push values into it.
        return subject.asObservable();
    }
}
