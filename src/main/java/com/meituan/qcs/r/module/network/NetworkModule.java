package com.meituan.qcs.r.module.network;

/**
 * 网络模块
 */
public interface NetworkModule {

    /** 模块名字 */
    String MODULE_NAME = "network";

}
