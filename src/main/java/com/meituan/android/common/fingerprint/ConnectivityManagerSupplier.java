/*
 * Looks up the system ConnectivityManager through the Context held by a DeviceContext each time
 * get is called. Nothing is cached, so every call asks the Context again. Before that lookup, a
 * patch on get itself and then one on the DeviceContext instance may supply the result. Instances
 * come from create, which a static patch can also replace.
 */
package com.meituan.android.common.fingerprint;

import android.net.ConnectivityManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConnectivityManagerSupplier implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    private final DeviceContext env;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch on this method wins over both the DeviceContext patch and the system lookup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a042234fd452bb42c0d4b21191d18534", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a042234fd452bb42c0d4b21191d18534");
        }
        DeviceContext deviceContext = this.env;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // An instance patch on DeviceContext can provide the manager instead of the
        // Context lookup.
        if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "911167ac8687cef42cd6a69a5f5ef059", 5188146770730811392L)) {
            return (ConnectivityManager) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "911167ac8687cef42cd6a69a5f5ef059");
        }
        // The name connectivity is the value of Context.CONNECTIVITY_SERVICE. getSystemService can
        // return null when the service is unavailable, and the cast passes that null through to
        // the caller.
        return (ConnectivityManager) deviceContext.context.getSystemService("connectivity");
    }

    public ConnectivityManagerSupplier(DeviceContext deviceContext) {
        this.env = deviceContext;
    }

    /**
     * Returns a new supplier on each call unless a static patch supplies one.
     */
    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e0a1874b6fb124fb4bd9c832572275e", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e0a1874b6fb124fb4bd9c832572275e");
        }
        return new ConnectivityManagerSupplier(deviceContext);
    }

    private static Supplier createFrom(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9c295d8fbef1c882b47cc84400ea63d0", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9c295d8fbef1c882b47cc84400ea63d0");
        }
        return new ConnectivityManagerSupplier(deviceContext);
    }
}
