/*
 * Supplies the mobile network operator code reported by a TelephonyManager given at construction.
 * get() first defers to this class's patch redirect. Next it defers to a DeviceContext static
 * helper redirect that receives the manager. Only then does it call getNetworkOperator() directly.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkOperatorProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dereferenced directly in get(), so it must be non-null when no patch handles the call.
     */
    private final TelephonyManager telephonyManager;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed7eb81c931d9889c00f3f233db9fe13", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed7eb81c931d9889c00f3f233db9fe13");
        }
        TelephonyManager manager = this.telephonyManager;
        // patch hook of the inlined DeviceContext helper
        Object[] helperArgs = {manager};
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, null, helperRedirect, true, "9fe7d792766af3e01c9a9789cc22b822", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(helperArgs, null, helperRedirect, true, "9fe7d792766af3e01c9a9789cc22b822");
        }
        // The platform's string is returned without substitution. By contrast, the phone number
        // and network type providers map missing values to "unknown".
        return manager.getNetworkOperator();
    }

    public NetworkOperatorProvider(TelephonyManager manager) {
        this.telephonyManager = manager;
    }

    /**
     * Factory. A patch may return its own Supplier; otherwise it returns a new provider bound to
     * the manager.
     */
    public static Supplier of(TelephonyManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c3cd5a255cbcde6c053d26a31b944881", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c3cd5a255cbcde6c053d26a31b944881") : new NetworkOperatorProvider(manager);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofUnchecked(TelephonyManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8eb01c65dd22c97972774122aee079d4", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8eb01c65dd22c97972774122aee079d4") : new NetworkOperatorProvider(manager);
    }
}
