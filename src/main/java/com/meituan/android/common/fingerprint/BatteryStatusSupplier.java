/*
 * Reports the charging state as one of four fixed strings, read from the sticky battery broadcast
 * through the Context held by a DeviceContext. get passes through three patch checks in turn: one
 * on itself, one on the DeviceContext instance, and a static one that receives the Context. The
 * broadcast is read only when none of them applies. The supplier keeps nothing but the context it
 * wraps, so each call reads the current battery state afresh.
 */
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.content.IntentFilter;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BatteryStatusSupplier implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    private final DeviceContext env;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30a9f377ca55e0ef0a0cad951c3b03d8", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30a9f377ca55e0ef0a0cad951c3b03d8");
        }
        DeviceContext deviceContext = this.env;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // This is the first of two nested patch checks. This one is keyed to the
        // DeviceContext instance.
        if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "76e194e329b52249732ebe2b0a72aaca", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "76e194e329b52249732ebe2b0a72aaca");
        }
        Context context = deviceContext.context;
        Object[] objArr3 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
        // This check is static and takes the Context as its only argument, so a patch here
        // replaces just the broadcast read and the mapping below.
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "9bd21c9e3626da2fce635aa0a2ec814b", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "9bd21c9e3626da2fce635aa0a2ec814b");
        }
        // Passing a null receiver asks for the last sticky battery Intent without subscribing to
        // further updates. A missing status extra comes back as -1.
        int intExtra = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("status", -1);
        // The nested ternary maps status codes. -1 gives unknown, 2 gives Charging, 5 gives Fully
        // Charged, and every other code gives Unplugged. For example, a status of 3 (discharging)
        // fails all three tests and yields Unplugged, and so does 1, the platform's own unknown
        // code. Only a missing extra produces unknown.
        return intExtra != -1 ? intExtra != 2 ? intExtra != 5 ? "Unplugged" : "Fully Charged" : "Charging" : "unknown";
    }

    public BatteryStatusSupplier(DeviceContext deviceContext) {
        this.env = deviceContext;
    }

    /**
     * Returns a new supplier on each call unless a static patch supplies a different Supplier.
     */
    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "13a3a865ab2cc4489c650dc975f2e833", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "13a3a865ab2cc4489c650dc975f2e833");
        }
        return new BatteryStatusSupplier(deviceContext);
    }

    private static Supplier createFrom(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5b0a0b18377b1e6cfd6a79b1e1a10fd0", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5b0a0b18377b1e6cfd6a79b1e1a10fd0");
        }
        return new BatteryStatusSupplier(deviceContext);
    }
}
