// Stands in for the SOTER key SDK's core helper (com.meituan.android.paybase.fingerprint.soter.sotercore.external.SoterCoreHelper).
package com.meituan.android.paybase.fingerprint.soter.sotercore.external;

import android.os.Build;

public final class SoterCoreHelper {
    private SoterCoreHelper() {
    }

    /** The device as the payment server knows it: maker, model and Android version. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT;
    }
}
