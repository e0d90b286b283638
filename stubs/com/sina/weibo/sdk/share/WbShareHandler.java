// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.share.WbShareHandler (not served by any registry).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Shares a message through the Weibo client for an activity. The client answers with a result
 * intent that {@link #doResultIntent} reads; when no client can take the share, the activity (if
 * it is a {@link WbShareCallback}) is told the share failed.
 */
public final class WbShareHandler {

    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    public static final String EXTRA_RESULT = "_weibo_resp_errcode";
    public static final String EXTRA_TEXT = "_weibo_message_text";
    public static final String EXTRA_ACTION_URL = "_weibo_message_action_url";
    public static final String EXTRA_IMAGE_PATH = "_weibo_message_image_path";
    public static final String EXTRA_IMAGE_DATA = "_weibo_message_image_data";
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;
    public static final int REQUEST_CODE = 765;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Registers the app for sharing; needs {@link WbSdk#install} first. */
    public boolean registerApp() {
        registered = WbSdk.isInstalled();
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE);
        if (message.textObject != null) {
            intent.putExtra(EXTRA_TEXT, message.textObject.text);
            intent.putExtra(EXTRA_ACTION_URL, message.textObject.actionUrl);
        }
        if (message.mediaObject != null) {
            intent.putExtra(EXTRA_ACTION_URL, message.mediaObject.actionUrl);
        }
        if (message.imageObject != null) {
            intent.putExtra(EXTRA_IMAGE_PATH, message.imageObject.imagePath);
            intent.putExtra(EXTRA_IMAGE_DATA, message.imageObject.imageData);
        }
        if (!registered || intent.resolveActivity(activity.getPackageManager()) == null) {
            if (activity instanceof WbShareCallback) {
                ((WbShareCallback) activity).onWbShareFail();
            }
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Reads the client's answer and tells the callback; an intent without one is ignored. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || callback == null || !data.hasExtra(EXTRA_RESULT)) {
            return;
        }
        switch (data.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_OK:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
