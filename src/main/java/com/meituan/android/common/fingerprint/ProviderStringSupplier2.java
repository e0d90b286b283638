/*
 * Wraps a FingerprintProvider and yields its getBusiness() value as the supplied string. create
 * and createInstance each build a new wrapper behind their own PatchProxy check. get checks this
 * class's hook, then DeviceContext's static hook with the provider passed as argument, and calls
 * provider.getBusiness() only if neither reports support. The redirect field is named without a
 * class prefix, which resolves to this class's own changeQuickRedirect.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the string of a fingerprint provider.
 *
 */
public final class ProviderStringSupplier2 implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Provider queried on each get. A null provider throws NullPointerException there unless a
     * patch intercepts.
     */
    private final FingerprintProvider provider;

    /**
     * Public, so callers can skip create and its patch check.
     */
    public ProviderStringSupplier2(final FingerprintProvider provider) {
        this.provider = provider;
    }

    public static Supplier create(final FingerprintProvider provider) {
        Object[] args = {provider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "02b83b7943187b143c55e709312ecd9b", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "02b83b7943187b143c55e709312ecd9b");
        }
        return new ProviderStringSupplier2(provider);
    }

    /**
     * Same construction as create, keyed separately for patching.
     */
    private static Supplier createInstance(final FingerprintProvider provider) {
        Object[] args = {provider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a2464db609e13a6f22f563bc882a3068", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "a2464db609e13a6f22f563bc882a3068");
        }
        return new ProviderStringSupplier2(provider);
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93ff0862b922a4fcc100d80d0ea47cc6", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "93ff0862b922a4fcc100d80d0ea47cc6");
        }
        FingerprintProvider provider = this.provider;
        // The provider goes in as an explicit argument to a static-style check (null receiver,
        // static flag true), so a patch here receives it directly.
        Object[] contextArgs = {provider};
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "92391bd90a80562d847c816ccc32f8a4", 5188146770730811392L)) {
            // The patched result is cast to String; any other type throws ClassCastException.
            return (String) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "92391bd90a80562d847c816ccc32f8a4");
        }
        // Returned as is, with no null fallback, unlike SimSerialSupplier's "unknown".
        return provider.getBusiness();
    }
}
