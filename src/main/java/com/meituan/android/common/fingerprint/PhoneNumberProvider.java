/*
 * Supplies the line-1 phone number from a TelephonyManager, returning "unknown" when the platform
 * reports none. get() defers first to this class's patch redirect, then to a DeviceContext helper
 * redirect that receives the manager. Only after both does it query the manager itself.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneNumberProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dereferenced directly in get(), so it must be non-null unless a patch handles the call.
     */
    private final TelephonyManager telephonyManager;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7d41c5479bfdf33696f64b6ecc6e451", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7d41c5479bfdf33696f64b6ecc6e451");
        }
        TelephonyManager manager = this.telephonyManager;
        // patch hook of the inlined DeviceContext helper
        Object[] helperArgs = {manager};
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, null, helperRedirect, true, "4471e42a6113c1865bb5dcb1ddea9a2f", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(helperArgs, null, helperRedirect, true, "4471e42a6113c1865bb5dcb1ddea9a2f");
        }
        // getLine1Number() is called twice, once for the test and once for the result. The value
        // returned comes from the second call, not the one that was tested.
        if (!TextUtils.isEmpty(manager.getLine1Number())) {
            return manager.getLine1Number();
        }
        // Both null and empty results reach this line, because TextUtils.isEmpty treats them
        // alike.
        return "unknown";
    }

    public PhoneNumberProvider(TelephonyManager manager) {
        this.telephonyManager = manager;
    }

    /**
     * Factory. A patch may return its own Supplier; otherwise it returns a new provider around the
     * manager.
     */
    public static Supplier of(TelephonyManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d4c4a8eff31653e82ee5f9f37d969382", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d4c4a8eff31653e82ee5f9f37d969382") : new PhoneNumberProvider(manager);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofUnchecked(TelephonyManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "53ef48373fa667e8e16b888a56f3940c", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "53ef48373fa667e8e16b888a56f3940c") : new PhoneNumberProvider(manager);
    }
}
