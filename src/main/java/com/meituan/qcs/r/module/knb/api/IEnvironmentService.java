package com.meituan.qcs.r.module.knb.api;

/**
 * Lets the web module be given the environment name, debug flag and server host name.
 */
public interface IEnvironmentService {

    /**
     * 设置环境名
     */
    void setEnvironmentName(String env);

    /**
     * 设置是否是debug模式
     * @param flag  true is debug mode
     */
    void setDebugMode(boolean flag);

    /**
     * 设置服务器域名
     */
    void setHostName(String hostName);
}
