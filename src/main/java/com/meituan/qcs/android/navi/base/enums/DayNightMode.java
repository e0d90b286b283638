/*
 * Three constants, whose declaration order fixes the ordinal each one returns.
 */
package com.meituan.qcs.android.navi.base.enums;

/**
 * 导航日夜模式
 */
public enum DayNightMode {
    DAY,
    NIGHT,
    AUTO
}
