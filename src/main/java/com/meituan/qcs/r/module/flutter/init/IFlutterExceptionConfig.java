/*
 * Supplies the config file name and perf token used for exception collection.
 */
package com.meituan.qcs.r.module.flutter.init;

public interface IFlutterExceptionConfig {
    /**
     * 拉取的配置文件名
     */
    String getAppName();

    /**
     * 异常收集用到的 perfToken
     */
    String getPerfToken();
}
