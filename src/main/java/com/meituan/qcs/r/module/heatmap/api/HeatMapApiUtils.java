/*
 * Holds no members; the private constructor blocks creating instances.
 */
package com.meituan.qcs.r.module.heatmap.api;

/**
 * 快捷工具类
 *
 */
public final class HeatMapApiUtils {
    private HeatMapApiUtils() {
        // prevent instance
    }

}
