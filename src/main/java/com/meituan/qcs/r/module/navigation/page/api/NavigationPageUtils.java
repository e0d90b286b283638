/*
 * Non-instantiable class with a private constructor and no other members.
 */
package com.meituan.qcs.r.module.navigation.page.api;

public final class NavigationPageUtils {
    private NavigationPageUtils() {
    }

}
