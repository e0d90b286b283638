/*
 * Wraps an EPassportSDK instance as a Runnable whose run calls that instance's
 * _lambda$loginInterval$161. Both static factories return a new wrapper on each call, so every
 * wrapper holds its own reference to the SDK it was given.
 */
package com.meituan.epassport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearAccountsRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every run acts on this one instance; if it is null and no patch handles the call, run throws
     * NullPointerException.
     */
    private final EPassportSDK sdk;

    public ClearAccountsRunnable(EPassportSDK ePassportSDK) {
        this.sdk = ePassportSDK;
    }

    /**
     * Differs from lambdaFactory$ only in visibility and patch key; each call allocates a fresh
     * runnable.
     */
    private static Runnable get$Lambda(EPassportSDK ePassportSDK) {
        Object[] objArr = {ePassportSDK};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "e725e521efdbbca90ed39257155b4745", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "e725e521efdbbca90ed39257155b4745");
        }
        return new ClearAccountsRunnable(ePassportSDK);
    }

    public static Runnable lambdaFactory$(EPassportSDK ePassportSDK) {
        Object[] objArr = {ePassportSDK};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "ed5cead6fd409439bc7361bbbefc799c", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "ed5cead6fd409439bc7361bbbefc799c");
        }
        return new ClearAccountsRunnable(ePassportSDK);
    }

    @Override
    public final void run() {
        // The array is empty because run takes no parameters, so the patch lookup passes only the
        // receiver.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f4e635da5a44c0e3e75569cd1f32749f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f4e635da5a44c0e3e75569cd1f32749f");
        } else {
            this.sdk._lambda$loginInterval$161();
        }
    }
}
