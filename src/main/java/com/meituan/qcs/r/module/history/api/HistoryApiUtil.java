/*
 * Declares a final class with a private constructor and no other members, so it can never be
 * instantiated.
 */
package com.meituan.qcs.r.module.history.api;

public final class HistoryApiUtil {
    private HistoryApiUtil() {
    }
}
