/*
 * An empty final class whose private constructor blocks instantiation from outside.
 */
package com.meituan.qcs.r.bean.user;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
