/*
 * Adapts FingerprintProvider's getUuid to the Supplier interface so generic code can fetch it on
 * demand. get first consults this class's patch hook, then a static hook under DeviceContext that
 * receives the provider as its argument, and only then calls the provider. Each instance wraps one
 * provider and is made through of.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderJValue implements Supplier {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Neither the constructor nor the factories check for null; a null provider makes get throw
     * NullPointerException at the provider call unless a hook answers first.
     */
    private final FingerprintProvider provider;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A patch here replaces the whole method, so neither the DeviceContext hook nor the
        // provider is reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "990c422f61c26a9294560d9989bad8b7", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "990c422f61c26a9294560d9989bad8b7");
        }
        FingerprintProvider provider = this.provider;
        // DeviceContext keeps its own patch hook for this value
        Object[] objArr2 = {provider};
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // Static form with a null target: the provider travels in the argument array, so a patch
        // still sees which provider was asked.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "f7b5d8e615f87af59b05b8cd5946a54e", 5188146770730811392L)) {
            // Result cast to String; a patch returning another type makes get throw
            // ClassCastException.
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "f7b5d8e615f87af59b05b8cd5946a54e");
        }
        // Called on every get with no caching, so a change in the provider shows up on the next
        // call.
        return provider.getUuid();
    }

    public ProviderJValue(FingerprintProvider provider) {
        this.provider = provider;
    }

    /**
     * Public factory that wraps the given provider in a new instance on each call.
     */
    public static Supplier of(FingerprintProvider fingerprintProvider) {
        Object[] objArr = {fingerprintProvider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4d9974721f81cf0213bf658d3b5ab05b", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4d9974721f81cf0213bf658d3b5ab05b");
        }
        return new ProviderJValue(fingerprintProvider);
    }

    /**
     * Same construction as of behind a separate patch key, so the two factories can be patched
     * independently.
     */
    private static Supplier create(FingerprintProvider fingerprintProvider) {
        Object[] objArr = {fingerprintProvider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "16a9e9cfc343234e0199e6063d22542e", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "16a9e9cfc343234e0199e6063d22542e");
        }
        return new ProviderJValue(fingerprintProvider);
    }
}
