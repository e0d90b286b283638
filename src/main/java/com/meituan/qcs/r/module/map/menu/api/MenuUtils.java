/*
 * Holder class with a private constructor and no members.
 */
package com.meituan.qcs.r.module.map.menu.api;

public final class MenuUtils {

    private MenuUtils() {
    }
}
