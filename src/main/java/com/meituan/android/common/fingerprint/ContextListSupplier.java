/*
 * Supplies the app list that AppListUtils.getAppList builds from the Android Context inside a
 * DeviceContext. create builds the instance, and get does the lookup on every call. Before running
 * its own body, each method checks a PatchProxy hook and returns a patch's dispatched result when
 * one is registered. get has a second hook on DeviceContext.changeQuickRedirect, so a patch can
 * replace the list either at this class or at the DeviceContext helper.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.AppListUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ContextListSupplier implements Supplier {
    public static ChangeQuickRedirect redirect;
    /**
     * Holds a DeviceContext, not an Android Context; the Android Context is reached one level
     * deeper as context.context.
     */
    private final DeviceContext context;

    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The null receiver and true flag mark a static call; a patched result must be a Supplier
        // or the cast throws ClassCastException.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4d5ef3bb122ae64def1e81b5ca4f66d4", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4d5ef3bb122ae64def1e81b5ca4f66d4")
                : new ContextListSupplier(deviceContext);
    }

    private static Supplier newInstance(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6d0cb231245203dfe367dac431f131e3", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6d0cb231245203dfe367dac431f131e3")
                : new ContextListSupplier(deviceContext);
    }

    public ContextListSupplier(DeviceContext deviceContext) {
        this.context = deviceContext;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72f62e9117c36d47a9a9b7934df5e841", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72f62e9117c36d47a9a9b7934df5e841");
        }
        DeviceContext deviceContext = this.context;
        Object[] listArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        // Keyed on deviceContext as the non-static receiver; a patched value is cast to the raw
        // List type, so its element type is not checked here.
        if (PatchProxy.isSupport(listArgs, deviceContext, contextRedirect, false, "d0a868a0e5fb9944bdcb59eb3b58953a", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(listArgs, deviceContext, contextRedirect, false, "d0a868a0e5fb9944bdcb59eb3b58953a");
        }
        // The list is built on each call and not stored in this object.
        return AppListUtils.getAppList(deviceContext.context);
    }
}
