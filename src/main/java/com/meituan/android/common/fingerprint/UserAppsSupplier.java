/*
 * Builds a text signature for a fingerprint Supplier from the package names of up to ten installed
 * apps that lack the system flag. Instances wrap a DeviceContext whose context supplies the
 * PackageManager. Each get call first offers the call to PatchProxy and returns the dispatched
 * result when a replacement is registered. Otherwise it filters getInstalledApplications, stops
 * after ten matches, and joins the names through DeviceContext.join, falling back to "unknown"
 * when nothing matches.
 */
package com.meituan.android.common.fingerprint;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class UserAppsSupplier implements Supplier {
    /**
     * Read by the patch checks in create, newInstance and get, each with its own method key.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Supplies the context used for the PackageManager lookup in get; it is assigned only in the
     * constructor.
     */
    private final DeviceContext environment;

    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A patch accepted by PatchProxy.isSupport replaces construction, and its result is cast
        // to Supplier.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d87cb765dc942776428c5f61fcb1fa7e", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d87cb765dc942776428c5f61fcb1fa7e")
                : new UserAppsSupplier(deviceContext);
    }

    private static Supplier newInstance(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "38a36fa1fb6f463f0f4f48c8f655dc98", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "38a36fa1fb6f463f0f4f48c8f655dc98")
                : new UserAppsSupplier(deviceContext);
    }

    public UserAppsSupplier(DeviceContext deviceContext) {
        this.environment = deviceContext;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5613a5a6a96681661609d7b3b0d1953", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5613a5a6a96681661609d7b3b0d1953");
        }
        DeviceContext deviceContext = this.environment;
        Object[] contextArgs = new Object[0];
        // These checks consult DeviceContext's redirect field and return any dispatched value as a
        // String, skipping the scan entirely.
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, deviceContext, contextRedirect, false, "b12ef49c9356f420b5e1d29795d9d5a0", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(contextArgs, deviceContext, contextRedirect, false, "b12ef49c9356f420b5e1d29795d9d5a0");
        }
        PackageManager packageManager = deviceContext.context.getPackageManager();
        Object[] packageArgs = {packageManager, 10};
        ChangeQuickRedirect packageRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(packageArgs, null, packageRedirect, true, "4bc9ae1ea5b68217e403cbfc073b7f41", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(packageArgs, null, packageRedirect, true, "4bc9ae1ea5b68217e403cbfc073b7f41");
        }
        List<String> list = new ArrayList<>();
        // Flag 128 is PackageManager.GET_META_DATA. The kept names are the first ten matches in
        // the order PackageManager returns them.
        for (ApplicationInfo info : packageManager.getInstalledApplications(128)) {
            // only apps without the system flag, at most 10
            if ((info.flags & 1) != 0) {
                continue;
            }
            list.add(info.packageName);
            // The size is tested right after each add, so the loop stops on the tenth stored name.
            if (list.size() >= 10) {
                break;
            }
        }
        if (list.size() > 0) {
            return DeviceContext.join(list, '-');
        }
        // Returned when no non-system app is found, including when the installed list is empty.
        return "unknown";
    }
}
