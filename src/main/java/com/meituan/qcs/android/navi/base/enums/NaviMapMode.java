package com.meituan.qcs.android.navi.base.enums;

/**
 * 导航地图视角模式
 */
public enum NaviMapMode {
    /** 2D 跟随车头 */
    NAVIGATION_2D,
    /** 3D 跟随车头 */
    NAVIGATION_3D,
    /** 2D 全览 */
    OVERVIEW_2D,
    /** 2D 剩余路线全览 */
    OVERVIEW_REMAINING_2D
}
