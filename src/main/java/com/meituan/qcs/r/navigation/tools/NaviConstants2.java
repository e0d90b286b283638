/*
 * Holds one shared, mutable scale factor, which reads 0 until assigned.
 */
package com.meituan.qcs.r.navigation.tools;

import com.meituan.robust.ChangeQuickRedirect;

public final class NaviConstants2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static float scale;
}
