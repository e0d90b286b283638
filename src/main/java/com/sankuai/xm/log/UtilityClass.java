/*
 * Empty final class; its private constructor prevents any instances.
 */
package com.sankuai.xm.log;

public final class UtilityClass {
    private UtilityClass() {
    }
}
