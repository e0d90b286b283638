/*
 * Integer on/off flag values, 1 and 0, shared by the config switch fields.
 */
package com.meituan.qcs.xchannel.config;

/**
 * 开关
 */

public interface SwitchState {
    int ON = 1;
    int OFF = 0;
}
