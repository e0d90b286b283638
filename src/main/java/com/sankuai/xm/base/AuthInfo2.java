package com.sankuai.xm.base;

/**
 * Who the IM connection is logged in as: uid, app, token and the server's session id.
 */
public final class AuthInfo2 {
    public final long uid;
    public final short appId;
    public final String token;
    public final String sessionId;

    public AuthInfo2(long uid, short appId, String token, String sessionId) {
        this.uid = uid;
        this.appId = appId;
        this.token = token;
        this.sessionId = sessionId;
    }
}
