// Stands in for the payment SDK's fingerprint support check (com.meituan.android.paybase.fingerprint.util.FingerprintSupportUtils):
// 0 no fingerprint, 1 the system fingerprint sensor (this device has no SOTER, type 2).
package com.meituan.android.paybase.fingerprint.util;

import android.content.Context;

public final class FingerprintSupportUtils {
    private FingerprintSupportUtils() {
    }

    public static int getSupportType(Context context) {
        return context != null && FingerprintUtils.isSystemSupported() ? 1 : 0;
    }
}
