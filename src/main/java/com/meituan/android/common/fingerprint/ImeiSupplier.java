/*
 * Reads the device ID from a TelephonyManager given at construction and substitutes unknown when
 * that ID is null or empty. It holds the manager directly rather than a DeviceContext. Its
 * fallback still passes through a static patch check keyed to DeviceContext, with the manager as
 * the argument. A patch on get itself is checked before that.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImeiSupplier implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor. The unpatched path calls methods on it, so it must not be null
     * there.
     */
    private final TelephonyManager telephonyManager;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38d597b1200292fa57d9060a7cc8b867", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38d597b1200292fa57d9060a7cc8b867");
        }
        TelephonyManager telephonyManager = this.telephonyManager;
        Object[] objArr2 = {telephonyManager};
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // getDeviceId is called twice, once for the emptiness test and once for the value.
        // TextUtils.isEmpty treats null and the empty string alike, so both yield unknown. Without
        // the phone-state permission the platform throws a SecurityException, and nothing here
        // catches it.
        return PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "2d8977e51fe0b4938dac45cf4d943518", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "2d8977e51fe0b4938dac45cf4d943518") : TextUtils.isEmpty(telephonyManager.getDeviceId()) ? "unknown" : telephonyManager.getDeviceId();
    }

    public ImeiSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * Returns a new supplier wrapping the given manager unless a static patch supplies one.
     */
    public static Supplier create(TelephonyManager telephonyManager) {
        Object[] objArr = {telephonyManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9c5fbb3ca065c8a5720238a3ea793cd7", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9c5fbb3ca065c8a5720238a3ea793cd7");
        }
        return new ImeiSupplier(telephonyManager);
    }

    private static Supplier createFrom(TelephonyManager telephonyManager) {
        Object[] objArr = {telephonyManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "def6ac018d2dc45578f09f669a9030ef", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "def6ac018d2dc45578f09f669a9030ef");
        }
        return new ImeiSupplier(telephonyManager);
    }
}
