/*
 * Reports whether the GPS location provider is enabled, as the integer 1 or 0, for the
 * DeviceContext the supplier was built with. create and createLazy each build a new instance
 * around that context, after their own redirect checks. get looks up the LocationManager through
 * the context's system services on every call, so the result follows the current setting rather
 * than a snapshot.
 */
package com.meituan.android.common.fingerprint;

import android.location.LocationManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GpsEnabledSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the context whose context field gives access to system services; it is set once in the
   * constructor.
   */
  private final DeviceContext source;

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b031335035bf0fae333d5d3dc3840743", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b031335035bf0fae333d5d3dc3840743");
    }
    DeviceContext deviceContext = this.source;
    Object[] objArr2 = new Object[0];
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    // This check uses DeviceContext's redirect field with the held DeviceContext as target. A hit
    // returns an Integer in place of the lookup below.
    if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect3, false, "4bf854ab19fc72380a0ee17c24d2864c", 5188146770730811392L)) {
      return (Integer) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect3, false, "4bf854ab19fc72380a0ee17c24d2864c");
    }
    // The result is an Integer rather than a boolean: enabled gives 1 and disabled gives 0.
    // Toggling GPS between calls changes what the next call returns.
    return ((LocationManager) deviceContext.context.getSystemService("location")).isProviderEnabled("gps") ? 1 : 0;
  }

  public GpsEnabledSupplier(DeviceContext deviceContext) {
    this.source = deviceContext;
  }

  /**
   * Factory that matches the constructor, unless a redirect returns another Supplier.
   */
  public static Supplier create(DeviceContext deviceContext) {
    Object[] objArr = {deviceContext};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a9e00f970292746ec5e971803146a964", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a9e00f970292746ec5e971803146a964") : new GpsEnabledSupplier(deviceContext);
  }

  /**
   * Builds an instance just as create does, behind its own redirect key.
   */
  private static Supplier createLazy(DeviceContext deviceContext) {
    Object[] objArr = {deviceContext};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "80741c3c1f1337a316f92e70c2ae7b9e", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "80741c3c1f1337a316f92e70c2ae7b9e") : new GpsEnabledSupplier(deviceContext);
  }
}
