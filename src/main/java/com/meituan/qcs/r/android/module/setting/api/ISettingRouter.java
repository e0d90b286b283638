/*
 * Contract for opening the settings screen directly, or for building Intents for the settings and
 * about screens that are promised non-null.
 */
package com.meituan.qcs.r.android.module.setting.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface ISettingRouter {
    void showSettings(Context context);

    @NonNull
    Intent getSettingIntent(Context context);

    @NonNull
    Intent getAboutIntent(Context context);
}
