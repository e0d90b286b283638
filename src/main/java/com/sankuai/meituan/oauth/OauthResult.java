/*
 * Plain serializable holder of one provider's authorization; OauthManager fills it from its
 * preferences and writes it back, storing every field except type inside the JSON.
 */
package com.sankuai.meituan.oauth;

import java.io.Serializable;

/**
 * What one provider's authorization gave: its token with the time it expires, and the account it
 * belongs to.
 */
public class OauthResult implements Serializable {
    /**
     * The provider name, which OauthManager uses as the preferences key rather than storing it in
     * the saved JSON.
     */
    private String type;
    private String accessToken;
    /**
     * Expiry in epoch milliseconds; 0 when unset, which isResultValid treats as expired.
     */
    private long expiredAt;
    private String userId;
    private String openId;
    private String userName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
