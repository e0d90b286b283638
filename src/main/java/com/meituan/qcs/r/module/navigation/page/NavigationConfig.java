package com.meituan.qcs.r.module.navigation.page;

import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NavigationAppType;

/**
 * 导航配置信息
 *
 */

public interface NavigationConfig {

    /**
     * 获取导航类型（内部导航/外部导航）
     *
     * @return 导航类型
     */
    NavigationAppType getAppType();

    /**
     * 获取导航支持的引导模式
     *
     * @return 导航模式数据
     */
    NaviModeEnum[] getSupportedModes();

    /**
     * 获取导航默认引导模式
     *
     * @return 默认引导模式
     */
    NaviModeEnum getDefaultMode();

    /**
     * 获取导航功能开关配置
     *
     * @return true为开启，false为关闭
     */
    boolean isEnabled();

    /**
     * 获取导航功能支持的配置
     *
     * @param feature 功能配置
     * @return 是否支持当前功能配置
     */
    boolean isFeatureSupported(String feature);

    /**
     * 请求码
     *
     * @return request code
     */
    int getRequestCode();

    /**
     * 结果码
     *
     * @return result code
     */
    int getResultCode();


    /**
     * 取消码
     *
     * @return code
     */
    int getCancelCode();
}
