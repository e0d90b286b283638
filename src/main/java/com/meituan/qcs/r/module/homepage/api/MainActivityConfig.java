/*
 * Answers whether a named feature is enabled for the main activity.
 */
package com.meituan.qcs.r.module.homepage.api;

public interface MainActivityConfig {

    boolean isFeatureEnabled(String feature);
}
