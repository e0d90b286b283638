/*
 * Service that LocationConfig's constructor looks up through ServiceLocator for its two navigation
 * strategy defaults; updateConfig hands it new LocationConfig values.
 */
package com.meituan.qcs.r.module.config.communication;

import android.content.Context;

import com.meituan.qcs.r.module.config.model.LocationConfig;

public interface ILbsConfig {

    void init(Context context);

    void updateConfig(Context context, LocationConfig locationConfig);

    int getNavLocationStrategy();

    int getNavStrategy();

}
