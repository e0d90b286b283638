package com.meituan.qcs.r.module.splash;

/**
 * Contract a splash module exposes; getModuleName pairs with the server URL below.
 */
public interface SplashConfig {
    String getModuleName();

    /**
     * 服务地址
     * @return the base URL the splash pages load against
     */
    String getServerUrl();
}
