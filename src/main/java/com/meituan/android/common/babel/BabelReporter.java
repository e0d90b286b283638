package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.Log;

/**
 * The named face of {@link b}, with the report host that kitefly's uploader sends to when set.
 */
public final class BabelReporter {

    /** Scheme, host and port that replace the default report host; unset means the default. */
    public static volatile String customReportUrl;

    private BabelReporter() {
    }

    public static void init(Context context) {
        Babel.init(context);
    }

    public static void report(Log log) {
        Babel.log(log);
    }
}
