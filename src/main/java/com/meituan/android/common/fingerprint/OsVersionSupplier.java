/*
 * Provides the Android release string from one stateless shared instance. A patch on get, and then
 * a static patch keyed to DeviceContext, can each supply the value before the build constant is
 * read.
 */
package com.meituan.android.common.fingerprint;

import android.os.Build;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OsVersionSupplier implements Supplier {
    /**
     * Built eagerly when the class loads. With no instance fields, one object serves every caller.
     */
    private static final OsVersionSupplier INSTANCE = new OsVersionSupplier();
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch on this method skips the DeviceContext check and the build read.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20f5452c8cbaf7b0c19ebd2bccd88a40", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20f5452c8cbaf7b0c19ebd2bccd88a40");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // A static patch keyed to DeviceContext can replace the value. Otherwise the
        // release string is read directly, with no Context needed.
        return PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "d1656dcd7003eb0a80a946b0e79f1d20", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "d1656dcd7003eb0a80a946b0e79f1d20") : Build.VERSION.RELEASE;
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }
}
