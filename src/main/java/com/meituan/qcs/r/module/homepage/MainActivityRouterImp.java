/*
 * Opens the main screen either as a Flutter "workbench" page or as the native MainActivity. The
 * Flutter router and the feature config are both fetched from ServiceLocator at construction. Each
 * navigation method takes the Flutter path only when both were found and the config enables
 * "workbench"; otherwise it uses MainActivity.
 */
package com.meituan.qcs.r.module.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.homepage.api.MainActivityConfig;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;

public class MainActivityRouterImp implements IMainActivityRouter {

    public static final String workbenchPage = "workbench";

    public IFlutterRouter flutterRouter;
    public MainActivityConfig config;

    public MainActivityRouterImp() {
        // Either lookup may be null; every method checks both before using Flutter, so a missing
        // service only means native routing.
        this.flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        this.config = ServiceLocator.getDefaultService(MainActivityConfig.class);
    }

    @Override
    public final Intent createIntent(Context context) {
        if (flutterRouter != null && config != null && config.isFeatureEnabled(workbenchPage)) {
            return flutterRouter.getFlutterIntent(context, workbenchPage, "");
        } else {
            return MainActivity.getIntent(context);
        }
    }

    @Override
    public final void openMain(Activity activity) {
        if (flutterRouter != null && config != null && config.isFeatureEnabled(workbenchPage)) {
            flutterRouter.startFlutterActivity(activity, workbenchPage, "");
        } else {
            MainActivity.show(activity);
        }
    }

    @Override
    public final void openMainWithFlag(Activity activity, boolean clearTop) {
        // The Flutter path ignores clearTop; only the native path passes it on.
        if (flutterRouter != null && config != null && config.isFeatureEnabled(workbenchPage)) {
            flutterRouter.startFlutterActivity(activity, workbenchPage, "");
        } else {
            MainActivity.show(activity, clearTop);
        }
    }

    @Override
    public final boolean canNavigate(Activity activity) {
        // True only for a native MainActivity instance, whatever route the feature flag would
        // choose.
        return activity instanceof MainActivity;
    }
}
