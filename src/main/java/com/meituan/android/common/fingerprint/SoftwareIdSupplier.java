/*
 * Produces a software ID by passing the DeviceContext's Context to DeviceInfoUtils.getSoftwareId
 * on every get call, with no caching. A patch on get, and then one on the DeviceContext instance,
 * can each supply the string first. The utility runs only when neither applies.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies a software ID string from DeviceInfoUtils, using the Context from the wrapped
 * DeviceContext.
 */
public final class SoftwareIdSupplier implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    private final DeviceContext env;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5baedee1f8e3204f207413ee394143c4", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5baedee1f8e3204f207413ee394143c4");
        }
        DeviceContext deviceContext = this.env;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // The second check is keyed to the DeviceContext instance, not to a static method, so a
        // patch can base the ID on that particular context. Its result is cast to String.
        return PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "b987cbab00cd29f77fad7be173d627ed", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "b987cbab00cd29f77fad7be173d627ed") : com.meituan.android.common.fingerprint.utils.DeviceInfoUtils.getSoftwareId(deviceContext.context);
    }

    public SoftwareIdSupplier(DeviceContext deviceContext) {
        this.env = deviceContext;
    }

    /**
     * Returns a new supplier on each call unless a static patch supplies a different Supplier.
     */
    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7402a606b69849a89e3e8bf54aa5c763", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7402a606b69849a89e3e8bf54aa5c763");
        }
        return new SoftwareIdSupplier(deviceContext);
    }

    private static Supplier createFrom(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "83a325946c2f6b54766997641a310a1b", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "83a325946c2f6b54766997641a310a1b");
        }
        return new SoftwareIdSupplier(deviceContext);
    }
}
