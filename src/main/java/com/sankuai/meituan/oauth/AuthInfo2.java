/*
 * Holds the token data and client settings of one authorization as a mutable bean, along with
 * string keys for the supported providers. The constructor sets authCode to empty text and
 * tokenType to "token". Every other field keeps its Java default of null or zero until a setter or
 * same-package code assigns it. Most fields are package-private, so classes in this package can
 * set them directly without the setters.
 */
package com.sankuai.meituan.oauth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 认证信息
 */
public final class AuthInfo2 {
    /**
     * Patch hook for the constructor. When isSupport returns true, accessDispatch runs instead,
     * and the default values below are not assigned.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 新浪微博
     */
    public static final String SINA = "sina";

    /**
     * 腾讯QQ
     */
    public static final String TENCENT = "tencent";

    /**
     * 百度
     */
    public static final String BAIDU = "baidu";

    /**
     * 腾讯微博
     */
    public static final String TENCENT_WEIBO = "tencent_weibo";

    /**
     * 人人
     */
    public static final String RENREN = "renren";

    /**
     * 开心
     */
    public static final String KAIXIN = "kaixin";

    /**
     * 微信
     */
    public static final String WEIXIN = "weixin";

    /**
     * 微信朋友圈
     */
    public static final String WEIXIN_FRIENDS = "weixin_friends";

    /**
     * token
     */
    public static final String TOKEN = "token";

    /**
     * 现在access_token
     */
    String accessToken;

    /**
     * 过期时间
     */
    int expiresIn;

    /**
     * 刷新需要
     */
    String refreshToken;

    /**
     * 用户id
     */
    public String uid;
    /**
     * Public like uid and authCode, so callers can assign it directly as well as through
     * setUserName.
     */
    public String userName;

    /**
     * 授权码
     */
    public String authCode;
    /**
     * token_type
     */
    private String tokenType;

    /**
     * error_code
     */
    int errorCode;

    /**
     * 授权范围
     */
    String scope;

    /**
     * 回调地址
     */
    String redirectUri;

    /**
     * 标示client
     */
    String clientId;

    /**
     * token_key
     */
    String secret;

    public AuthInfo2() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bc55b31760e2a51b0a092f5233404887", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bc55b31760e2a51b0a092f5233404887");
            return;
        }
        // Starts as empty text rather than null, so getAuthCode returns "" until a code is set.
        authCode = "";
        // Same text as the TOKEN constant; setTokenType replaces it.
        tokenType = "token";
    }

    /**
     * @return access_token
     */
    public final String getAccessToken() {
        // Returns null until set, because the constructor leaves accessToken unassigned.
        return accessToken;
    }

    /**
     * @param accessToken access_token
     */
    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return expires_in
     */
    public final int getExpiresIn() {
        // Returns 0 until setExpiresIn or same-package code assigns a value, since the field is a
        // primitive int.
        return expiresIn;
    }

    /**
     * @param expiresIn expires_in
     */
    public final void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @return refresh_token
     */
    public final String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @param refreshToken refresh_token
     */
    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @return uid
     */
    public final String getUid() {
        return uid;
    }

    /**
     * @param uid uid
     */
    public final void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @return name
     */
    public final String getUserName() {
        return userName;
    }

    /**
     * @param userName userName
     */
    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getAuthCode() {
        return authCode;
    }

    public final void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * 获取token_type
     */
    public final String getTokenType() {
        return tokenType;
    }

    /**
     * 设置token_type
     */
    public final void setTokenType(String tokenType) {
        // Accepts any text, including null, with no check against the TOKEN constant.
        this.tokenType = tokenType;
    }

    /**
     * 返回error_code
     */
    public final int getErrorCode() {
        // Returns 0 until set. The class itself gives no meaning to any code value.
        return errorCode;
    }

    /**
     * @param errorCode error_code
     */
    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 获取相关scope
     */
    public final String getScope() {
        return scope;
    }

    /**
     * 设置相关scope
     */
    public final void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * 获取回调地址
     */
    public final String getRedirectUri() {
        return redirectUri;
    }

    /**
     * @param redirectUri 回调地址
     */
    public final void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    /**
     * 获取clientId
     */
    public final String getClientId() {
        return clientId;
    }

    /**
     * @param clientId client_id
     */
    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * 获取token_key
     */
    public final String getSecret() {
        // The field is package-private, so same-package code can also read or replace it without
        // this accessor.
        return secret;
    }

    /**
     * 设置token_key
     */
    public final void setSecret(String secret) {
        this.secret = secret;
    }
}
