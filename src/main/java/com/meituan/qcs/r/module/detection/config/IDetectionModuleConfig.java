/*
 * Declares a single integer version getter for detection module configuration.
 */
package com.meituan.qcs.r.module.detection.config;

public interface IDetectionModuleConfig {

    int getVersion();
}
