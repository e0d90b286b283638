/*
 * Has no members; the private constructor keeps it from being instantiated.
 */
package com.meituan.qcs.r.module.ugcreport.api;

public final class ApiUtils {

    private ApiUtils() {

    }
}
