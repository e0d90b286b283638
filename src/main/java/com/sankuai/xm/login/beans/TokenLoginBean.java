/*
 * Carries the parameters of a token login. The constructor fixes the inherited type to TYPE_TOKEN
 * (1), and the public status, expiry time, token, refresh token, app id, device id and session id
 * fields come with plain getters and setters. Its field set matches the third-party bean; the two
 * differ in the type value they pass up.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 令牌登录传递参数Bean
 */

public final class TokenLoginBean extends LoginBean {
    /**
     * Patch slot for this class alone; LoginBean's changeRedirect is not consulted by the hooks
     * here.
     */
    public static ChangeQuickRedirect changeRedirect4;

    /**
     * Public fields starting at 0 or null; the accessors add nothing beyond a read or write.
     */
    public short status = 0;
    public long expireTime = 0;
    public String token = null;
    public String refreshToken = null;
    public String appId = null;
    public String deviceId = null;
    public String sessionId = null;

    public TokenLoginBean() {
        super(TYPE_TOKEN);
        // type is already TYPE_TOKEN when this hook runs, because super(TYPE_TOKEN) completes
        // first.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect4, false, "f896db87e59782f5a37c2cff1690206d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect4, false, "f896db87e59782f5a37c2cff1690206d");
        }
    }

    public final short getStatus() {
        return status;
    }

    public final void setStatus(short status) {
        this.status = status;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        // expireTime is the one field whose setter consults the patch hook. A patch that takes the
        // call leaves the field as it was unless the patch writes it.
        if (PatchProxy.isSupport(new Object[]{expireTime}, this, changeRedirect4, false, "d8c2cdfba446ae8e44f42dfc24150842", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{expireTime}, this, changeRedirect4, false, "d8c2cdfba446ae8e44f42dfc24150842");
        } else {
            this.expireTime = expireTime;
        }
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
