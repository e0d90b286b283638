/*
 * Config source giving a version number and nullable list of ignored activity names.
 */
package com.meituan.qcs.rider.module.push;

import android.support.annotation.Nullable;

import java.util.List;

public interface IPushModuleConfig {

    int getConfigVersion();

    @Nullable
    List<String> getIgnoredActivities();
}
