/*
 * Ties configuration refresh to driver identity changes. registerDriverIdListener adds a listener
 * on the current driver, and each id change re-registers the config callback, re-initializes the
 * dynamic JS bridge modules and re-registers the screen monitor config.
 */
package com.meituan.qcs.r.android.horn;

import android.content.Context;

import com.meituan.qcs.r.android.js.JsBridgeInitializer;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.ScreenMonitorConfigInitor;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.DriverIdListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DriverIdConfigRegistrar {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerDriverIdListener(final Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = DriverIdConfigRegistrar.changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patched version runs instead and no
        // listener is added.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2d7c4def790924b5a5abfdebd688af76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2d7c4def790924b5a5abfdebd688af76");
            return;
        }
        // The anonymous listener captures context, so the context passed here is the one used on
        // every later id change. oldDriverId and newDriverId are only handed to the patch check
        // and are otherwise not read.
        DriverManagerImpl.getInstance().getDriver().addDriverIdListener(new DriverIdListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDriverIdChanged(String oldDriverId, String newDriverId) {
                Object[] args = new Object[]{oldDriverId, newDriverId};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "796346215fbcdafbe5a2fdc4a4df3d2b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "796346215fbcdafbe5a2fdc4a4df3d2b");
                    return;
                }
                HornConfigInitiator.refreshConfig(context);
                JsBridgeInitializer.initDynamicModules();
                ScreenMonitorConfigInitor.register();
            }
        });
    }
}
