package com.meituan.qcs.r.module.dev.api;

/**
 * 调试模式的配置
 */
public interface IDevConfig {

    /**
     * 是否打开 Horn 格式化调试模式
     *
     * @return 是否打开了horn配置debug
     */
    boolean isHornDebugEnabled();

    /**
     * 是否开启该 feature 按钮
     *
     * @param feature 特性名
     */
    boolean isFeatureEnabled(final String feature);

    /**
     * 是否显示 Float 的调试按钮
     */
    boolean isFloatShow();

    /**
     * 获取泳道
     *
     * @return 当前泳道
     */
    String getSwimLane();
}
