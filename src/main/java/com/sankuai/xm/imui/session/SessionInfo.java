package com.sankuai.xm.imui.session;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.imui.session.entity.SessionParams;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the screens of one session share: the session, its parameters, flags its parts set
 * (extras) and the session fragment showing it.
 */
public final class SessionInfo {
    private static final ConcurrentHashMap<String, SessionInfo> INFOS = new ConcurrentHashMap<>();

    public final SessionId sessionId;
    public SessionParams sessionParams = new SessionParams();
    public final Bundle extras = new Bundle();
    private WeakReference<SessionFragment> fragment;

    private SessionInfo(SessionId sessionId) {
        this.sessionId = sessionId;
    }

    /** The session's info (made on first use). */
    public static SessionInfo get(SessionId sessionId) {
        String key = sessionId == null ? "" : sessionId.getKey();
        SessionInfo info = INFOS.get(key);
        if (info == null) {
            info = new SessionInfo(sessionId);
            SessionInfo raced = INFOS.putIfAbsent(key, info);
            if (raced != null) {
                info = raced;
            }
        }
        return info;
    }

    /** The info of the session on screen (the context is the screen's). */
    public static SessionInfo obtain(Context context) {
        SessionInfo info = get(IMManager.getInstance().getSessionId());
        SessionParams params = IMManager.getInstance().getSessionParams();
        if (params != null) {
            info.sessionParams = params;
        }
        return info;
    }

    /** The fragment showing the session with the key, or null. */
    public static SessionFragment findFragment(String key) {
        SessionInfo info = key == null ? null : INFOS.get(key);
        return info == null || info.fragment == null ? null : info.fragment.get();
    }

    void attach(SessionFragment sessionFragment) {
        fragment = sessionFragment == null ? null : new WeakReference<>(sessionFragment);
    }
}
