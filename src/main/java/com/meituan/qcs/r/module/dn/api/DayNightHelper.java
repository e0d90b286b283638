/*
 * Holder class with no instances and no members besides its private constructor.
 */
package com.meituan.qcs.r.module.dn.api;

public final class DayNightHelper {
    private DayNightHelper() {
        // No instances.
    }
}
