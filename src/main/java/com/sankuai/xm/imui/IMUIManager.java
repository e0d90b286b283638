package com.sankuai.xm.imui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.vcard.VCard2;
import com.sankuai.xm.im.vcard.VCardManager;
import com.sankuai.xm.im.vcard.VCardProvider;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the IM UI kit: opens session screens, sends the messages typed in them through the IM
 * client and keeps what the screens show besides the client's messages (the session list built
 * from the messages the client receives, local event messages, the cards of the users met).
 */
public class IMUIManager {
    public static ChangeQuickRedirect redirect;
    /** Failure code: the session asked for is not in the list. */
    public static final int ERROR_NO_SESSION = 10012;
    /** Messages kept per session. */
    static final int MAX_KEPT_MESSAGES = 200;
    private static final IMUIManager INSTANCE = new IMUIManager();

    Context context;
    private final Map<Short, Class<? extends Fragment>> sessionConfigs = new ConcurrentHashMap<>();
    /** The messages of each session seen on this device (received, sent, inserted), oldest first. */
    private final ConcurrentHashMap<String, List<BaseMessage>> messages = new ConcurrentHashMap<>();
    private final Map<Long, VCardEntity> vCards = new ConcurrentHashMap<>();
    /** The sessions, the one with the latest message first. */
    private final LinkedHashMap<String, SessionInfo> sessions = new LinkedHashMap<>();
    private final List<Runnable> sessionObservers = new CopyOnWriteArrayList<>();

    IMUIManager() {
        IMClient.getInstance().registerSessionMessageListener(IMClient.ALL_CHANNELS, new IMClient.SessionMessageListener() {
            @Override
            public void onReceived(List<BaseMessage> messages, boolean offline) {
                onMessagesReceived(messages);
            }
        });
    }

    public static IMUIManager getInstance() {
        return INSTANCE;
    }

    /** The sessions seen, the one with the latest message first. */
    public List<SessionInfo> getSessions() {
        synchronized (sessions) {
            List<SessionInfo> list = new ArrayList<>(sessions.values());
            Collections.reverse(list);
            return list;
        }
    }

    /** The observer runs whenever the sessions change. */
    public void addSessionObserver(Runnable observer) {
        if (observer != null && !sessionObservers.contains(observer)) {
            sessionObservers.add(observer);
        }
    }

    public void removeSessionObserver(Runnable observer) {
        sessionObservers.remove(observer);
    }

