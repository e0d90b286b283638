/*
 * Adapts FingerprintProvider's getAppName to the Supplier interface so generic code can fetch it
 * on demand. get first consults this class's patch hook, then a static hook under DeviceContext
 * that receives the provider as its argument, and only then calls the provider. Each instance
 * wraps one provider and is made through of.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderGValue implements Supplier {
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35515e7daed482efead2e41a48ed7668", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35515e7daed482efead2e41a48ed7668");
        }
        FingerprintProvider provider = this.provider;
        // DeviceContext keeps its own patch hook for this value
        Object[] objArr2 = {provider};
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // Static form with a null target: the provider travels in the argument array, so a patch
        // still sees which provider was asked.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "d800c42828f04848f4c55cee313f93d3", 5188146770730811392L)) {
            // Result cast to String; a patch returning another type makes get throw
            // ClassCastException.
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "d800c42828f04848f4c55cee313f93d3");
        }
        // Called on every get with no caching, so a change in the provider shows up on the next
        // call.
        return provider.getAppName();
    }

    public ProviderGValue(FingerprintProvider provider) {
        this.provider = provider;
    }

    /**
     * Public factory that wraps the given provider in a new instance on each call.
     */
    public static Supplier of(FingerprintProvider fingerprintProvider) {
        Object[] objArr = {fingerprintProvider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8855e3a6b2fd6d3ceb5e9c7691ba55f8", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8855e3a6b2fd6d3ceb5e9c7691ba55f8");
        }
        return new ProviderGValue(fingerprintProvider);
    }

    /**
     * Same construction as of behind a separate patch key, so the two factories can be patched
     * independently.
     */
    private static Supplier create(FingerprintProvider fingerprintProvider) {
        Object[] objArr = {fingerprintProvider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad2c0122c5ddc7201161f6a4179a9e47", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad2c0122c5ddc7201161f6a4179a9e47");
        }
        return new ProviderGValue(fingerprintProvider);
    }
}
