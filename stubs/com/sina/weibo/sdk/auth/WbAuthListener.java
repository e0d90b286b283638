// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.WbAuthListener (not served by any registry).
package com.sina.weibo.sdk.auth;

/**
 * Told how a Weibo sign-in ended.
 */
public interface WbAuthListener {
}
