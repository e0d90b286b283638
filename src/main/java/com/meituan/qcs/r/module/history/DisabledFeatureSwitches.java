/*
 * Supplies a HistoryFlags implementation with every flag off: both the trip history entry and the
 * order detail report disabled. getInstance returns a single instance created eagerly.
 */
package com.meituan.qcs.r.module.history;

import com.meituan.robust.ChangeQuickRedirect;

public final class DisabledFeatureSwitches implements HistoryFlags {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static DisabledFeatureSwitches INSTANCE = new DisabledFeatureSwitches();

    public static DisabledFeatureSwitches getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean isTripHistoryEnabled() {
        return false;
    }

    @Override
    public final boolean isOrderDetailEnabled() {
        return false;
    }

}
