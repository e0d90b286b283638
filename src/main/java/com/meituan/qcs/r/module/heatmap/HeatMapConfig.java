/*
 * Declares per-page switches, a point limit and a refresh interval for the heat map.
 */
package com.meituan.qcs.r.module.heatmap;

/**
 * 热力图配置
 */
public interface HeatMapConfig {
    boolean isPageEnabled(String pageName);

    int getMaxPoints();

    int getRefreshInterval();
}
