/*
 * A class with only a private constructor, so it cannot be instantiated.
 */
package com.meituan.qcs.r.module.update.api;

public final class ApiHelper {
    private ApiHelper() {
    }
}
