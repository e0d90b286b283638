/*
 * Supplies the battery charge as a whole-number percentage, boxed as a Float. It reads the
 * system's sticky battery-changed broadcast through the Context held by a DeviceContext. Callers
 * get an instance from of() and then call get(). Each get() checks three patch redirects in turn:
 * first this class's own, then two on DeviceContext. The first redirect that claims the call
 * supplies the result; if none does, the value is computed here.
 */
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BatteryLevelProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Source of the Context. get() reads its context field directly, so it must be non-null
     * whenever no patch takes the call.
     */
    private final DeviceContext deviceContext;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f785694d64a97b6b96c45cd994c2eca", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f785694d64a97b6b96c45cd994c2eca");
        }
        DeviceContext device = this.deviceContext;
        // patch hooks of the inlined DeviceContext helpers
        Object[] helperArgs = new Object[0];
        // This hook uses DeviceContext's redirect with the DeviceContext as receiver, so a patch
        // on that class can return its own Float before the Context is touched.
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, device, helperRedirect, false, "2902e1dbca6ccd5ea95c5296c59a14c6", 5188146770730811392L)) {
            return (Float) PatchProxy.accessDispatch(helperArgs, device, helperRedirect, false, "2902e1dbca6ccd5ea95c5296c59a14c6");
        }
        Context context = device.context;
        Object[] innerArgs = {context};
        ChangeQuickRedirect innerRedirect = DeviceContext.changeQuickRedirect;
        float floatValue;
        if (PatchProxy.isSupport(innerArgs, null, innerRedirect, true, "07f8f4c67faa0378deef9e4a7cbe3902", 5188146770730811392L)) {
            floatValue = (Float) PatchProxy.accessDispatch(innerArgs, null, innerRedirect, true, "07f8f4c67faa0378deef9e4a7cbe3902");
        } else {
            // sticky battery broadcast, read without a receiver
            Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            // Integer arithmetic, then widening to float. For example, level 57 with scale 100
            // gives 5700/100 = 57.0, and level 7 with scale 8 gives 700/8 = 87.0, dropping the
            // fraction. The 0 and 100 defaults apply only when an extra is absent.
            floatValue = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
        }
        // The float is autoboxed to Float, the same type the patched branches cast to.
        return floatValue;
    }

    public BatteryLevelProvider(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    /**
     * Factory used by callers. A patch may return a different Supplier; otherwise it returns a new
     * provider wrapping the given DeviceContext.
     */
    public static Supplier of(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3f1493f77a8bd4fe968d1c6b08be9aa7", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3f1493f77a8bd4fe968d1c6b08be9aa7") : new BatteryLevelProvider(deviceContext);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofUnchecked(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9bda75c26f7c303b536bb16e8d88ad3d", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9bda75c26f7c303b536bb16e8d88ad3d") : new BatteryLevelProvider(deviceContext);
    }
}
