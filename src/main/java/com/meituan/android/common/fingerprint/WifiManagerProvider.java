/*
 * Supplies the WifiManager system service, looked up on each get() from the Context held by a
 * DeviceContext. Unlike the string-valued providers here, the value supplied is a service object.
 * A patch on this class, or one on DeviceContext keyed to the DeviceContext instance, can supply a
 * different WifiManager first.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.WifiManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WifiManagerProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be non-null when get() runs unpatched, because its context field is read directly.
     */
    private final DeviceContext deviceContext;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1919b8436f118182cd886cf20c13390b", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1919b8436f118182cd886cf20c13390b");
        }
        DeviceContext device = this.deviceContext;
        // patch hook of the inlined DeviceContext helper
        Object[] helperArgs = new Object[0];
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        // Instance hook with the DeviceContext as receiver. A patch here returns its own
        // WifiManager in place of the lookup.
        if (PatchProxy.isSupport(helperArgs, device, helperRedirect, false, "2686f93e3f3171d4e0542c4bef72deab", 5188146770730811392L)) {
            return (WifiManager) PatchProxy.accessDispatch(helperArgs, device, helperRedirect, false, "2686f93e3f3171d4e0542c4bef72deab");
        }
        // The cast assumes the "wifi" service is a WifiManager. A null lookup result passes
        // through the cast unchanged and is returned as null.
        return (WifiManager) device.context.getSystemService("wifi");
    }

    public WifiManagerProvider(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    /**
     * Factory. A patch may return its own Supplier; otherwise it returns a new provider wrapping
     * the DeviceContext.
     */
    public static Supplier of(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "67cfc3ddb3dc0490d423e0790cee412d", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "67cfc3ddb3dc0490d423e0790cee412d") : new WifiManagerProvider(deviceContext);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofUnchecked(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ce129fdcf871e8bfe3ed1d7dab48548d", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ce129fdcf871e8bfe3ed1d7dab48548d") : new WifiManagerProvider(deviceContext);
    }
}
