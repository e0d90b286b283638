package com.meituan.android.common.locate.provider;

/**
 * What the satellite receiver reported besides a fix: the last NMEA sentence, and how many
 * satellites were in view and used in the fix.
 */
public class GpsInfo {
    public String nmea;
    /** Satellites in view. */
    public int view;
    /** Satellites used in the fix. */
    public int available;
    public long time;
}
