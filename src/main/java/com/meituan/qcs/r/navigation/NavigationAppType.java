/*
 * Four values, one per navigation app a driver can pick; Inner is built in.
 */
package com.meituan.qcs.r.navigation;

/**
 * 司机选择的导航应用：内置导航或外部地图应用
 */
public enum NavigationAppType {
    Inner,
    GaoDe,
    Baidu,
    Tencent
}
