// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.WbSdk (not served by any registry).
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Holds the app's Weibo registration, which sharing needs.
 */
public final class WbSdk {

    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static synchronized void install(Context context, AuthInfo info) {
        if (info == null || info.getAppKey() == null) {
            throw new IllegalArgumentException("authInfo");
        }
        authInfo = info;
    }

    public static synchronized boolean isInstalled() {
        return authInfo != null;
    }

    public static synchronized AuthInfo getAuthInfo() {
        return authInfo;
    }
}
