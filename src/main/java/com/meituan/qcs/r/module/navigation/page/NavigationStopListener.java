package com.meituan.qcs.r.module.navigation.page;

/**
 * 所需模块注册该监听在跳转结束行程页时停止导航功能。
 */
public interface NavigationStopListener {
    /**
     * 停止导航
     */
    void triggerStopNavigation();
}
