package com.meituan.android.common.fingerprint.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the patch hook through which the telephony reads of the fingerprint can be replaced.
 */
public final class TelephonyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TelephonyUtils() {
    }
}
