/*
 * Adapts a FingerprintProvider's timestamp into a Supplier value, returned boxed as a Long. get
 * consults PatchProxy for its own redirect first. It then checks a DeviceContext-keyed redirect
 * that takes the provider as argument. Otherwise it asks the provider on every call, so no value
 * is cached here. The constructor, create and createLazy all wrap the provider reference they are
 * given.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderLongSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once at construction; get reads only this provider.
   */
  private final FingerprintProvider provider;

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e90ec1ec20bdcca6b22272dec29d89de", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e90ec1ec20bdcca6b22272dec29d89de");
    }
    FingerprintProvider fingerprintProvider = this.provider;
    Object[] objArr2 = {fingerprintProvider};
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    // Passing the provider lets a redirect see the same object; a hit returns a Long in place of
    // getTimestamp.
    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "456437b9fd6539990de19ac26f3421a7", 5188146770730811392L)) {
      return (Long) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "456437b9fd6539990de19ac26f3421a7");
    }
    // The long is autoboxed to a Long to satisfy the Object return type of get.
    return fingerprintProvider.getTimestamp();
  }

  public ProviderLongSupplier(FingerprintProvider fingerprintProvider) {
    this.provider = fingerprintProvider;
  }

  /**
   * Returns a new wrapper around the provider, unless a redirect supplies another Supplier.
   */
  public static Supplier create(FingerprintProvider fingerprintProvider) {
    Object[] objArr = {fingerprintProvider};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dd20fa9f4be68db7cc44d00fbf7cc43b", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dd20fa9f4be68db7cc44d00fbf7cc43b") : new ProviderLongSupplier(fingerprintProvider);
  }

  /**
   * Same construction as create, guarded by its own redirect key.
   */
  private static Supplier createLazy(FingerprintProvider fingerprintProvider) {
    Object[] objArr = {fingerprintProvider};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ca604d35d3b7773b656f85c57d7e6056", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ca604d35d3b7773b656f85c57d7e6056") : new ProviderLongSupplier(fingerprintProvider);
  }
}
