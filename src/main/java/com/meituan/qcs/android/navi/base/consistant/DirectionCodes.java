/*
 * Holds the int direction codes: -1 for an unknown direction, with 0 and 1 as the known values.
 */
package com.meituan.qcs.android.navi.base.consistant;

import com.meituan.robust.ChangeQuickRedirect;

public final class DirectionCodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int DIRECTION_UNKNOWN = -1;
    public static final int DIRECTION_0 = 0;
    public static final int DIRECTION_1 = 1;
}
