// Stand-in for the Metrics SDK (com.meituan.metrics): reports a caught exception; with no metrics server it goes to the log.
package com.meituan.metrics;

import android.util.Log;

public final class ExceptionReporter {

    private ExceptionReporter() {
    }

    /** Reports {@code throwable} of {@code level} from {@code module}; {@code fatal} marks a crash. */
    public static void report(Throwable throwable, int level, String module, boolean fatal) {
        Log.w("ExceptionReporter", module + " level=" + level + (fatal ? " fatal" : ""), throwable);
    }
}
