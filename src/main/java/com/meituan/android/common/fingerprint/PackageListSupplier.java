/*
 * Each call to get runs two static DeviceContext helpers in turn. One queries the installed
 * packages through the Context, and the other turns that result into names. A patch on get itself
 * is checked first and, if it applies, skips both the DeviceContext patch and the query. The
 * supplier holds only its DeviceContext, and it takes nothing from it but the Context.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Supplies the list of installed package names, read through the Context held by the wrapped
 * DeviceContext. A new list is built on every call.
 */
public final class PackageListSupplier implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    private final DeviceContext env;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60413672390f7b8d94519a501bbc316f", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60413672390f7b8d94519a501bbc316f");
        }
        DeviceContext deviceContext = this.env;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // This is a second patch check, keyed to the DeviceContext instance. A patch for
        // that method replaces the package lookup as well.
        if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "77004c2826af4c9c08102e09e3242612", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "77004c2826af4c9c08102e09e3242612");
        }
        // The query result goes straight into toPackageNameList, so the names keep whatever order
        // the query returns. Both helpers are static, and only the Context is read from the
        // instance.
        return DeviceContext.toPackageNameList(DeviceContext.queryInstalledPackages(deviceContext.context));
    }

    public PackageListSupplier(DeviceContext deviceContext) {
        this.env = deviceContext;
    }

    /**
     * Returns a new supplier on each call unless a static patch supplies one.
     */
    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b381251b9937c3c7c7858f351138251f", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b381251b9937c3c7c7858f351138251f");
        }
        return new PackageListSupplier(deviceContext);
    }

    private static Supplier createFrom(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1ac87e4f4ba808456892bb12dfd70d1e", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1ac87e4f4ba808456892bb12dfd70d1e");
        }
        return new PackageListSupplier(deviceContext);
    }
}
