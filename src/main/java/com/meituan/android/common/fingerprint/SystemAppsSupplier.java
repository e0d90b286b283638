/*
 * Builds a text signature for a fingerprint Supplier from the package names of up to ten installed
 * system apps. Instances wrap a DeviceContext, and its context supplies the PackageManager. Each
 * get call first asks PatchProxy whether a replacement is registered and, if so, returns the
 * dispatched result. Otherwise it scans PackageManager.getInstalledApplications, keeps entries
 * with the system flag and stops at ten. It then joins the names through DeviceContext.join, or
 * returns "unknown" when none match.
 */
package com.meituan.android.common.fingerprint;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class SystemAppsSupplier implements Supplier {
    /**
     * Read by the patch checks in create, newInstance and get, each of which passes it to
     * PatchProxy.isSupport with its own method key.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Holds the context whose PackageManager get queries; it is set once in the constructor.
     */
    private final DeviceContext environment;

    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When PatchProxy.isSupport accepts the call, the object from accessDispatch is cast to
        // Supplier and returned in place of a new instance.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "35a92d257857664f1089541a682f007e", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "35a92d257857664f1089541a682f007e")
                : new SystemAppsSupplier(deviceContext);
    }

    private static Supplier newInstance(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1d348c24afdbfa1948dbb4638c7f1df3", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1d348c24afdbfa1948dbb4638c7f1df3")
                : new SystemAppsSupplier(deviceContext);
    }

    public SystemAppsSupplier(DeviceContext deviceContext) {
        this.environment = deviceContext;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d51e90b346b8482b4bdcbf3c53b33fc", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d51e90b346b8482b4bdcbf3c53b33fc");
        }
        DeviceContext deviceContext = this.environment;
        Object[] contextArgs = new Object[0];
        // The next two checks use DeviceContext's redirect field rather than this class's, and
        // they cast the dispatched result to String before returning it.
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, deviceContext, contextRedirect, false, "037f1e06430a4e90c5a460898ad7463f", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(contextArgs, deviceContext, contextRedirect, false, "037f1e06430a4e90c5a460898ad7463f");
        }
        PackageManager packageManager = deviceContext.context.getPackageManager();
        Object[] packageArgs = {packageManager, 10};
        ChangeQuickRedirect packageRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(packageArgs, null, packageRedirect, true, "8662fa294ec327436b797f70dc68cde6", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(packageArgs, null, packageRedirect, true, "8662fa294ec327436b797f70dc68cde6");
        }
        List<String> list = new ArrayList<>();
        // Flag 128 is PackageManager.GET_META_DATA. The scan follows the order of the returned
        // list, so that order decides which ten names are kept.
        for (ApplicationInfo info : packageManager.getInstalledApplications(128)) {
            // only apps with the system flag, at most 10
            if ((info.flags & 1) <= 0) {
                continue;
            }
            list.add(info.packageName);
            // The check comes after the add, so the loop ends as soon as the tenth name is stored
            // and no later entry is examined.
            if (list.size() >= 10) {
                break;
            }
        }
        if (list.size() > 0) {
            return DeviceContext.join(list, '-');
        }
        // Reached when the list is empty, because no installed app carries the flag or the query
        // returned no entries.
        return "unknown";
    }
}
