package com.sankuai.xm.imui;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.Session;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.login.LoginManager;

/**
 * The IM UI kit's view of the IM client: the signed-in user and the session on screen.
 */
public final class IMManager {
    private static final IMManager INSTANCE = new IMManager();

    private volatile long uid;
    private volatile SessionId sessionId;
    private volatile Session session;
    private volatile SessionParams sessionParams;

    private IMManager() {
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /** The app id of the signed-in IM user. */
    public short getCurrentAppId() {
        return LoginManager.getInstance().getAppId();
    }

    public long getCurrentUid() {
        return uid;
    }

    /** Takes the user id the IM client is signed in with. */
    public void syncUserId() {
        uid = LoginManager.getInstance().getUid();
    }

    /** Connects the IM client with the signed-in user's token unless it is connected or has no user. */
    public void connectIm() {
        IMClient client = IMClient.getInstance();
        if (client.isUninitialized() || client.getConnectStatus() == ConnectStatus.CONNECTED) {
            return;
        }
        long user = LoginManager.getInstance().getUid();
        String token = LoginManager.getInstance().getToken();
        if (user != 0 && token != null) {
            client.connect(user, token);
        }
    }

    /** Marks the session as the one on screen (null: none). */
    public void setSession(SessionId sessionId, SessionParams params) {
        this.sessionId = sessionId;
        this.sessionParams = sessionId == null ? null : params;
        if (sessionId == null) {
            session = null;
            return;
        }
        Session current = new Session();
        current.key = sessionId.getKey();
        session = current;
    }

    /** The session on screen (its key; no message yet), or null. */
    public Session getSession() {
        return session;
    }

    public SessionId getSessionId() {
        return sessionId;
    }

    public SessionParams getSessionParams() {
        return sessionParams;
    }
}
