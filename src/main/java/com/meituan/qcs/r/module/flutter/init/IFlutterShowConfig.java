/*
 * Holds one display switch: whether the workbench is shown.
 */
package com.meituan.qcs.r.module.flutter.init;

public interface IFlutterShowConfig {
    /**
     * 工作台是否展示
     *
     * @return 是否展示
     */
    boolean workBenchShow();
}
