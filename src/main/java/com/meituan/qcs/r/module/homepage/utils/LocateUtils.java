/*
 * Reports whether a location provider is enabled, using the application context from
 * AppContextHolder; isGpsEnabled is the GPS case. Without fine location permission the answer is
 * false whatever the provider's real state.
 */
package com.meituan.qcs.r.module.homepage.utils;

import android.content.Context;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocateUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "LocateUtils";

    public static boolean isProviderEnabled(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d3273151a73a5db49f6659c4a2451d06", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d3273151a73a5db49f6659c4a2451d06")).booleanValue();
        }
        Context context = AppContextHolder.appContext;
        // Any result other than 0 (PERMISSION_GRANTED) means fine location is not granted. False
        // is returned and traced before LocationManager is queried.
        if (ContextCompat.checkSelfPermission(AppContextHolder.appContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            Logger.trace(TAG, "isProviderEnable not location permission");
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // A missing LocationManager service counts as disabled rather than causing an exception.
        if (locationManager == null || !locationManager.isProviderEnabled(str)) {
            return false;
        }
        return true;
    }

    public static boolean isGpsEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "21c80eab013110c4d26ac56cbc5aff30", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "21c80eab013110c4d26ac56cbc5aff30")).booleanValue();
        }
        // "gps" is the provider name LocationManager uses for satellite positioning.
        return isProviderEnabled("gps");
    }
}
