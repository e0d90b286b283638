/*
 * A plain bean for the result of a token refresh: Gson fills the four annotated fields from the
 * JSON keys named in their @SerializedName tags, and callers read and change them only through the
 * getters and setters.
 */
package com.meituan.epassport.modules.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A renewed access token with its lifetimes in seconds. errorReturn marks the stand-in built
 * locally when the refresh failed, which carries the token stored before.
 */
public class RefreshToken implements Serializable {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Gson leaves this at 0 when the key is absent from the JSON, and the same holds for
     * refreshIn.
     */
    @SerializedName("expire_in")
    private int expireIn;
    @SerializedName("refresh_in")
    private int refreshIn;
    /**
     * Being transient, this flag is skipped by both Java serialization and Gson. It can only be
     * set in memory through setErrorReturn, and it reads false on any copy that was deserialized.
     */
    private transient boolean errorReturn;

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getExpireIn() {
        return this.expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public int getRefreshIn() {
        return this.refreshIn;
    }

    public void setRefreshIn(int refreshIn) {
        this.refreshIn = refreshIn;
    }

    public boolean isErrorReturn() {
        return this.errorReturn;
    }

    public void setErrorReturn(boolean errorReturn) {
        this.errorReturn = errorReturn;
    }
}
