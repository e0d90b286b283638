/*
 * Holds no members; the private constructor prevents instantiation.
 */
package com.meituan.android.common.locate;

public final class LocateUtils {
    private LocateUtils() {
    }
}
