/*
 * Static entry points that pass setup to the configuration fetcher singleton. init stores the
 * environment, initializes Horn and registers the update callback. register re-registers on its
 * own, using whatever environment is already stored.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenMonitorConfigInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context,@NonNull IScreenConfigEnvironment iScreenConfigEnvironment){
        if (PatchProxy.isSupport(new Object[]{context,iScreenConfigEnvironment}, null, changeQuickRedirect, true, "97cf8ad5dd029a5fbc33e6e79531f037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context,iScreenConfigEnvironment}, null, changeQuickRedirect, true, "97cf8ad5dd029a5fbc33e6e79531f037");
            return;
        }
        ScreenMonitorHornConfigFetcher.getInstance().init(context,iScreenConfigEnvironment);
    }

    public static void register(){
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "956b362b6f80e5e0fb19f6e02014334e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "956b362b6f80e5e0fb19f6e02014334e");
            return;
        }
        // If this is called before init, the query falls back to city id 0 and empty user and mt
        // ids.
        ScreenMonitorHornConfigFetcher.getInstance().register();
    }


    /**
     * Supplies the identifiers sent with the configuration query: the city id, the mt id, and the
     * driver id, which is sent under the userId key.
     */
    public interface IScreenConfigEnvironment{
        @NonNull
        String getCityId();

        @NonNull
        String getMtId();

        @NonNull
        String getDriverId();
    }
}
