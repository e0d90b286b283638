/*
 * Holds the driver's chat sessions in memory as mutable maps, ordered by insertion and keyed by
 * the SessionId key built from each map's fields. Reporting a session merges it in and moves it to
 * the head. Updating a session changes it only if it is already known. Deleting removes it. After
 * each of these changes, every subscriber gets a fresh snapshot with copied maps and the summed
 * unread count. Reporting also opens the session in the organisation chat screen. The sessions map
 * and the subscriber list each have their own lock. Callbacks always run outside both locks.
 */
package com.meituan.qcs.r.module.im.imservicepl.proxy;

import android.content.Context;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.im.api.IDriverSessionList;
import com.meituan.qcs.r.module.im.api.bean.DriverSessionListBean;
import com.meituan.qcs.r.module.im.api.bean.ElephantRoleBean;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.OrganizeChatFragment;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.SessionParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the driver's session list (one map per session, keyed by its SessionId) and tells the
 * subscribers each time it changes; a reported session is put first and opened in the chat screen.
 */
public final class DriverSessionListProxy implements IDriverSessionList {
    private static final String TAG = "DriverSessionListProxy";
    /**
     * Map keys read by toSessionId and snapshot. They are package-visible so other classes in this
     * package can build matching maps.
     */
    static final String KEY_CHAT_ID = "chatId";
    static final String KEY_PEER_UID = "peerUid";
    static final String KEY_CATEGORY = "category";
    static final String KEY_PEER_APPID = "peerAppId";
    static final String KEY_CHANNEL = "channel";
    static final String KEY_UNREAD = "unreadCount";

    private static final DriverSessionListProxy INSTANCE = new DriverSessionListProxy();

    /**
     * Iteration order is the order shown to subscribers. reportSession rebuilds this map so the
     * reported session comes first.
     */
    private final LinkedHashMap<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private final List<DriverSessionListCallback> subscribers = new ArrayList<>();

    private DriverSessionListProxy() {
    }

    public static DriverSessionListProxy getInstance() {
        return INSTANCE;
    }

    @Override
    public void fetchSessionList(DriverSessionListCallback callback) {
        if (callback != null) {
            // A one-off read: the callback is not kept, so later changes do not reach it.
            callback.onSuccess(snapshot());
        }
    }

    @Override
    public void subscribeSessionList(DriverSessionListCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (subscribers) {
            // Subscribing the same callback twice (by equals) keeps one entry. It still gets an
            // immediate snapshot on each call.
            if (!subscribers.contains(callback)) {
                subscribers.add(callback);
            }
        }
        callback.onSuccess(snapshot());
    }

    @Override
    public void updateSessionState(Map session) {
        SessionId sessionId = toSessionId(session);
        if (sessionId == null) {
            return;
        }
        synchronized (sessions) {
            Map<String, Object> known = sessions.get(sessionId.getKey());
            // Unknown sessions are ignored here, and no notification is sent. Only reportSession
            // adds entries.
            if (known == null) {
                return;
            }
            // Values from the incoming map overwrite the stored ones key by key. Keys that are
            // missing from the update keep their old values.
            known.putAll(session);
        }
        notifySubscribers();
    }

    @Override
    public void requestElephantRole(Map params, ElephantRoleCallback callback) {
        if (callback == null) {
            return;
        }
        SessionId sessionId = toSessionId(params);
        if (sessionId == null) {
            callback.onError("invalid session");
            return;
        }
        ElephantRoleBean bean = new ElephantRoleBean();
        bean.peerUid = String.valueOf(sessionId.peerUid);
        bean.category = sessionId.category;
        // Role by category number: 1 and 9 give the passenger role, 2 the organisation role, and
        // any other value the service role. For example, a map with category "9" is parsed to 9
        // and gives ROLE_PASSENGER.
        switch (sessionId.category) {
            case 1:
            case 9:
                bean.role = ElephantRoleBean.ROLE_PASSENGER;
                break;
            case 2:
                bean.role = ElephantRoleBean.ROLE_ORGANIZATION;
                break;
            default:
                bean.role = ElephantRoleBean.ROLE_SERVICE;
                break;
        }
        callback.onSuccess(bean);
    }

