/*
 * Returns the SIM serial number from a TelephonyManager given at construction, substituting
 * "unknown" for null. create and createInstance each wrap the manager in a new instance behind
 * their own PatchProxy check. get tries this class's hook, then DeviceContext's hook with the
 * manager as argument, and only then queries getSimSerialNumber.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier of sim serial number.
 * {@link TelephonyManager#getSimSerialNumber()}
 *
 */
public final class SimSerialSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held directly rather than looked up through a DeviceContext, so the caller supplies it. A
     * null manager throws NullPointerException in get when no patch intercepts.
     */
    private final TelephonyManager telephonyManager;

    /**
     * Public, so direct construction avoids the patch check in create.
     */
    public SimSerialSupplier(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public static Supplier create(final TelephonyManager telephonyManager) {
        Object[] args = {telephonyManager};
        ChangeQuickRedirect redirect = SimSerialSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8a8f401f1592ee9829dd7b0f0dfc981f", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "8a8f401f1592ee9829dd7b0f0dfc981f");
        }
        return new SimSerialSupplier(telephonyManager);
    }

    /**
     * Builds the same supplier as create under a separate patch key.
     */
    private static Supplier createInstance(final TelephonyManager telephonyManager) {
        Object[] args = {telephonyManager};
        ChangeQuickRedirect redirect = SimSerialSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2ff9a8ed39519dd5ecc53f6ed1e6a33a", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "2ff9a8ed39519dd5ecc53f6ed1e6a33a");
        }
        return new SimSerialSupplier(telephonyManager);
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = SimSerialSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "871c67e3aba7ffa66f8ddeab2e9f1087", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "871c67e3aba7ffa66f8ddeab2e9f1087");
        }
        TelephonyManager telephonyManager = this.telephonyManager;
        Object[] contextArgs = {telephonyManager};
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "53de8ee821d8321d784c1c105542816b", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "53de8ee821d8321d784c1c105542816b");
        }
        // The platform requires phone-state permission for this call and throws SecurityException
        // without it; nothing here catches that.
        String simSerialNumber = telephonyManager.getSimSerialNumber();
        // The platform returns null, for example when no SIM is present; mapping it to "unknown"
        // keeps this path's result non-null.
        return simSerialNumber == null ? "unknown" : simSerialNumber;
    }

}
