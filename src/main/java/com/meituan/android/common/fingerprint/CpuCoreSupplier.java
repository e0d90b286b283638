/*
 * Returns the device's core count each time get is called, reading it through a DeviceContext and
 * DeviceInfoUtils. Two patch checks run first, on get and then on the DeviceContext instance. The
 * utility call happens only when neither applies. Instances are made by create, whose own static
 * patch check can return a different Supplier.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the CPU core count as an Integer, using the Context from the wrapped
 * DeviceContext.
 */
public final class CpuCoreSupplier implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    private final DeviceContext env;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch result here is returned as it is, with no cast to Integer, so the caller gets
        // whatever type the patch yields.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1cd3300dac83755e0a3de47fef35119", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1cd3300dac83755e0a3de47fef35119");
        }
        DeviceContext deviceContext = this.env;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // An instance-level patch on DeviceContext can also supply the count, boxed as an
        // Integer.
        if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "05ceed68ebe795d574f6a77f2e52ddcd", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "05ceed68ebe795d574f6a77f2e52ddcd");
        }
        // The Context is the only input passed on, and the utility's result is returned without
        // further checks.
        return com.meituan.android.common.fingerprint.utils.DeviceInfoUtils.getCpuCoreCount(deviceContext.context);
    }

    public CpuCoreSupplier(DeviceContext deviceContext) {
        this.env = deviceContext;
    }

    /**
     * Returns a new supplier on each call unless a static patch supplies one. createFrom repeats
     * this under a separate patch key.
     */
    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7c25c8d16983bc2fa95737391f0c66de", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7c25c8d16983bc2fa95737391f0c66de");
        }
        return new CpuCoreSupplier(deviceContext);
    }

    private static Supplier createFrom(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b0a1e4b45b69bde716c51aed4be053d6", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b0a1e4b45b69bde716c51aed4be053d6");
        }
        return new CpuCoreSupplier(deviceContext);
    }
}
