/*
 * Supplies location data by asking a FingerprintProvider for its LocationInfo each time get runs.
 * create builds the instance around the provider, and the provider is never replaced afterwards.
 * Each method first checks a PatchProxy hook on this class's redirect. get also checks a static
 * hook on DeviceContext.changeQuickRedirect that receives the provider as its only argument, so a
 * patch there can substitute the LocationInfo without an instance of this class.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.info.LocationInfo;
import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationInfoSupplier implements Supplier {
    public static ChangeQuickRedirect redirect;
    /**
     * Object asked for location on every get call; a null provider makes get throw
     * NullPointerException at the getLocation call.
     */
    private final FingerprintProvider provider;

    public static Supplier create(FingerprintProvider fingerprintProvider) {
        Object[] objArr = {fingerprintProvider};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Static dispatch with a null receiver; a patch here must return a Supplier, or the cast
        // throws ClassCastException.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ce0d0b3671b42a14b4132267ac9735e8", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ce0d0b3671b42a14b4132267ac9735e8")
                : new LocationInfoSupplier(fingerprintProvider);
    }

    private static Supplier newInstance(FingerprintProvider fingerprintProvider) {
        Object[] objArr = {fingerprintProvider};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d49b86c098164b41d324140c12053288", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d49b86c098164b41d324140c12053288")
                : new LocationInfoSupplier(fingerprintProvider);
    }

    public LocationInfoSupplier(FingerprintProvider fingerprintProvider) {
        this.provider = fingerprintProvider;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "233a903c2cfb26d335f95c1e94802ca7", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "233a903c2cfb26d335f95c1e94802ca7");
        }
        FingerprintProvider fingerprintProvider = this.provider;
        Object[] providerArgs = {fingerprintProvider};
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        // Unlike most sibling suppliers, this hook is static: the receiver is null, the flag is
        // true, and the provider travels inside the argument array.
        if (PatchProxy.isSupport(providerArgs, null, contextRedirect, true, "9ad64f4f5530ccf77d5408f4c2927232", 5188146770730811392L)) {
            return (LocationInfo) PatchProxy.accessDispatch(providerArgs, null, contextRedirect, true, "9ad64f4f5530ccf77d5408f4c2927232");
        }
        // Whatever the provider returns, including null, is passed straight back to the caller
        // without a check.
        return fingerprintProvider.getLocation();
    }
}
