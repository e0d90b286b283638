/*
 * Holds three integer route state values, 0, 1 and 2, as compile-time constants.
 */
package com.meituan.qcs.android.navi.base.consistant;

import com.meituan.robust.ChangeQuickRedirect;

public final class RouteStateCodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
}
