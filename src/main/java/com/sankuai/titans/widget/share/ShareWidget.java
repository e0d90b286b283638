package com.sankuai.titans.widget.share;

import android.app.Activity;
import android.content.Intent;

/**
 * The web container's share entry: a page's share (to one channel or through the panel) and the
 * result of a share that returns through another screen, handed to ShareLauncher.
 */
public final class ShareWidget {
    private static final ShareWidget INSTANCE = new ShareWidget();

    public enum Status {
        SUCCESS,
        FAIL,
        /** The share is under way in another screen; its result comes later. */
        HANDLE
    }

    private ShareWidget() {
    }

    public static ShareWidget getInstance() {
        return INSTANCE;
    }

    /** Shares to the channel the params name. */
    public void share(Activity activity, ShareParams params) {
        ShareLauncher.share(activity, params);
    }

    /** Shows the share panel for the params. */
    public void show(Activity activity, ShareParams params) {
        ShareLauncher.shareOrFail(activity, params);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, ShareParams.ShareListener listener) {
        ShareLauncher.handleActivityResult(requestCode, resultCode, data, listener);
    }
}
