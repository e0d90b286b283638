package com.meituan.qcs.r.neworder.utils;

/**
 * Writes a distance for the new-order screens: the number, the number with its unit, and the
 * unit words of the "away from you" and "total distance" labels. DistanceTextUtils picks the
 * formatter for a distance.
 */
public abstract class DistanceFormatter {

    public abstract String getDistanceText();

    public abstract String getDistanceWithUnit();

    public abstract String getTotalDistanceUnit();

    public abstract String getAwayFromUnit();
}
