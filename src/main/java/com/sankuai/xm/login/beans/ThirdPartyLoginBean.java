/*
 * Carries the parameters of a third-party login. It fixes the inherited type to TYPE_THIRD_PARTY
 * (2) and adds public status, expiry time, token, refresh token, app id, device id and session id
 * fields with plain accessors. Of the setters, only setExpireTime passes through the patch hook.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 第三方登录传递参数Bean
 */
public final class ThirdPartyLoginBean extends LoginBean {
    /**
     * Its own patch slot, separate from the one LoginBean declares, so hooks in this class are
     * keyed independently.
     */
    public static ChangeQuickRedirect changeRedirect5;

    /**
     * Fields default to 0 or null and are public, so they can be read or written without the
     * accessors.
     */
    public short status = 0;
    public long expireTime = 0;
    public String token = null;
    public String refreshToken = null;
    public String appId = null;
    public String deviceId = null;
    public String sessionId = null;

    public ThirdPartyLoginBean() {
        super(TYPE_THIRD_PARTY);
        // Called after super(TYPE_THIRD_PARTY), so type is already 2 here. Whether or not a patch
        // handles this hook, the constructor has no further body.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect5, false, "acbb5c3ad004a047d4124a32482065a9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect5, false, "acbb5c3ad004a047d4124a32482065a9");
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
        // If a patch handles the call, the field assignment below is skipped.
        if (PatchProxy.isSupport(new Object[]{expireTime}, this, changeRedirect5, false, "aa09ded6b9e40fd593a0559bccef695d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{expireTime}, this, changeRedirect5, false, "aa09ded6b9e40fd593a0559bccef695d");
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
