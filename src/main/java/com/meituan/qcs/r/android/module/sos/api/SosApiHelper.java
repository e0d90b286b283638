/*
 * Has no members, and its private constructor blocks any instance from being created outside the
 * class.
 */
package com.meituan.qcs.r.android.module.sos.api;

public final class SosApiHelper {
    private SosApiHelper() {
    }
}