    /** Takes the session out of the list. */
    public void deleteSession(SessionInfo session, Callback<Void> callback) {
        boolean removed;
        synchronized (sessions) {
            removed = session != null && session.getSessionId() != null
                    && sessions.remove(session.getSessionId().getKey()) != null;
        }
        if (removed) {
            notifySessionsChanged();
        }
        if (callback != null) {
            if (removed) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(ERROR_NO_SESSION, "no such session");
            }
        }
    }

    /** Marks the sessions' messages as read. */
    public void markRead(List<SessionInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (SessionInfo session : list) {
            if (session != null) {
                session.setUnreadCount(0);
            }
        }
        notifySessionsChanged();
    }

    /** Each message becomes its session's last one; one from another user counts as unread unless its session is on screen. */
    void onMessagesReceived(List<BaseMessage> received) {
        if (received == null || received.isEmpty()) {
            return;
        }
        long me = IMClient.getInstance().getUid();
        SessionId onScreen = IMManager.getInstance().getSessionId();
        synchronized (sessions) {
            for (BaseMessage message : received) {
                keep(message);
                SessionId sessionId = SessionId.fromMessage(message);
                if (sessionId == null) {
                    continue;
                }
                SessionInfo session = sessions.remove(sessionId.getKey());
                if (session == null) {
                    session = new SessionInfo(sessionId);
                }
                session.setMessage(message);
                if (message.getFromUid() != me && !sessionId.equals(onScreen)) {
                    session.setUnreadCount(session.getUnreadCount() + 1);
                }
                VCardEntity card = vCards.get(sessionId.peerUid);
                if (card != null) {
                    session.setEntity(card);
                }
                sessions.put(sessionId.getKey(), session);
            }
        }
        notifySessionsChanged();
    }

    private void notifySessionsChanged() {
        for (Runnable observer : sessionObservers) {
            observer.run();
        }
    }

    static Context accessContext(IMUIManager manager) {
        return manager.context;
    }

    /**
     * Opens the session's screen showing the given session fragment (the kit's own when null);
     * the fragment is kept as the app's session screen for later openings of its app id.
     */
    public void startSession(Context context, SessionId sessionId, Class<? extends Fragment> sessionFragment,
            SessionParams params) {
        if (context == null || sessionId == null) {
            ImuiLogger.warn("IMUIManager::startSession context or session id is null");
            return;
        }
        this.context = context.getApplicationContext();
        if (sessionFragment != null) {
            sessionConfigs.put(sessionId.peerAppId, sessionFragment);
        }
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra(SessionActivity.EXTRA_CHAT_ID, sessionId.chatId);
        intent.putExtra(SessionActivity.EXTRA_PEER_UID, sessionId.peerUid);
        intent.putExtra(SessionActivity.EXTRA_CATEGORY, sessionId.category);
        intent.putExtra(SessionActivity.EXTRA_PEER_APP_ID, sessionId.peerAppId);
        intent.putExtra(SessionActivity.EXTRA_CHANNEL, sessionId.channel);
        intent.putExtra(SessionActivity.EXTRA_SID, sessionId.sid);
        intent.putExtra(SessionActivity.EXTRA_PARAMS, params != null ? params : new SessionParams());
        if (sessionFragment != null) {
            intent.putExtra(SessionActivity.EXTRA_FRAGMENT, sessionFragment.getName());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The session fragment the app last opened sessions of this app id with, or null. */
    public Class<? extends Fragment> getSessionConfig(short appId) {
        return sessionConfigs.get(appId);
    }

    public long getCurrentUid() {
        return IMClient.getInstance().getUid();
    }

    /** Sends the message in the session on screen, on the IM background thread. */
    public void sendMessage(BaseMessage message, boolean resend) {
        if (message == null) {
            return;
        }
        ThreadScheduler.getInstance().execute(new HandleMessageTask(this, message, resend));
    }

    /**
     * Addresses the message to the session on screen (unless it is resent) and hands it to the IM
     * client, which refuses a message without a session; the session's chat listener hears the result.
     */
    void handleMessage(BaseMessage message, boolean resend) {
        SessionId sessionId = IMManager.getInstance().getSessionId();
        if (!resend && sessionId != null) {
            address(message, sessionId);
        }
        final SendResultCallback callback = new SendResultCallback(this, message);
        IMClient.getInstance().getMessageCenter().sendMessage(message, true, new IMClient.SendMessageCallback() {
            @Override
            public void onSuccess(BaseMessage sent) {
                keep(sent);
                callback.onSuccess(sent);
            }

            @Override
            public void onFailure(BaseMessage failed, int code) {
                keep(failed);
                callback.onFailure(code, null);
            }

            @Override
            public void onStatusChanged(BaseMessage changed, int status) {
            }
        });
    }

    /** Shows a message that lives only on this device (an event note) in its session. */
    public void insertMessageOnUI(BaseMessage message) {
        keep(message);
    }

    /**
     * Adds the messages on this device as if received (their sessions' lists show them when
     * updateSessions); answers 0 to the callback and returns it (the messages are kept in memory,
     * so persist changes nothing).
     */
    public int insertMessages(List<BaseMessage> list, boolean updateSessions, boolean persist,
            IMClient.ResultCallback<Integer> callback) {
        if (list != null) {
            if (updateSessions) {
                onMessagesReceived(list);
            } else {
                for (BaseMessage message : list) {
                    keep(message);
                }
            }
        }
        if (callback != null) {
            callback.onResult(0);
        }
        return 0;
    }

    /** The messages of the session seen on this device, oldest first. */
    public List<BaseMessage> getMessages(SessionId sessionId) {
        List<BaseMessage> list = sessionId == null ? null : messages.get(sessionId.getKey());
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The message with the uuid, or null. */
    public BaseMessage findMessage(String msgUuid) {
        if (msgUuid == null) {
            return null;
        }
        for (List<BaseMessage> list : messages.values()) {
            synchronized (list) {
                for (BaseMessage message : list) {
                    if (msgUuid.equals(message.getMsgUuid())) {
                        return message;
                    }
                }
            }
        }
        return null;
    }

    /** Forgets the message with the uuid on this device; says whether there was one. */
    public boolean deleteMessage(String msgUuid) {
        BaseMessage message = findMessage(msgUuid);
        if (message == null) {
            return false;
        }
        for (List<BaseMessage> list : messages.values()) {
            synchronized (list) {
                if (list.remove(message)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds the message to its session's messages (a message with the same uuid is replaced). */
    void keep(BaseMessage message) {
        SessionId sessionId = message == null ? null : SessionId.fromMessage(message);
        if (sessionId == null) {
            return;
        }
        List<BaseMessage> list = listOf(sessionId);
        synchronized (list) {
            String uuid = message.getMsgUuid();
            for (int i = 0; uuid != null && i < list.size(); i++) {
                if (uuid.equals(list.get(i).getMsgUuid())) {
                    list.set(i, message);
                    return;
                }
            }
            list.add(message);
            if (list.size() > MAX_KEPT_MESSAGES) {
                list.remove(0);
            }
        }
    }

    /** Puts the session's stored messages (oldest first) that it does not keep yet ahead of the kept ones. */
    public void insertStoredMessages(SessionId sessionId, List<BaseMessage> stored) {
        List<BaseMessage> list = listOf(sessionId);
        synchronized (list) {
            List<String> kept = new ArrayList<>();
            for (BaseMessage message : list) {
                kept.add(message.getMsgUuid());
            }
            int at = 0;
            for (BaseMessage message : stored) {
                if (!kept.contains(message.getMsgUuid())) {
                    list.add(at++, message);
                }
            }
        }
    }

    private List<BaseMessage> listOf(SessionId sessionId) {
        List<BaseMessage> list = messages.get(sessionId.getKey());
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<BaseMessage>());
            List<BaseMessage> raced = messages.putIfAbsent(sessionId.getKey(), list);
            if (raced != null) {
                list = raced;
            }
        }
        return list;
    }

    /** The card of the user last answered by the IM client, or null. */
    public VCardEntity getKnownVCard(long uid) {
        return vCards.get(uid);
    }

    /**
     * The card of a user, group or public account (VCardManager.TYPE_*): from the provider the app
     * registered for the channel, else from the IM client's card lookup; a user's card is kept.
     */
    public void getVCard(long id, final int type, short channel, final Callback<VCardEntity> callback) {
        final VCard2 query = new VCard2(id, type);
        Callback<VCardEntity> keeping = new Callback<VCardEntity>() {
            @Override
            public void onSuccess(VCardEntity card) {
                if (type == VCardManager.TYPE_USER) {
                    onVCardLoaded(IMUIManager.this, card);
                }
                callback.onSuccess(card);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        };
        VCardProvider provider = VCardManager.getInstance().getProvider(channel);
        if (provider == null || !provider.fetchVCardAsync(query, keeping)) {
            VCardManager.getInstance().queryVCard(query, keeping);
        }
    }

    /** Keeps the card the IM client answered with for its user. */
    static void onVCardLoaded(IMUIManager manager, VCardEntity vCard) {
        if (vCard != null) {
            manager.vCards.put(vCard.id, vCard);
        }
    }

    private static void address(BaseMessage message, SessionId sessionId) {
        message.setCategory(sessionId.category);
        message.setChatId(sessionId.chatId);
        message.setPeerUid(sessionId.peerUid);
        message.setToUid(sessionId.chatId);
        message.setToAppId(sessionId.peerAppId);
        message.setPeerAppId(sessionId.peerAppId);
        message.setChannel(sessionId.channel);
    }
}
