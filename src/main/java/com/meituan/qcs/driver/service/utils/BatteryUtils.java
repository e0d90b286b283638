/*
 * Returns the battery charge as a float, read through the application context held by
 * AppContextHolder rather than the context passed in. On Lollipop and newer it reads an integer
 * property from BatteryManager. On older releases it reads the sticky battery-changed broadcast
 * and scales level by scale to a percentage. If PatchProxy reports a redirect, the dispatched
 * value is returned and the body is skipped.
 */
package com.meituan.qcs.driver.service.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BatteryUtils {
    public static ChangeQuickRedirect redirect;

    public static float getBatteryLevel(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        float f = 0.0f;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eaa732eb9a1c76adab1c6a32b8a794f1", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eaa732eb9a1c76adab1c6a32b8a794f1")).floatValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) AppContextHolder.appContext.getSystemService("batterymanager");
            // A missing BatteryManager yields 0 rather than an exception.
            return batteryManager != null ? (float) batteryManager.getIntProperty(4) : 0.0f;
        }
        // Registering a null receiver subscribes to nothing and only returns the last sticky
        // battery broadcast. If there is none, the result is null and 0 is returned.
        Intent registerReceiver = AppContextHolder.appContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (registerReceiver != null) {
            // For example, level 45 on a scale of 50 gives 45*100/50 = 90.0.
            f = (((float) (registerReceiver.getIntExtra("level", -1) * 100)) / ((float) registerReceiver.getIntExtra("scale", -1)));
        }
        return f;
    }
}
