/*
 * Provides the device model name from one shared instance that holds no state. get honours a patch
 * on itself and then one keyed to DeviceContext before it falls back to the build constant.
 */
package com.meituan.android.common.fingerprint;

import android.os.Build;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeviceModelSupplier implements Supplier {
    /**
     * Built eagerly when the class loads. The class has no instance fields, so a single object
     * serves all callers.
     */
    private static final DeviceModelSupplier INSTANCE = new DeviceModelSupplier();
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch on this method skips the DeviceContext check entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bce77f5a7daeb20caee9f452b9c80cdd", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bce77f5a7daeb20caee9f452b9c80cdd");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // A static patch keyed to DeviceContext can replace the value. Otherwise
        // Build.MODEL is read directly, with no Context needed.
        return PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "87f60f35fed9ac24d9b8ee4ce7f00f64", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "87f60f35fed9ac24d9b8ee4ce7f00f64") : Build.MODEL;
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }
}
