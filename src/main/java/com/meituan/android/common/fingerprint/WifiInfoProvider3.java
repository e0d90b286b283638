/*
 * Supplies the Wi-Fi MAC address string for a WifiManager by delegating to
 * DeviceInfoUtils.getMacAddress. get() first lets this class's patch redirect answer. Next it
 * tries a DeviceContext static helper redirect that is given the manager. It computes the value
 * only when neither claims the call.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.WifiManager;

import com.meituan.android.common.fingerprint.utils.DeviceInfoUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WifiInfoProvider3 implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed straight to DeviceInfoUtils. This class never dereferences it, so null handling rests
     * with that helper.
     */
    private final WifiManager wifiManager;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab7f9c9541149888a91571549b5b76b6", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab7f9c9541149888a91571549b5b76b6");
        }
        WifiManager manager = this.wifiManager;
        // patch hook of the inlined DeviceContext helper
        Object[] helperArgs = {manager};
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, null, helperRedirect, true, "afba3125dd1d0bc6ea98af5b0125b622", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(helperArgs, null, helperRedirect, true, "afba3125dd1d0bc6ea98af5b0125b622");
        }
        // The helper's result is returned unchanged as the supplied value.
        return DeviceInfoUtils.getMacAddress(manager);
    }

    public WifiInfoProvider3(WifiManager manager) {
        this.wifiManager = manager;
    }

    /**
     * Factory. A patch may return its own Supplier; otherwise it returns a new provider bound to
     * the manager.
     */
    public static Supplier of(WifiManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "001a452f2aa3a129c1e8a8c4344c957d", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "001a452f2aa3a129c1e8a8c4344c957d") : new WifiInfoProvider3(manager);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofUnchecked(WifiManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "93e28cf7df3813442b176c623d837a3f", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "93e28cf7df3813442b176c623d837a3f") : new WifiInfoProvider3(manager);
    }
}
