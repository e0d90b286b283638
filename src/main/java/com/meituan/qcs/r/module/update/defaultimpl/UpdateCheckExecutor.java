/*
 * Starts a version check for the current driver and hands the result to a VersionCheckCallback.
 * fetchVersionInfo reads the city from LocationStore and the uid from DriverManagerImpl, and turns
 * a missing value into 0. It then passes both values, with the app name and the configured
 * environment, to c_2's request method. The callback holds this executor, the caller's listener
 * and the view helper. bind keeps no state. unbind and fetchVersionInfo first check patchRedirect
 * and, when PatchProxy claims the call, forward it there.
 */
package com.meituan.qcs.r.module.update.defaultimpl;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.channel.a_2;
import com.meituan.android.common.sniffer.k;
import com.meituan.android.uptodate.c_2;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.r.module.update.UpdateConfigHolder;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;
import com.meituan.qcs.r.module.update.constans.Constants2;
import com.meituan.qcs.r.module.update.inter.ActivityBinder;
import com.meituan.qcs.r.module.update.view.UpdateViewHelper;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateCheckExecutor implements ActivityBinder {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "UpdateCheckExecutor";

    @Override
    public final void bind(@NonNull Activity activity) {
    }

    @Override
    public final void unbind() {
        // The static field is copied into a local once, so the isSupport check and the dispatch
        // see the same redirect.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // This dispatch branch has no return, but no code follows it, so unbind does nothing
        // beyond the patch check in either case.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "93b885eb852e68effc61f7fdb29adef7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "93b885eb852e68effc61f7fdb29adef7");
        }
    }

    /**
     * listener must be non-null because the callback calls it on both success and error.
     * updateDialog is only passed through to the callback.
     */
    public final void fetchVersionInfo(@NonNull UpdateListener listener, UpdateViewHelper updateDialog) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy claims the call, it is forwarded with the same arguments, and the return
        // below skips the normal request.
        if (PatchProxy.isSupport(new Object[]{listener, updateDialog}, this, changeQuickRedirect, false,
                "2476d173f2da04439c2d718551c114bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, updateDialog}, this, changeQuickRedirect, false,
                    "2476d173f2da04439c2d718551c114bb");
            return;
        }

        CityInfo cityInfo = LocationStore.getInstance().getCity();
        long cityId;
        // A missing city or city code becomes 0. For example, a null CityInfo gives cityId 0,
        // while a present code string goes through CityIdUtils.parseLong.
        if (cityInfo == null || cityInfo.getCityCode() == null) {
            cityId = 0L;
        } else {
            cityId = CityIdUtils.parseLong(cityInfo.getCityCode());
        }
        String driverId = DriverManagerImpl.getInstance().getDriver().getUid();
        // An empty uid is replaced by "0" so that Long.valueOf in the request call still receives
        // a digit string. In that case k receives the updateUidEmpty constant; otherwise it
        // receives successStatus.
        if (TextUtils.isEmpty(driverId)) {
            driverId = "0";
            k.a().a(Constants2.ReportConstants.moduleName, Constants2.ReportConstants.updateStage,
                    Constants2.ReportConstants.updateUidEmpty, "", "");
        } else {
            k.a().a(Constants2.ReportConstants.moduleName, Constants2.ReportConstants.updateStage,
                    Constants2.ReportConstants.successStatus);
        }
        // The request uses app name, channel, configured environment, driver id and city; results
        // come back through VersionCheckCallback, which holds the listener and view helper.
        c_2.a(AppContextHolder.getAppContext())
                .a(AppInfo.getAppName(), a_2.a(AppContextHolder.getAppContext()),
                        UpdateConfigHolder.getConfig().getEnvironment(),
                        Long.valueOf(driverId), cityId, false,
                        null, new VersionCheckCallback(this, listener, updateDialog));
    }
}
