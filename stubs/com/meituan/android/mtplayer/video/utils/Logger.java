// Stands in for the video player library's logger (com.meituan.android.mtplayer.video.utils), not in the tree.
package com.meituan.android.mtplayer.video.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "MTPlayer";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