    /**
     * Puts the session at the head of the list, then opens it in the chat screen.
     */
    @Override
    public void reportSession(Map session) {
        SessionId sessionId = toSessionId(session);
        if (sessionId == null) {
            Logger.info(TAG, "reportSession: invalid session " + session);
            return;
        }
        synchronized (sessions) {
            // The entry is removed first so that putting it back can change its position. A
            // LinkedHashMap keeps the original slot when an existing key is re-put.
            Map<String, Object> known = sessions.remove(sessionId.getKey());
            Map<String, Object> entry = known != null ? known : new HashMap<String, Object>();
            entry.putAll(session);
            LinkedHashMap<String, Map<String, Object>> reordered = new LinkedHashMap<>();
            reordered.put(sessionId.getKey(), entry);
            // Example: if the order is A, B, C and B is reported, reordered becomes B, then A, C.
            // The live map is then refilled in that order.
            reordered.putAll(sessions);
            sessions.clear();
            sessions.putAll(reordered);
        }
        notifySubscribers();
        Context context = ActivityLifecycleHolder.getInstance().getTopActivity();
        // With no activity on top, the holder's context is used instead.
        if (context == null) {
            context = ActivityLifecycleHolder.getInstance().getContext();
        }
        if (context != null) {
            // the organisation chat (the h5 page's and the Flutter session list's sessions)
            IMUIManager.getInstance().startSession(context, sessionId, OrganizeChatFragment.class, new SessionParams());
        }
    }

    @Override
    public void deleteSession(Map session) {
        SessionId sessionId = toSessionId(session);
        if (sessionId == null) {
            return;
        }
        Object removed;
        synchronized (sessions) {
            removed = sessions.remove(sessionId.getKey());
        }
        // Subscribers are notified only if something was actually removed, so deleting an unknown
        // session is silent.
        if (removed != null) {
            notifySubscribers();
        }
    }

    DriverSessionListBean snapshot() {
        DriverSessionListBean bean = new DriverSessionListBean();
        synchronized (sessions) {
            for (Map<String, Object> session : sessions.values()) {
                // Each session map is shallow-copied, so a subscriber that changes its list does
                // not change the stored sessions.
                bean.sessionList.add(new HashMap<>(session));
                // A missing or non-numeric unread value counts as 0. For example, maps with
                // unreadCount 3, "2" and null give a total of 5.
                bean.totalUnreadCount += toInt(session.get(KEY_UNREAD));
            }
        }
        return bean;
    }

    private void notifySubscribers() {
        List<DriverSessionListCallback> targets;
        synchronized (subscribers) {
            // The list is copied under the lock and then iterated without it. A callback can
            // therefore subscribe while notifications are running, without changing the list being
            // walked.
            targets = new ArrayList<>(subscribers);
        }
        for (DriverSessionListCallback callback : targets) {
            // Each subscriber gets its own snapshot, built at its turn, so later subscribers can
            // see changes made by earlier callbacks.
            callback.onSuccess(snapshot());
        }
    }

    /**
     * The session a map names, or null when it names no chat or no category.
     */
    static SessionId toSessionId(Map session) {
        if (session == null) {
            return null;
        }
        // Missing or unparsable fields become 0 before validation. peerAppId and channel are cut
        // to short, so a value over 32767 wraps around.
        SessionId sessionId = new SessionId(toLong(session.get(KEY_CHAT_ID)), toLong(session.get(KEY_PEER_UID)),
                toInt(session.get(KEY_CATEGORY)), (short) toInt(session.get(KEY_PEER_APPID)),
                (short) toInt(session.get(KEY_CHANNEL)));
        return sessionId.isValid() ? sessionId : null;
    }

    private static long toLong(Object value) {
        if (value instanceof Number) {
            // Numbers are truncated toward zero, so 3.9 becomes 3.
            return ((Number) value).longValue();
        }
        try {
            // Strings are trimmed before parsing, so " 42 " becomes 42. Null, "abc" and "4.5" all
            // become 0 through the default or the caught exception.
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(Object value) {
        // Keeps only the low 32 bits of the long. A value above Integer.MAX_VALUE therefore wraps
        // instead of being clamped.
        return (int) toLong(value);
    }
}
