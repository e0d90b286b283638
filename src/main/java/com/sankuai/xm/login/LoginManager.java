package com.sankuai.xm.login;

import android.text.TextUtils;

/**
 * Who the IM client is logged in as: app id, uid, account name, token, device and push token,
 * and the auth strings built from them for HTTP calls and web pages.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private volatile String deviceId;
    private volatile String pushToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private static LoginModule module() {
        return LoginModule.InstanceHolder.instance;
    }

    public short getAppId() {
        return module().getAppId();
    }

    public long getUid() {
        return module().getUid();
    }

    public String getToken() {
        return module().getToken();
    }

    /** The account name of an account login; null after a token login. */
    public String getUserName() {
        return module().getAccount();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /** Databases of one user and app are named with this prefix. */
    public String getDbNamePrefix() {
        return String.valueOf(getUid());
    }

    /** The session cookie of the logged-in user, or null before login. */
    public String getCookie() {
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return "uid=" + getUid() + ";appId=" + getAppId() + ";token=" + token;
    }

    /**
     * The auth parameter of an HTTP call made for uid (0: the logged-in user); with withToken the
     * token is part of it. Empty when the uid is not the logged-in one or there is no token.
     */
    public String getAuthInfo(boolean withToken, long uid) {
        long self = getUid();
        if (self == 0 || (uid != 0 && uid != self)) {
            return "";
        }
        String token = getToken();
        if (withToken && TextUtils.isEmpty(token)) {
            return "";
        }
        StringBuilder auth = new StringBuilder().append("u=").append(self).append("&a=").append(getAppId());
        if (withToken) {
            auth.append("&t=").append(token);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            auth.append("&d=").append(deviceId);
        }
        return auth.toString();
    }
}
