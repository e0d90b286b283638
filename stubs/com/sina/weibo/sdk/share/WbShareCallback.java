// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.share.WbShareCallback (not served by any registry).
package com.sina.weibo.sdk.share;

/**
 * Told how a share ended.
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
