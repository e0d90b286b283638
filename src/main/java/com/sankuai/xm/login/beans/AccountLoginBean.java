/*
 * Carries the parameters of an account login. It fixes the inherited type to TYPE_ACCOUNT and adds
 * public status, token, refresh token, app id, device id, session id and extra data fields. Their
 * plain getters and setters do no checking.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 帐号登录传递参数Bean
 */

public final class AccountLoginBean extends LoginBean {
    /**
     * Separate from LoginBean.changeRedirect, so the patch hook for this class's constructor is
     * keyed on its own field.
     */
    public static ChangeQuickRedirect changeRedirect3;

    /**
     * All fields are public and start at 0 or null, so callers may also set them directly. A
     * getter returns null until its setter or a direct write has run.
     */
    public short status = 0;
    public String token = null;
    public String refreshToken = null;
    public String appId = null;
    public String deviceId = null;
    public String sessionId = null;
    public String extraData = null;

    public AccountLoginBean() {
        super(TYPE_ACCOUNT);
        // Runs after super(TYPE_ACCOUNT), which Java requires to come first. On either path, type
        // is already TYPE_ACCOUNT by now, because that is also the field's initial value.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect3, false, "920f8f96a97fd7d423c5f44014b27217", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect3, false, "920f8f96a97fd7d423c5f44014b27217");
        }
    }

    public final short getStatus() {
        return status;
    }

    public final void setStatus(short status) {
        this.status = status;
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

    public final String getExtraData() {
        return extraData;
    }

    public final void setExtraData(String extraData) {
        this.extraData = extraData;
    }

}
