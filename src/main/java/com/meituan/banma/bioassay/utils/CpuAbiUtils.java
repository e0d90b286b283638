/*
 * Reports whether the device can run armeabi-v7a native code, reading whichever ABI fields the
 * platform offers at its API level.
 */
package com.meituan.banma.bioassay.utils;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CpuAbiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean supportsArmeabiV7a() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean supported = true;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8a32626fa5d7cd4b0584a974bf982ec8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8a32626fa5d7cd4b0584a974bf982ec8")).booleanValue();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int length = Build.SUPPORTED_ABIS.length;
            for (int i = 0; i < length; i++) {
                if ("armeabi-v7a".equals(Build.SUPPORTED_ABIS[i])) {
                    return true;
                }
            }
            return false;
        } else {
            // Older releases expose only a primary and a secondary ABI, which are logged and then
            // checked in turn.
            LogUtil2.logInfo("CommonUtils", Build.CPU_ABI + ", " + Build.CPU_ABI2);
            if (!"armeabi-v7a".equals(Build.CPU_ABI)) {
                if (!"armeabi-v7a".equals(Build.CPU_ABI2)) {
                    supported = false;
                }
            }
            return supported;
        }
    }
}
