/*
 * Reports whether the device is on a roaming network, as the integer 1 or 0, from the
 * TelephonyManager given at construction. get passes its own redirect check and then a
 * DeviceContext-keyed check that receives the manager. Otherwise it queries the manager on every
 * call. The constructor, create and createLazy each wrap the manager they receive.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoamingSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once at construction; it is the only source get reads.
   */
  private final TelephonyManager telephony;

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff48a6690f8b34724f87bd3c317ec3eb", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff48a6690f8b34724f87bd3c317ec3eb");
    }
    TelephonyManager telephonyManager = this.telephony;
    Object[] objArr2 = {telephonyManager};
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    // A hit returns an Integer, so the roaming query below is skipped.
    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "bfa4fd3e52d72fb23ef77c64d30ad168", 5188146770730811392L)) {
      return (Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "bfa4fd3e52d72fb23ef77c64d30ad168");
    }
    // The boolean is mapped to 1 for roaming and 0 otherwise, and boxed as an Integer.
    return telephonyManager.isNetworkRoaming() ? 1 : 0;
  }

  public RoamingSupplier(TelephonyManager telephonyManager) {
    this.telephony = telephonyManager;
  }

  /**
   * Factory matching the constructor, unless a redirect returns another Supplier.
   */
  public static Supplier create(TelephonyManager telephonyManager) {
    Object[] objArr = {telephonyManager};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c91260f7cc42ec23daec991cfcc5304d", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c91260f7cc42ec23daec991cfcc5304d") : new RoamingSupplier(telephonyManager);
  }

  /**
   * Builds an instance as create does, under a separate redirect key.
   */
  private static Supplier createLazy(TelephonyManager telephonyManager) {
    Object[] objArr = {telephonyManager};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "988fbf8da0958e46e1dc0c8ae2b0fcad", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "988fbf8da0958e46e1dc0c8ae2b0fcad") : new RoamingSupplier(telephonyManager);
  }
}
