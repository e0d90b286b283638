/*
 * Non-instantiable final class with no members beyond its private constructor.
 */
package com.meituan.qcs.r.module.fixhcrash;

public final class FixHCrash {

    private FixHCrash() {
    }
}
