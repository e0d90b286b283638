/*
 * Supplies the fixed platform name "android" through one shared, eagerly created instance. get
 * returns that constant unless a PatchProxy patch is registered on this class or on
 * DeviceContext.changeQuickRedirect, in which case the patch's String result is returned.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlatformNameSupplier implements Supplier {
    public static ChangeQuickRedirect redirect;
    /**
     * Built once when the class initializes; getInstance hands out this same object on every call.
     */
    private static final PlatformNameSupplier INSTANCE = new PlatformNameSupplier();

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14e526816be46631493cc0a21bbe1ca8", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14e526816be46631493cc0a21bbe1ca8");
        }
        Object[] platformArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(platformArgs, null, contextRedirect, true, "995b12302a4c0d6c2002a5bc30522520", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(platformArgs, null, contextRedirect, true, "995b12302a4c0d6c2002a5bc30522520");
        }
        // Reached only when neither hook dispatched to a patch.
        return "android";
    }
}
