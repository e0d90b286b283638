// Stand-in for the Tencent navigation SDK's crash-report hook com.tencent.map.navi.bugly.BuglyHelper (the Bugly crash service is not here).
package com.tencent.map.navi.bugly;

import android.content.Context;

import com.tencent.navi.surport.logutil.TLog;

/** No crash-report service here: init only notes in the log that crash reporting is off. */
public final class BuglyHelper {

    private BuglyHelper() {
    }

    public static void init(Context context) {
        TLog.i("navisdk_bugly", 1, "crash reporting not available; package " + (context == null ? null : context.getPackageName()));
    }
}
