/*
 * Holds the outcome of a login attempt: a result code, expiry time, token, device id, user id, the
 * originating LoginBean and a map of extra parameters keyed by Short. ofResultCode builds a result
 * that carries only the code, while create fills every field except loginBean, which is set
 * separately through setLoginBean. Every field stays mutable after construction through setters.
 * withExtraParams returns the same object, so it can be chained onto either factory.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 登录结果Bean
 */
public final class LoginResult {
    public static ChangeQuickRedirect changeRedirect;
    // 返回码
    public int resultCode;

    // 有效期
    public long expireTime;

    // Token
    public String token;

    // 设备ID
    private String deviceId;

    // 用户id
    public String userId;

    public LoginBean loginBean;

    // 其它参数
    private HashMap<Short, Integer> extraParams;

    /**
     * Leaves resultCode and expireTime at 0 and every reference, including extraParams, at null.
     */
    public LoginResult() {
    }

    /**
     * For example, ofResultCode(11) yields resultCode 11, expireTime 0, and a null token,
     * deviceId, userId and extraParams. getExtraParams then returns null for such a result.
     */
    public static LoginResult ofResultCode(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeRedirect, true, "97b37cc8c1a7836046899e66abb5002c", 5188146770730811392L)) {
            return (LoginResult) PatchProxy.accessDispatch(new Object[]{code}, null, changeRedirect, true, "97b37cc8c1a7836046899e66abb5002c");
        } else {
            LoginResult result = new LoginResult();
            result.resultCode = code;
            return result;
        }
    }

    /**
     * The map argument is stored as given rather than copied, so later changes the caller makes to
     * it show through getExtraParams.
     */
    public static LoginResult create(int code, long expireTime, String token, String deviceId, String userId, HashMap<Short, Integer> extraParams) {
        if (PatchProxy.isSupport(new Object[]{code, expireTime, token, deviceId, userId, extraParams}, null, changeRedirect, true, "83d8536d0e86440cc1c740e71d62075d", 5188146770730811392L)) {
            return (LoginResult) PatchProxy.accessDispatch(new Object[]{code, expireTime, token, deviceId, userId, extraParams}, null, changeRedirect, true, "83d8536d0e86440cc1c740e71d62075d");
        } else {
            LoginResult result = new LoginResult();
            result.resultCode = code;
            result.expireTime = expireTime;
            result.token = token;
            result.deviceId = deviceId;
            result.userId = userId;
            result.extraParams = extraParams;
            return result;
        }
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(long expireTime) {
        // Unlike the other setters, this one goes through the patch hook first. When a patch
        // handles it, expireTime is left unchanged unless the patch writes it.
        if (PatchProxy.isSupport(new Object[]{expireTime}, this, changeRedirect, false, "7f64506fda09eabe817732ba51f1734c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{expireTime}, this, changeRedirect, false, "7f64506fda09eabe817732ba51f1734c");
        } else {
            this.expireTime = expireTime;
        }
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String uid) {
        this.userId = uid;
    }

    public final LoginBean getLoginBean() {
        return this.loginBean;
    }

    public final void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public final HashMap<Short, Integer> getExtraParams() {
        return this.extraParams;
    }

    /**
     * Replaces the whole map by reference and returns this, as in
     * LoginResult.ofResultCode(0).withExtraParams(map).
     */
    public final LoginResult withExtraParams(HashMap<Short, Integer> params) {
        this.extraParams = params;
        return this;
    }
}
