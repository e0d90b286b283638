/*
 * Declares the lifecycle hooks a module gets from the Android Application: setup, setup with a
 * tag, and teardown.
 */
package com.meituan.qcs.r.module.application.api;

import android.app.Application;

public interface ApplicationModule {

    void initialize(Application application);

    void initializeWithTag(Application application, String tag);

    void onDestroy(Application application);
}
