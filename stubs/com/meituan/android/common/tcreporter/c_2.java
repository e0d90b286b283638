// Stand-in for the maker's caught-exception reporter SDK (tcreporter): `c_2` (obfuscated name) files a caught throwable under a business; with no report server here each report goes to the log.
package com.meituan.android.common.tcreporter;

import android.util.Log;

public final class c_2 {

    static final String TAG = "TcReporter";

    private c_2() {
    }

    public static void b(Throwable throwable, b business) {
        if (throwable == null) {
            return;
        }
        String name = business != null ? business.business : null;
        Log.e(TAG, "caught exception reported for " + name, throwable);
    }
}
