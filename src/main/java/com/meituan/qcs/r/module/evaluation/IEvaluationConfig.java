/*
 * Switches that decide which UI the evaluation page may use.
 */
package com.meituan.qcs.r.module.evaluation;

public interface IEvaluationConfig {

    boolean isNativeEvaluationEnabled();//是否允许评价页面使用原生UI

    boolean isFlutterEvaluationEnabled();//是否允许评价页面使用flutter UI
}
