/*
 * Has no members; the private constructor keeps the class from being instantiated.
 */
package com.meituan.android.common.holmes.db;

public final class DbUtils {
    private DbUtils() {
    }
}
