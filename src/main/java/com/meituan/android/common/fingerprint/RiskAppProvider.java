/*
 * Checks which of five fixed package names are installed and returns the result as a
 * Base64-encoded bit set. get() reaches the PackageManager through the Context held by a
 * DeviceContext. It sets one flag per package found in a DeviceContext.BitFlags, then encodes that
 * object's bytes. Like the other providers, it first consults this class's patch redirect and two
 * DeviceContext helper redirects, and any of them may return a String instead.
 */
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RiskAppProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be non-null when get() runs unpatched, because its context field is read directly.
     */
    private final DeviceContext deviceContext;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d17fe9c64cd8efcc63c81b372b99df3b", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d17fe9c64cd8efcc63c81b372b99df3b");
        }
        DeviceContext device = this.deviceContext;
        // patch hooks of the inlined DeviceContext helpers
        Object[] helperArgs = new Object[0];
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, device, helperRedirect, false, "b823d103b8568908548af152c855658b", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(helperArgs, device, helperRedirect, false, "b823d103b8568908548af152c855658b");
        }
        Context context = device.context;
        Object[] innerArgs = {context};
        ChangeQuickRedirect innerRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(innerArgs, null, innerRedirect, true, "bd618de1d5a60fb8e0bc9082088c8c35", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(innerArgs, null, innerRedirect, true, "bd618de1d5a60fb8e0bc9082088c8c35");
        }
        PackageManager packageManager = context.getPackageManager();
        // The loop below sets at most indices 0 to 4 on these flags.
        DeviceContext.BitFlags flags = new DeviceContext.BitFlags(8);
        String[] packages = {"com.doubee.ig", "com.soft.apk008v", "com.soft.controllers", "de.robv.android.xposed.installer",
                "biz.bokhorst.xprivacy"};
        // one bit per installed package, in list order
        for (int i = 0; i < 5; i++) {
            if (DeviceContext.isPackageInstalled(packageManager, packages[i])) {
                flags.set(i);
            }
        }
        // Flag 0 is Base64.DEFAULT, which wraps lines and ends the output with a newline.
        // Consumers comparing the string must allow for that newline.
        return Base64.encodeToString(flags.bytes, 0);
    }

    public RiskAppProvider(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    /**
     * Factory. A patch may return its own Supplier; otherwise it returns a new provider wrapping
     * the DeviceContext.
     */
    public static Supplier of(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "30bb86d1fe2c25735781c16da31a0d88", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "30bb86d1fe2c25735781c16da31a0d88") : new RiskAppProvider(deviceContext);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofUnchecked(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1239c7f8df9a542a9e602cf0503a2145", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1239c7f8df9a542a9e602cf0503a2145") : new RiskAppProvider(deviceContext);
    }
}
