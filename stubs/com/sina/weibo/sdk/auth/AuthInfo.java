// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.AuthInfo (not served by any registry).
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's Weibo registration: app key, redirect url and scope.
 */
public final class AuthInfo {

    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
