// Stands in for the video player library's sniffer reporter (com.meituan.android.mtplayer.video.sniffer), not in the tree.
package com.meituan.android.mtplayer.video.sniffer;

import android.util.Log;

/**
 * Reports a player event (business, type, detail) to the log.
 */
public final class StatisticsReporter {
    private static final String TAG = "MTPlayerSniffer";

    private StatisticsReporter() {
    }

    public static void report(String business, String type, String detail) {
        Log.w(TAG, business + " " + type + " " + detail);
    }
}
