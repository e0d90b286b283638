package com.meituan.qcs.r.module.flutter.inter;

import java.util.List;
import java.util.Map;

/**
 * Callbacks the Flutter module needs from the host app; the router looks it up and allows it to be
 * absent.
 */
public interface IFlutterHook {

    /**
     * Flutter 请求 baseUrl
     */
    String baseUrl();

    String getVersionName();

    /**
     * 获取智能客服url
     * @param flutterParameters flutterParameters
     * @return 智能客服url
     */
    String getIntelligentCustomerServiceUrl(Map<String, Object> flutterParameters);

    /**
     * 埋点上报
     *
     * @param eventMap 事件信息
     */
    void catReport(Map<String, Object> eventMap);

    /**
     * 是否是线上环境
     *
     * @return true 线上 false 线下
     */
    boolean isOnLineNetEnv();

    /**
     * Takes the class together with its package and class name prefixes.
     */
    void smellBusinessLog(Class clazz, String clazzPackagePreFix, String clazzClassPreFix);

    boolean banFlutterPageExitAnimation();

    /**
     * plt 性能埋点数据上报 cat
     *
     * @param metricsName    业务key（手动埋点事件的名称，非手动埋点则为流程名称）
     * @param metricsValue   指标的值集合（手动事件：{"duration":"ms"}，其他事件为网络相关{"success","slow","error"}）
     * @param extraMetricMap 额外的标签可塞入业务标识符（手动带入），container（容器标识）
     */
    void reportFlutterMetricsByCat(String metricsName, List<Float> metricsValue, Map<String, String> extraMetricMap);
}
