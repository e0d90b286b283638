package com.meituan.qcs.location;

import android.os.Build;

/**
 * Values that the location reports add to the bodies they send.
 */
public final class FormBodyRewriter {
    /** The platform the report comes from: OS release and API level. */
    public static final String SDK_INFO = "android " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;

    private FormBodyRewriter() {
    }
}
