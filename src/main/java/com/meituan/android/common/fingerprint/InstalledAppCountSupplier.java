/*
 * Supplies the number of installed applications, counted through the PackageManager of the Android
 * Context inside a DeviceContext. create builds the instance, and get counts again on every call.
 * Each method first asks PatchProxy whether a patch is registered and returns that patch's result
 * if so. get checks a second hook on DeviceContext.changeQuickRedirect before counting.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InstalledAppCountSupplier implements Supplier {
    public static ChangeQuickRedirect redirect;
    /**
     * Source of the Android Context whose PackageManager is queried; it is set once in the
     * constructor.
     */
    private final DeviceContext environment;

    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Static dispatch, with a null receiver and the static flag true; a patched result is cast
        // to Supplier.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ae29d308db597eadf75adc28bc88e3e2", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ae29d308db597eadf75adc28bc88e3e2")
                : new InstalledAppCountSupplier(deviceContext);
    }

    private static Supplier newInstance(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ce6ddfa8490314617f37b435c6dfbc3d", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ce6ddfa8490314617f37b435c6dfbc3d")
                : new InstalledAppCountSupplier(deviceContext);
    }

    public InstalledAppCountSupplier(DeviceContext deviceContext) {
        this.environment = deviceContext;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e38943686ab9db6dca326c90f59a36a", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e38943686ab9db6dca326c90f59a36a");
        }
        DeviceContext deviceContext = this.environment;
        Object[] countArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        // A patch of the DeviceContext helper can supply the count; its result is cast to Integer,
        // so any other type throws ClassCastException.
        if (PatchProxy.isSupport(countArgs, deviceContext, contextRedirect, false, "f48a605e31e9c6c04f7cfbdec3694d94", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(countArgs, deviceContext, contextRedirect, false, "f48a605e31e9c6c04f7cfbdec3694d94");
        }
        // Flag 128 is PackageManager.GET_META_DATA. Only the list's size is kept, and it is
        // autoboxed into an Integer; for example, 57 entries returns 57.
        return deviceContext.context.getPackageManager().getInstalledApplications(128).size();
    }
}
