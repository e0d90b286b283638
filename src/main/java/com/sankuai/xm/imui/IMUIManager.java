package com.sankuai.xm.imui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the IM UI kit: opens session screens, sends the messages typed in them through the IM
 * client and keeps what the screens show besides the client's messages (local event messages,
 * the cards of the users met).
 */
public class IMUIManager {
    public static ChangeQuickRedirect redirect;
    private static final IMUIManager INSTANCE = new IMUIManager();

    Context context;
    private final Map<Short, Class<? extends Fragment>> sessionConfigs = new ConcurrentHashMap<>();
    private final Map<String, List<BaseMessage>> localMessages = new ConcurrentHashMap<>();
    private final Map<Long, VCardEntity> vCards = new ConcurrentHashMap<>();

    public static IMUIManager getInstance() {
        return INSTANCE;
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

    /** Sends the message in the session on screen, off the calling thread. */
    public void sendMessage(BaseMessage message, boolean resend) {
        if (message == null) {
            return;
        }
        ThreadScheduler.Holder.INSTANCE.post(new IMUIManager$1(this, message, resend));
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
        final IMUIManager$4 callback = new IMUIManager$4(this, message);
        IMClient.getInstance().getMessageCenter().sendMessage(message, true, new IMClient.SendMessageCallback() {
            @Override
            public void onSuccess(BaseMessage sent) {
                callback.onSuccess(sent);
            }

            @Override
            public void onFailure(BaseMessage failed, int code) {
                callback.onFailure(code, null);
            }

            @Override
            public void onStatusChanged(BaseMessage changed, int status) {
            }
        });
    }

    /** Shows a message that lives only on this device (an event note) in its session. */
    public void insertMessageOnUI(BaseMessage message) {
        if (message == null) {
            return;
        }
        SessionId sessionId = SessionId.fromMessage(message);
        String key = sessionId == null ? "" : sessionId.getKey();
        List<BaseMessage> list = localMessages.get(key);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<BaseMessage>());
            localMessages.put(key, list);
        }
        list.add(message);
    }

    /** The local messages inserted for the session, oldest first. */
    public List<BaseMessage> getLocalMessages(SessionId sessionId) {
        List<BaseMessage> list = sessionId == null ? null : localMessages.get(sessionId.getKey());
        return list == null ? Collections.<BaseMessage>emptyList() : new ArrayList<>(list);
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
