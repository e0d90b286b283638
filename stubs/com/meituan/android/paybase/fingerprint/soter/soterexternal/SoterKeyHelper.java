// Stands in for the SOTER key SDK's key helper (com.meituan.android.paybase.fingerprint.soter.soterexternal.SoterKeyHelper).
// This device has no SOTER (TEE-backed) keys: every key is reported as not usable (0).
package com.meituan.android.paybase.fingerprint.soter.soterexternal;

import android.content.Context;

public final class SoterKeyHelper {
    public static final int KEY_NOT_USABLE = 0;

    private SoterKeyHelper() {
    }

    public static int getKeyStatus(Context context, String keyName) {
        return KEY_NOT_USABLE;
    }
}
