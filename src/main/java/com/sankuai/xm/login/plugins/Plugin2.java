/*
 * Declares a plugin reporting an integer type, with constants for 0, 1 and 2.
 */
package com.sankuai.xm.login.plugins;

public interface Plugin2 {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;

    int getType();
}
