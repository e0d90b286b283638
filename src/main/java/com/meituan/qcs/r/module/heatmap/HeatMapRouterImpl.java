/*
 * Sends callers to the heat map screen, choosing between a Flutter page and the native
 * HeatMapActivity. Both show and getIntent look up the Flutter router on every call. They use it
 * only when the config resolved at construction enables the page name and a router is registered;
 * otherwise they fall back to the native activity.
 */
package com.meituan.qcs.r.module.heatmap;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.heatmap.api.HeatMapRouter;
import com.meituan.qcs.r.module.heatmap.ui.HeatMapActivity;

public class HeatMapRouterImpl implements HeatMapRouter {
    private static final String TAG = "HeatMapRouterImpl";
    private static final String PAGE_NAME = "qcsHeatVC";
    /**
     * Resolved once in the constructor. It stays null when no HeatMapConfig service is registered,
     * and then every request goes to the native page.
     */
    @Nullable
    private HeatMapConfig config;

    public HeatMapRouterImpl() {
        config = ServiceLocator.getDefaultService(HeatMapConfig.class);
    }

    /**
     * Logs and does nothing for a null context, because both targets need a context to start from.
     */
    @Override
    public final void show(Context context) {
        if (context == null) {
            Logger.error(TAG, "context == null");
            return;
        }
        IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (isHeatMapEnabled() && router != null) {
            Logger.trace(TAG, "show flutter page");
            router.startFlutterActivity(context, PAGE_NAME, "c_s0c6y4kh");
        } else {
            Logger.trace(TAG, "show native page");
            HeatMapActivity.show(context);
        }
    }

    /**
     * Returns null for a null context. Otherwise it makes the same Flutter-or-native choice as
     * show, but returns an Intent for the caller to start.
     */
    @Override
    public final Intent getIntent(Context context) {
        if (context == null) {
            Logger.error(TAG, "context == null");
            return null;
        }
        IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (isHeatMapEnabled() && router != null) {
            Logger.trace(TAG, "get flutter intent");
            return router.getFlutterIntent(context, PAGE_NAME,
                    "c_s0c6y4kh");
        }
        Logger.trace(TAG, "get native intent");
        return HeatMapActivity.getIntent(context);
    }

    /**
     * True only with a config present that enables this page name; a missing config counts as
     * disabled.
     */
    private boolean isHeatMapEnabled() {
        return config != null && config.isPageEnabled(PAGE_NAME);
    }
}
