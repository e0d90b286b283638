/*
 * Boolean switches for the settings, about, notification and debug features.
 */
package com.meituan.qcs.r.android.module.setting;

public interface ISettingModuleConfig {

    boolean isSettingEnabled();
    boolean isAboutEnabled();
    boolean isNotificationEnabled();
    boolean isDebugEnabled();

}
