/*
 * Provides identity, which returns its argument unchanged with its static type kept.
 */
package com.meituan.android.yoda.network;

import com.meituan.robust.ChangeQuickRedirect;

public final class YodaUtils {

    private static final String TAG = "a";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T identity(T original) {
        return original;
    }
}
