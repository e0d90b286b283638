package com.meituan.qcs.r.module.splash;

/**
 * Contract a splash module exposes; getName pairs with the description below.
 */
public interface SplashConfig {
    String getName();

    /**
     * 模块描述
     * @return 服务描述
     */
    String getDescription();
}
