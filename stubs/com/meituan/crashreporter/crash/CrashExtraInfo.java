// Stand-in for the crash reporter SDK's crash model (com.meituan.crashreporter.crash): facts kept for the next crash report.
package com.meituan.crashreporter.crash;

import android.app.Activity;

public final class CrashExtraInfo {

    /** The last page that went to the background, and when. */
    public static volatile String lastBackgroundPage;
    public static volatile long lastBackgroundTime;

    private CrashExtraInfo() {
    }

    public static void onBackground(Activity activity) {
        lastBackgroundPage = activity == null ? null : activity.getClass().getName();
        lastBackgroundTime = System.currentTimeMillis();
    }
}
