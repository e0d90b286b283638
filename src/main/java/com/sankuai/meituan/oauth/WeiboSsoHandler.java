/*
 * Weibo SDK SsoHandler whose constructor also stores the given WbAuthListener in the inherited
 * authListener field.
 */
package com.sankuai.meituan.oauth;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public final class WeiboSsoHandler extends SsoHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WeiboSsoHandler(Activity activity, WbAuthListener authListener) {
        super(activity);
        this.authListener = authListener;
    }
}
