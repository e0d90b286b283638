/*
 * Values a navigation mode reports from getMode; Empty means no navigation.
 */
package com.meituan.qcs.r.navigation;

/**
 * 导航模式：无导航、轻导航、专业导航
 */
public enum NaviModeEnum {
    Empty,
    Light,
    Professional
}
