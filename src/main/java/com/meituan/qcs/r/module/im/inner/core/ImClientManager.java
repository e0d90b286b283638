package com.meituan.qcs.r.module.im.inner.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.im.inner.ImEnvConfig;
import com.meituan.qcs.r.module.im.inner.core.session.BundleSessionParams;
import com.meituan.qcs.r.module.im.inner.core.session.ChatFragment;
import com.meituan.qcs.r.module.im.inner.model.ImNoticeCard;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyMessageReceiver;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.vcard.VCardManager;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.util.MessageUtils;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.ui.VCardSourceHolder;
import com.sankuai.xm.ui.UiManager;
import com.sankuai.xm.ui.UiVCardProvider;
import com.sankuai.xm.ui.entity.UIVCardInfo;
import com.sankuai.xm.ui.service.AtMeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.subjects.BehaviorSubject;

/**
 * The app's IMController over the IM SDK: sets the SDK up, logs the driver in under the IM uid
 * the app syncs, counts unread passenger messages per session, hands incoming messages to the
 * quick-reply receiver and opens the chat screen.
 */
public final class ImClientManager implements IMController {
    private static final String TAG = "ImClientManager";
    /** Messages the client received and nobody has read yet. */
    static final int STATUS_UNREAD = 7;
    /** One-to-one chats. */
    static final int CATEGORY_SINGLE = 1;

    private final BehaviorSubject<Boolean> connected = BehaviorSubject.create(Boolean.FALSE);
    private final Map<String, BehaviorSubject<Integer>> unreadCounts = new ConcurrentHashMap<>();
    private SessionEntityProvider entityProvider;
    private QuickReplyMessageReceiver quickReplyReceiver;
    private volatile ImSessionInfo config;
    private volatile List<ImNoticeCard> sessionItems = new ArrayList<>();
    private volatile boolean enabled = true;
    private volatile long sessionId;
    private volatile OnIdChangedListener idListener;

    private final IMClient.SessionMessageListener unreadCounter = new IMClient.SessionMessageListener() {
        @Override
        public void onReceived(List<BaseMessage> messages, boolean offline) {
            for (BaseMessage message : messages) {
                if (message.getMsgStatus() == STATUS_UNREAD && message.getFromUid() != IMClient.getInstance().getUid()) {
                    BehaviorSubject<Integer> count = countOf(message.getChatId(), message.getChannel());
                    count.onNext(count.getValue() + 1);
                }
            }
        }
    };

    private final IMClient.ConnectListener connectListener = new IMClient.ConnectListener() {
        @Override
        public void onStatusChanged(ConnectStatus status) {
            boolean isConnected = status == ConnectStatus.CONNECTED;
            connected.onNext(isConnected);
            if (quickReplyReceiver != null) {
                quickReplyReceiver.setConnected(isConnected);
            }
        }

        @Override
        public void onLoginStatusChanged(int loginStatus) {
        }

        @Override
        public void onUserStatusChanged(long uid, int target) {
        }

        @Override
        public void onDisableChanged(boolean isDisable) {
        }

        @Override
        public void onConnected(long resCode, String resMsg, String event, String sessionKey) {
            Logger.info(TAG, "IM login result " + resCode + " " + resMsg);
        }
    };

    private BehaviorSubject<Integer> countOf(long id, short channel) {
        String key = id + "_" + channel;
        BehaviorSubject<Integer> count = unreadCounts.get(key);
        if (count == null) {
            count = BehaviorSubject.create(0);
            unreadCounts.put(key, count);
        }
        return count;
    }

    @Override
    public void initialize(Context context, SessionEntityProvider sessionEntityProvider) {
        this.entityProvider = sessionEntityProvider;
        IMClient client = IMClient.getInstance();
        client.init(context, ImEnvConfig.getCode(), sessionEntityProvider.toEnvType(ImEnvConfig.getEnvironment()));
        if (quickReplyReceiver == null) {
            quickReplyReceiver = new QuickReplyMessageReceiver(context);
            client.registerSessionMessageListener(IMClient.ALL_CHANNELS, quickReplyReceiver);
            client.registerSessionMessageListener(IMClient.ALL_CHANNELS, unreadCounter);
            client.addConnectListener(connectListener);
            // The IM UI keeps the sessions a quick reply answers into (sendQuickReply); it
            // follows the received messages from its creation on.
            IMUIManager.getInstance();
        }
        ServiceManager.registerService(AtMeService.class, UiManager.getInstance());
        VCardManager.getInstance().registerProvider((short) 0, new UiVCardProvider(new EntityCards(sessionEntityProvider)));
    }

