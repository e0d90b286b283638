package com.sankuai.xm.devtools.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.im.DebugDataListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.util.MessageUtils;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.log.LogFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The dev tools' hands in the IM SDK: copies text for the tester, records the recent received
 * messages and session changes, answers what was recently sent and received, and inserts or mocks
 * messages in the sessions known.
 */
public final class DebugProxy {
    private static final String TAG = "DebugProxy";
    /** Messages kept per direction, sessions changes kept. */
    static final int MAX_MESSAGES = 30;
    static final int MAX_SESSION_CHANGES = 10;
    private static final DebugProxy INSTANCE = new DebugProxy();
    private static final Comparator<BaseMessage> BY_TIME = Comparator.comparingLong(BaseMessage::getCts);

    public enum DebugDataType {
        RECV_MSG,
        SEND_MSG,
        SESSION_CHANGE
    }

    final LinkedList<Timestamped<String>> receivedMessages = new LinkedList<>();
    final LinkedList<Timestamped<String>> sessionChanges = new LinkedList<>();
    private final AtomicBoolean recording = new AtomicBoolean(false);

    private DebugProxy() {
    }

    public static DebugProxy getInstance() {
        return INSTANCE;
    }

    /** Puts the text on the clipboard and tells the tester so. */
    public static void copy(String text) {
        Context context = ActivityLifecycleHolder.getInstance().getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("xm_debug", text));
        ToastUtils.show(context, "已复制: " + text);
    }

    /** Writes the line to the IM log and shows it. */
    public static void log(String text) {
        LogFacade.logInfo(TAG, "%s", text);
        ToastUtils.show(ActivityLifecycleHolder.getInstance().getContext(), text);
    }

    /** From now on the received messages and the session list's changes are recorded (once). */
    public void startRecentActionsRecord() {
        if (!recording.compareAndSet(false, true)) {
            return;
        }
        IMClient.getInstance().registerSessionMessageListener(IMClient.ALL_CHANNELS, new IMClient.SessionMessageListener() {
            @Override
            public void onReceived(List<BaseMessage> messages, boolean offline) {
                for (BaseMessage message : messages) {
                    record(receivedMessages, describe(message) + (offline ? " offline" : ""), MAX_MESSAGES);
                }
            }
        });
        IMUIManager.getInstance().addSessionObserver(new Runnable() {
            @Override
            public void run() {
                List<SessionInfo> sessions = IMUIManager.getInstance().getSessions();
                if (!sessions.isEmpty()) {
                    SessionInfo latest = sessions.get(0);
                    record(sessionChanges, latest.getSessionId() + " unread=" + latest.getUnreadCount()
                            + " last=" + describe(latest.getMessage()), MAX_SESSION_CHANGES);
                }
            }
        });
    }

    /**
     * Hands the listener the data asked for, one line per entry, oldest first: the recorded
     * received messages or session changes, or the last messages of this user among the sessions'
     * messages; an empty string when there is none.
     */
    public void queryDebugData(DebugDataType type, DebugDataListener listener) {
        List<String> lines = new ArrayList<>();
        switch (DebugDataTypeSwitchMap.$SwitchMap$com$sankuai$xm$devtools$debug$DebugProxy$DebugDataType[type.ordinal()]) {
            case 1:
                lines = format(receivedMessages);
                break;
            case 2:
                long me = IMClient.getInstance().getUid();
                List<BaseMessage> sent = new ArrayList<>();
                for (SessionInfo session : IMUIManager.getInstance().getSessions()) {
                    for (BaseMessage message : IMUIManager.getInstance().getMessages(session.getSessionId())) {
                        if (message.getFromUid() == me) {
                            sent.add(message);
                        }
                    }
                }
                Collections.sort(sent, BY_TIME);
                for (BaseMessage message : sent.subList(Math.max(0, sent.size() - MAX_MESSAGES), sent.size())) {
                    lines.add(message.getCts() + " " + describe(message));
                }
                break;
            case 3:
                lines = format(sessionChanges);
                break;
            default:
                break;
        }
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line).append('\n');
        }
        listener.onData(text.toString());
    }

    /**
     * Inserts one local message with the given status (7: unread, 9: read) into each session
     * known, as if its peer had sent it.
     */
    public void insertLocalMessages(int status) {
        List<BaseMessage> messages = new ArrayList<>();
        for (SessionInfo session : IMUIManager.getInstance().getSessions()) {
            BaseMessage message = peerMessage(session.getSessionId(), "本地插入消息");
            message.setMsgStatus(status);
            messages.add(message);
        }
        new DebugMessagesInsertCallback(this).onSuccess(messages);
    }

    /** Delivers one message from the peer of each session known, as online or offline messages. */
    public void mockRecentSessionMessages(boolean offline) {
        List<BaseMessage> messages = new ArrayList<>();
        for (SessionInfo session : IMUIManager.getInstance().getSessions()) {
            messages.add(peerMessage(session.getSessionId(), offline ? "MOCK离线消息" : "MOCK在线消息"));
        }
        if (messages.isEmpty()) {
            ToastUtils.show(ActivityLifecycleHolder.getInstance().getContext(), "没有会话存在");
            return;
        }
        IMClient.getInstance().onMessagesReceived(messages, offline);
    }

    private static BaseMessage peerMessage(SessionId sessionId, String text) {
        TextMessage message = MessageUtils.createTextMessage(text);
        message.setMsgUuid(UUID.randomUUID().toString());
        message.setCategory(sessionId.category);
        message.setChatId(sessionId.chatId);
        message.setPeerUid(sessionId.peerUid);
        message.setPeerAppId(sessionId.peerAppId);
        message.setChannel(sessionId.channel);
        message.setFromUid(sessionId.peerUid);
        message.setToUid(IMClient.getInstance().getUid());
        message.setCts(System.currentTimeMillis());
        return message;
    }

    private static String describe(BaseMessage message) {
        if (message == null) {
            return "null";
        }
        return "uuid=" + message.getMsgUuid() + " type=" + message.getMsgType() + " from=" + message.getFromUid()
                + " chat=" + message.getChatId() + " channel=" + message.getChannel() + " content=" + message.getContent();
    }

    private static void record(LinkedList<Timestamped<String>> list, String entry, int max) {
        synchronized (list) {
            list.addLast(new Timestamped<>(entry));
            while (list.size() > max) {
                list.removeFirst();
            }
        }
    }

    private static List<String> format(LinkedList<Timestamped<String>> list) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        List<String> lines = new ArrayList<>();
        synchronized (list) {
            for (Timestamped<String> entry : list) {
                lines.add(time.format(new Date(entry.getTimestamp())) + " " + entry.getValue());
            }
        }
        return lines;
    }
}
