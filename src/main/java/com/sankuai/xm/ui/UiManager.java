package com.sankuai.xm.ui;

import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.controller.group.BottomEdgeUpdater;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;
import com.sankuai.xm.ui.entity.UIVCardInfo;
import com.sankuai.xm.ui.service.AtMeService;
import com.sankuai.xm.network.setting.EnvType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM UI layer's hub: picks the group messages that mention the user (@-messages) out of the
 * incoming ones of a channel for the listener registered there and keeps them for the @-me
 * queries, answers cards known on this device, and switches the server environment.
 */
public final class UiManager implements AtMeService {
    /** Group chats. */
    static final int CATEGORY_GROUP = 2;
    /** Extension keys of a group message that mentions users (GroupUrls.NotifyType). */
    static final String KEY_AT_UIDS = "am";
    static final String KEY_AT_ALL = "atAll";

    /** Failure code: no card of the user is known. */
    public static final int ERROR_NO_VCARD = 10015;

    private static final UiManager INSTANCE = new UiManager();

    private final Map<Short, AtMessageFilter> atFilters = new ConcurrentHashMap<>();
    /** The @-messages seen, oldest first. */
    private final List<AtMeInfo> atMeInfos = new CopyOnWriteArrayList<>();

    private UiManager() {
    }

    public static UiManager getInstance() {
        return INSTANCE;
    }

    /** The listener hears of the @-messages of the channel; a later one replaces it. */
    public void registerAtMessageListener(short channel, BottomEdgeUpdater listener) {
        AtMessageFilter old = atFilters.remove(channel);
        if (old != null) {
            IMClient.getInstance().unregisterSessionMessageListener(channel, old);
        }
        if (listener != null) {
            AtMessageFilter filter = new AtMessageFilter(listener);
            atFilters.put(channel, filter);
            IMClient.getInstance().registerSessionMessageListener(channel, filter);
        }
    }

    /**
     * The card of the user (type: the kind of card, uid, appId) as the IM client last answered it;
     * the callback fails when none is known on this device.
     */
    public void getVCardInfo(short type, long uid, int appId, Callback<UIVCardInfo> callback) {
        VCardEntity known = IMUIManager.getInstance().getKnownVCard(uid);
        if (callback == null) {
            return;
        }
        if (known == null) {
            callback.onFailure(ERROR_NO_VCARD, "no card known for " + uid);
            return;
        }
        UIVCardInfo info = new UIVCardInfo();
        info.id = known.id;
        info.type = known.type;
        info.name = known.name;
        info.avatarUrl = known.avatarUrl;
        info.description = known.description;
        info.status = known.status;
        callback.onSuccess(info);
    }

    public void switchEnv(EnvType envType) {
        IMClient.getInstance().connectionManager.setEnvironment(envType);
    }

    /** Answers the @-me entries seen of the group session (every group's when it is null). */
    @Override
    public void queryAtMeInfo(SessionId sessionId, IMClient.ResultCallback callback) {
        List<AtMeInfo> result = new ArrayList<>();
        for (AtMeInfo info : atMeInfos) {
            if (sessionId == null || info.getGid() == sessionId.chatId) {
                result.add(info);
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /** Whether the group message mentions the user or everyone. */
    static boolean mentions(BaseMessage message, long uid) {
        if (message == null || message.getCategory() != CATEGORY_GROUP || message.getExtension() == null) {
            return false;
        }
        try {
            JSONObject extension = new JSONObject(message.getExtension());
            if (extension.optBoolean(KEY_AT_ALL)) {
                return true;
            }
            JSONArray uids = extension.optJSONArray(KEY_AT_UIDS);
            for (int i = 0; uids != null && i < uids.length(); i++) {
                if (uids.optLong(i) == uid && uid != 0) {
                    return true;
                }
            }
        } catch (org.json.JSONException e) {
            return false;
        }
        return false;
    }

    static final class AtMessageFilter implements IMClient.SessionMessageListener {
        final BottomEdgeUpdater listener;

        AtMessageFilter(BottomEdgeUpdater listener) {
            this.listener = listener;
        }

        @Override
        public void onReceived(List<BaseMessage> messages, boolean offline) {
            long uid = IMClient.getInstance().getUid();
            List<BaseMessage> atMessages = new ArrayList<>();
            for (BaseMessage message : messages) {
                if (message.getFromUid() != uid && mentions(message, uid)) {
                    atMessages.add(message);
                }
            }
            if (!atMessages.isEmpty()) {
                for (BaseMessage message : atMessages) {
                    INSTANCE.atMeInfos.add(new AtMeInfo(message.getChatId(), message.getMsgUuid()));
                }
                listener.onAtMessages(atMessages);
            }
        }
    }
}
