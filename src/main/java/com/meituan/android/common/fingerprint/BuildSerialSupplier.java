/*
 * Provides the device serial through one shared instance that holds no state. get honours a patch
 * on itself first, then a static patch keyed to DeviceContext, and only then reads the serial.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BuildSerialSupplier implements Supplier {
    /**
     * Built eagerly when the class loads. The class has no instance fields, so this one object
     * serves every caller.
     */
    private static final BuildSerialSupplier INSTANCE = new BuildSerialSupplier();
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch on this method takes precedence over the DeviceContext patch and the serial
        // lookup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bec3fc8f994ab09bd59329502c3c1509", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bec3fc8f994ab09bd59329502c3c1509");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // A static patch keyed to DeviceContext can supply the serial. Otherwise
        // DeviceInfoUtils.getSerial is called, and it needs no Context.
        return PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "70370f57613a1c47437d0b8113891581", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "70370f57613a1c47437d0b8113891581") : com.meituan.android.common.fingerprint.utils.DeviceInfoUtils.getSerial();
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }
}
