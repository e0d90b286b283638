/*
 * Holds the setting for returning the view automatically after an overview, plus the map keys its
 * two values are read under.
 */
package com.meituan.qcsflutternavi.info;

public final class AutoResetOptions {
    public static final String autoResetEnabledKey = "isAutoResetAfterOverview";
    public static final String autoResetDelayTimeKey = "autoResetAfterOverviewDelayTime";
    /**
     * Boxed so it can stay null, which is distinct from an explicit false.
     */
    public Boolean autoResetEnable;
    public long autoResetDelayTime;

    public AutoResetOptions() {
        // Starts at -1 rather than 0, so an unset delay differs from a zero delay.
        autoResetDelayTime = -1;
    }

    @Override
    public String toString() {
        return "autoResetEnable: " + autoResetEnable
                + ", autoResetDelayTime: " + autoResetDelayTime;
    }
}
