/*
 * Reports the SIM card state from the TelephonyManager given at construction, as a boxed integer.
 * get passes its own redirect check and then a DeviceContext-keyed check that receives the
 * manager. Otherwise it reads the state on every call, with no caching. The constructor, create
 * and createLazy each wrap the manager they receive.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimStateSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once at construction; it is the only source get reads.
   */
  private final TelephonyManager telephony;

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4da5d81c520e1a401a33f60193ad0bd9", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4da5d81c520e1a401a33f60193ad0bd9");
    }
    TelephonyManager telephonyManager = this.telephony;
    Object[] objArr2 = {telephonyManager};
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    // A hit returns an Integer, so getSimState is skipped.
    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "ebf48104abbcd54ef7fbbc81512333e2", 5188146770730811392L)) {
      return (Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "ebf48104abbcd54ef7fbbc81512333e2");
    }
    // The raw TelephonyManager SIM_STATE_* value is returned unmapped, so callers must interpret
    // those constants themselves.
    return telephonyManager.getSimState();
  }

  public SimStateSupplier(TelephonyManager telephonyManager) {
    this.telephony = telephonyManager;
  }

  /**
   * Factory matching the constructor, unless a redirect returns another Supplier.
   */
  public static Supplier create(TelephonyManager telephonyManager) {
    Object[] objArr = {telephonyManager};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b12a0c8e19220f7a6f486811ceced2dd", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b12a0c8e19220f7a6f486811ceced2dd") : new SimStateSupplier(telephonyManager);
  }

  /**
   * Builds an instance as create does, under a separate redirect key.
   */
  private static Supplier createLazy(TelephonyManager telephonyManager) {
    Object[] objArr = {telephonyManager};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f426b88aaff41622d1aa5d4ad18c86de", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f426b88aaff41622d1aa5d4ad18c86de") : new SimStateSupplier(telephonyManager);
  }
}
