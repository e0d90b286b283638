/*
 * Configuration for the cancel-order page: a route name, a version range and whether Flutter is
 * enabled.
 */
package com.meituan.qcs.r.module.cancelorder;

public interface ICancelOrderModuleConfig {
    String getRouteName();

    int getMinVersion();

    int getMaxVersion();

    boolean isFlutterEnabled();
}
