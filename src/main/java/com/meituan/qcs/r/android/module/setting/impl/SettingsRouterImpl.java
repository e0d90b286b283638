/*
 * Routes to the settings screen, choosing between a Flutter page and the native SettingsActivity.
 * showSettings and getSettingIntent both fetch IFlutterRouter from ServiceLocator and use the
 * Flutter route "setting" only when isFlutterSettingEnabled returns true and that router exists;
 * otherwise they fall back to the native activity. isFlutterSettingEnabled reads
 * ISettingModuleConfig from the same locator. Each method first asks PatchProxy whether a
 * replacement is registered on changeQuickRedirect, and if so dispatches to it and returns its
 * result instead of running the body.
 */
package com.meituan.qcs.r.android.module.setting.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.setting.ISettingModuleConfig;
import com.meituan.qcs.r.android.module.setting.about.AboutActivity;
import com.meituan.qcs.r.android.module.setting.api.ISettingRouter;
import com.meituan.qcs.r.android.module.setting.ui.SettingsActivity;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingsRouterImpl implements ISettingRouter {
    private static final String LOG_TAG = "flutter-SettingsRouterImpl";
    private static final String ROUTE_NAME = "setting";

    public static ChangeQuickRedirect changeQuickRedirect;

    
    @Override
    public final void showSettings(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "60c8cd4a9f86b2237f40b1451bb5d20f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "60c8cd4a9f86b2237f40b1451bb5d20f");
            return;
        }
        // A null context is logged and the call ends without opening any screen, whereas
        // getSettingIntent substitutes the application context instead.
        if (context == null) {
            Logger.error(LOG_TAG, "showSettingsActivity context is null");
            return;
        }
        IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // Both conditions are needed: if the config is enabled but no IFlutterRouter is
        // registered, the native page still opens and the log records the null router.
        if (isFlutterSettingEnabled() && router != null) {
            Logger.trace(LOG_TAG, "show flutter setting page");
            router.startFlutterActivity(context, ROUTE_NAME, "c_3eqdh1t");
        } else {
            Logger.trace(LOG_TAG, "show native setting page while flutterRouter = " + router);
            SettingsActivity.show(context);
        }
    }

    
    @NonNull
    @Override
    public final Intent getSettingIntent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e3a76c4cc0951cbe7d5e7be924caea34", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e3a76c4cc0951cbe7d5e7be924caea34");
        }

        // A null context is replaced by the application context, so an Intent can still be built
        // and returned.
        if (context == null) {
            Logger.error(LOG_TAG, "getSettingIntent...applicationContext");
            context = AppContextHolder.getAppContext();
        }
        IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (isFlutterSettingEnabled() && router != null) {
            Logger.trace(LOG_TAG, "get flutter setting intent");
            return router.getFlutterIntent(context, ROUTE_NAME, "c_3eqdh1t");
        }
        Logger.trace(LOG_TAG, "get native setting intent while flutterRouter = " + router);
        // This is an explicit Intent for the native page; the caller decides how to start it.
        return new Intent(context, SettingsActivity.class);
    }

    
    @Override
    @NonNull
    public final Intent getAboutIntent(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f4e6c13c044e5e05172e6b6adec3450f", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f4e6c13c044e5e05172e6b6adec3450f");
        }
        // No Flutter check is made here: the Intent targets AboutActivity directly.
        return new Intent(context, AboutActivity.class);
    }

    
    private boolean isFlutterSettingEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21225c76403d289796728466a58faa9b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21225c76403d289796728466a58faa9b");
        }
        // The locator is queried on every call, and no result is cached in this class.
        ISettingModuleConfig config = ServiceLocator.getDefaultService(ISettingModuleConfig.class);
        Logger.trace(LOG_TAG, "module config: " + String.valueOf(config));
        // A missing config counts as disabled, so the native page is chosen; a config whose
        // isDebugEnabled returns false gives the native page as well.
        return config != null && config.isDebugEnabled();
    }
}
