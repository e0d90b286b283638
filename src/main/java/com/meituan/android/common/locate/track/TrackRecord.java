package com.meituan.android.common.locate.track;

/**
 * One fix after track filtering: the smoothed position and its accuracy and confidence, and the
 * raw and dead-reckoned headings with the latter's confidence.
 */
public class TrackRecord {

    public double lat;

    public double lon;

    public double accuracy;

    public double confidence;

    public double rawYaw;

    public double reckonYaw;

    public double reckonYawConf;
}
