// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.sso.SsoHandler (not served by any registry).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WbAuthListener;

/**
 * Signs in through the Weibo client on behalf of an activity and tells its listener the outcome.
 */
public class SsoHandler {

    protected final Activity activity;
    protected WbAuthListener authListener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }
}
