// Stands in for the payment SDK's fingerprint checks (com.meituan.android.paybase.fingerprint.util.FingerprintUtils), answered by the
// device's own fingerprint sensor through the host's context.
package com.meituan.android.paybase.fingerprint.util;

import android.os.Build;

import com.meituan.android.paybase.fingerprint.manager.FingerprintManagerFactory;
import com.meituan.android.paybase.fingerprint.manager.FingerprintPayManager;

public final class FingerprintUtils {
    private FingerprintUtils() {
    }

    /** The system has a fingerprint API and a sensor. */
    public static boolean isSystemSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintPayManager manager = FingerprintManagerFactory.getManager(FingerprintManagerFactory.TYPE_SYSTEM);
        return manager != null && manager.isHardwareDetected();
    }

    /** A finger is enrolled. */
    public static boolean isFingerprintAvailable() {
        FingerprintPayManager manager = FingerprintManagerFactory.getManager(FingerprintManagerFactory.TYPE_SYSTEM);
        return manager != null && manager.hasEnrolledFingerprints();
    }
}
