package com.meituan.qcs.r.module.splash.api;

import android.os.Handler;

/**
 * Hooks the app registers (service registry) to follow the splash screen: its lifecycle, the
 * permission request, and the end of the agreement step.
 */
public interface ISplashLifeObserver {

    void onSplashCreate();

    void onSplashStart();

    void onSplashResume();

    void onSplashPause();

    void onSplashStop();

    void onSplashDestroy();

    void onPermissionGranted();

    void onPermissionDenied();

    /**
     * Called once the agreement step ends. agreed is true when the user has just agreed, false when
     * the agreement was given earlier; the observer sends message 1 to handler when the splash may
     * go on.
     */
    void onSplashFinish(boolean agreed, Handler handler);
}
