/*
 * A plain holder with public fields; nothing ties the array lengths to laneCount.
 */
package com.meituan.qcs.android.navi.base.entry;

/**
 * 车道信息：背景车道（所有车道）、前景车道（推荐车道）及车道数
 */
public class LaneInfo {
    public int[] backgroundLane;
    public int[] frontLane;
    public int laneCount;
}
