/*
 * Contract for opening the detection screen, either as an Intent built from a Context or launched
 * directly from an Activity.
 */
package com.meituan.qcs.r.module.detection.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface DetectionRouter {
    Intent createIntent(@NonNull Context context);

    void launchFrom(Activity activity);
}
