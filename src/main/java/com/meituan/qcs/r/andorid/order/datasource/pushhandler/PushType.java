/*
 * Holds push type names as string constants, which are matched exactly as written, including their
 * differing capitalization.
 */
package com.meituan.qcs.r.andorid.order.datasource.pushhandler;

import com.meituan.robust.ChangeQuickRedirect;

public final class PushType {
    public static final String changeDestination = "ChangeDestination";
    public static final String changeDeparture = "changeDeparture";

    public static ChangeQuickRedirect changeQuickRedirect;
}
