/*
 * Starts the splash screen for other modules, either with its launcher intent or with a caller's
 * intent retargeted to the splash activity.
 */
package com.meituan.qcs.r.module.splash.routerimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.splash.api.SplashRouter;
import com.meituan.qcs.r.module.splash.ui.SplashActivity;

/**
 * Opens the splash screen for other modules (registered for SplashRouter in the service registry).
 */
public class SplashRouterImpl implements SplashRouter {

    @Override
    public void launch(@NonNull Context context) {
        context.startActivity(getLaunchIntent(context));
    }

    @Override
    public void launchWithIntent(@NonNull Context context, @NonNull Intent intent) {
        // The caller's intent is changed in place, and only its target becomes the splash
        // activity; a context that is not an activity cannot start one without
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setClass(context, SplashActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Intent getLaunchIntent(@NonNull Context context) {
        return SplashActivity.getLaunchIntent(context);
    }
}
