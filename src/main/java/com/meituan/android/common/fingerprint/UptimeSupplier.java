/*
 * Supplies the device uptime as a Supplier value bound to one DeviceContext. create builds the
 * instance, and get calls DeviceInfoUtils.getUptime with the context's Android Context on every
 * call. Each method first asks PatchProxy whether a patch is registered on this class's redirect
 * and returns that patch's result if so. get then checks a second, non-static hook on
 * DeviceContext.changeQuickRedirect with the context as receiver.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceInfoUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UptimeSupplier implements Supplier {
    public static ChangeQuickRedirect redirect;
    /**
     * Holds the context whose Android Context is passed to DeviceInfoUtils; it is set once in the
     * constructor.
     */
    private final DeviceContext environment;

    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Static dispatch with a null receiver and the static flag true; a patched result is cast
        // to Supplier.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7409feaeb3844cc4d63e88504f172e0d", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7409feaeb3844cc4d63e88504f172e0d")
                : new UptimeSupplier(deviceContext);
    }

    private static Supplier newInstance(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8b25896a4be1b4cc680d31e9d1892068", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8b25896a4be1b4cc680d31e9d1892068")
                : new UptimeSupplier(deviceContext);
    }

    public UptimeSupplier(DeviceContext deviceContext) {
        this.environment = deviceContext;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdb6516a2ac9a6611b09c5714011dd31", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdb6516a2ac9a6611b09c5714011dd31");
        }
        DeviceContext deviceContext = this.environment;
        Object[] timeArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(timeArgs, deviceContext, contextRedirect, false, "ecc7c4f79b13a17c8dbe952455ca98f8", 5188146770730811392L)) {
            // A patch of the DeviceContext helper supplies the uptime here; its result is cast to
            // Long, so any other type throws ClassCastException.
            return (Long) PatchProxy.accessDispatch(timeArgs, deviceContext, contextRedirect, false, "ecc7c4f79b13a17c8dbe952455ca98f8");
        }
        // Uptime is not cached, so successive get calls return fresh readings.
        return DeviceInfoUtils.getUptime(deviceContext.context);
    }
}
