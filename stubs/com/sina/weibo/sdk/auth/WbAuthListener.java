// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.WbAuthListener (not served by any registry).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Told how a Weibo sign-in ended.
 */
public interface WbAuthListener {

    void onSuccess(Bundle values);

    void cancel();

    void onFailure(String message);
}
