/*
 * Adapts a FingerprintProvider's push token into a Supplier value of type String. get consults
 * PatchProxy for its own redirect first. It then checks a DeviceContext-keyed redirect that
 * receives the provider. Otherwise it asks the provider on every call, so the token is never
 * cached here. The constructor, create and createLazy all wrap the provider reference they are
 * given.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderStringSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once at construction; get reads only this provider.
   */
  private final FingerprintProvider provider;

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba45e3bcafa401ff0488faf11ed882cc", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba45e3bcafa401ff0488faf11ed882cc");
    }
    FingerprintProvider fingerprintProvider = this.provider;
    Object[] objArr2 = {fingerprintProvider};
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    // The provider is passed as argument so a redirect sees the same object; a hit returns a
    // String in place of getPushToken.
    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "3dbfb6fb329130c7a016a8f609c23956", 5188146770730811392L)) {
      return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "3dbfb6fb329130c7a016a8f609c23956");
    }
    // Whatever the provider returns, null included, is passed through unchanged.
    return fingerprintProvider.getPushToken();
  }

  public ProviderStringSupplier(FingerprintProvider fingerprintProvider) {
    this.provider = fingerprintProvider;
  }

  /**
   * Returns a new wrapper around the provider, unless a redirect supplies another Supplier.
   */
  public static Supplier create(FingerprintProvider fingerprintProvider) {
    Object[] objArr = {fingerprintProvider};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5a94b8c8438a8d006f415682825fd0b7", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5a94b8c8438a8d006f415682825fd0b7") : new ProviderStringSupplier(fingerprintProvider);
  }

  /**
   * Same construction as create, guarded by its own redirect key.
   */
  private static Supplier createLazy(FingerprintProvider fingerprintProvider) {
    Object[] objArr = {fingerprintProvider};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "992bbafb89f3a05d2e82a2a35d637dcf", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "992bbafb89f3a05d2e82a2a35d637dcf") : new ProviderStringSupplier(fingerprintProvider);
  }
}