    /** The app's entity provider as the card source of the IM UI. */
    static final class EntityCards implements VCardSourceHolder.ChainOrderView {
        private final SessionEntityProvider provider;

        EntityCards(SessionEntityProvider provider) {
            this.provider = provider;
        }

        @Override
        public UIVCardInfo getVCardInfo(long id, int type) {
            return provider.getEntity(id);
        }

        @Override
        public void requestVCardInfo(long id, int type, final IMClient.LoadCallback<UIVCardInfo> callback) {
            provider.loadEntity(id, new IMClient.ResultCallback<UIVCardInfo>() {
                @Override
                public void onResult(UIVCardInfo result) {
                    callback.onVCardLoaded(result);
                }
            });
        }

        @Override
        public void requestVCardInfo(BaseMessage message, IMClient.LoadCallback<UIVCardInfo> callback) {
            requestVCardInfo(message.getFromUid(), VCardManager.getVCardType(message), callback);
        }
    }

    @Override
    public ImSessionInfo getConfig() {
        return config;
    }

    @Override
    public void setConfig(ImSessionInfo imSessionInfo) {
        this.config = imSessionInfo;
    }

    @Override
    public boolean isConnected() {
        return IMClient.getInstance().getConnectStatus() == ConnectStatus.CONNECTED;
    }

    /** The push token the IM server pushes offline messages to. */
    @Override
    public void setAccount(String account) {
        LoginManager.getInstance().setPushToken(account);
    }

    @Override
    public rx.Observable<Integer> observeCount(long id, short channel) {
        return countOf(id, channel).asObservable();
    }

    @Override
    public QuickReplyMessageReceiver getQuickReplyController() {
        return quickReplyReceiver;
    }

    /** The reply goes to the session with the latest message (the passenger just heard). */
    @Override
    public void sendQuickReply(String text) {
        List<SessionInfo> sessions = IMUIManager.getInstance().getSessions();
        if (TextUtils.isEmpty(text) || sessions.isEmpty()) {
            Logger.info(TAG, "sendQuickReply: no text or no session");
            return;
        }
        SessionId target = sessions.get(0).getSessionId();
        TextMessage message = MessageUtils.createTextMessage(text);
        message.setCategory(target.category);
        message.setChatId(target.chatId);
        message.setPeerUid(target.peerUid);
        message.setToUid(target.chatId);
        message.setPeerAppId(target.peerAppId);
        message.setToAppId(target.peerAppId);
        message.setChannel(target.channel);
        IMUIManager.getInstance().sendMessage(message, true);
    }

    /**
     * Opens the one-to-one chat with the user the params name (uid 0: the placeholder session
     * that only shows the params' event message); its unread count drops to 0.
     */
    @Override
    public boolean startSession(Activity activity, SessionParams sessionParams) {
        if (!enabled || activity == null || sessionParams == null) {
            return false;
        }
        BundleSessionParams params = new BundleSessionParams(sessionParams.extras);
        long peerUid = params.getUid();
        SessionId target = new SessionId(peerUid, peerUid, CATEGORY_SINGLE, params.getAppId(), (short) 0);
        countOf(peerUid, (short) 0).onNext(0);
        IMUIManager.getInstance().startSession(activity, target, ChatFragment.class, sessionParams);
        return true;
    }

    @Override
    public void setEnvironment(EnvType envType) {
        IMClient.getInstance().connectionManager.setEnvironment(envType);
    }

    @Override
    public void setSessionItems(List<ImNoticeCard> list) {
        this.sessionItems = list != null ? list : new ArrayList<ImNoticeCard>();
    }

    @Override
    public void setDisplayName(String displayName) {
        // Nothing reads a display name, and nothing in the app sets one.
    }

    /**
     * The driver's IM uid (synced from the account) and the token ImManager hands in with it (the
     * account's passport token): a new uid logs the driver in under it with that token.
     */
    @Override
    public void setSessionDraft(long uid, String draft) {
        if (uid == sessionId && isConnected()) {
            return;
        }
        sessionId = uid;
        OnIdChangedListener listener = idListener;
        if (listener != null) {
            listener.onIdChanged(uid);
        }
        IMClient.getInstance().connect(uid, draft);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setIdListener(OnIdChangedListener listener) {
        this.idListener = listener;
    }

    @Override
    public long getSessionId() {
        return sessionId;
    }

    @Override
    public void disconnect() {
        IMClient.getInstance().disconnect();
        sessionId = 0;
    }

    @Override
    public rx.Observable<Boolean> observeConnected() {
        return connected.asObservable();
    }
}
