/*
 * Supplies the device brand from android.os.Build through one shared, stateless instance, unless a
 * patch redirect answers first.
 */
package com.meituan.android.common.fingerprint;

import android.os.Build;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BrandInfoProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds no state, so one eagerly created instance serves every getInstance() call.
     */
    private static final BrandInfoProvider INSTANCE = new BrandInfoProvider();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52ac74efaddbd7731bfbf736e8f9a1cd", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52ac74efaddbd7731bfbf736e8f9a1cd");
        }
        // patch hook of the inlined DeviceContext helper
        Object[] helperArgs = new Object[0];
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        // Static helper hook on DeviceContext (null receiver, static flag true). If a patch claims
        // it, that String replaces Build.BRAND.
        if (PatchProxy.isSupport(helperArgs, null, helperRedirect, true, "4639957357f858d504b0f7fabeff0d29", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(helperArgs, null, helperRedirect, true, "4639957357f858d504b0f7fabeff0d29");
        }
        return Build.BRAND;
    }
}
