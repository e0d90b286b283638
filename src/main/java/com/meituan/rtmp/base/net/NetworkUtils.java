/*
 * Returns true only when the context is non-null, an active network exists, and that network
 * reports itself both available and connected.
 */
package com.meituan.rtmp.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isNetworkAvailable(Context context) {
        Object[] obj = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "a95ea171ea8736055a2f047b8e3ffd20", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "a95ea171ea8736055a2f047b8e3ffd20")).booleanValue();
        }
        if (context != null) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. With no active network
            // the method falls through to false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
            }
        }
        return false;
    }
}
