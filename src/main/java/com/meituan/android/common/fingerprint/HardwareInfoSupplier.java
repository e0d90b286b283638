/*
 * Hands out one shared, stateless instance whose get returns BuildUtils.getHardwareInfo, unless a
 * patch on get supplies the value first.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HardwareInfoSupplier implements Supplier {
    private static final HardwareInfoSupplier INSTANCE = new HardwareInfoSupplier();
    public static ChangeQuickRedirect patchRedirect;

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bb386bee7894ab4b09be59471100ae4", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1bb386bee7894ab4b09be59471100ae4");
        }
        // There is no second check keyed to DeviceContext here, so only the patch above can
        // replace this call.
        return com.meituan.android.common.fingerprint.utils.BuildUtils.getHardwareInfo();
    }
}
