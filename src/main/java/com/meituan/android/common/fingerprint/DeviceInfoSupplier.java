/*
 * Exposes the device summary from DeviceContext.buildDeviceInfo as a Supplier through one shared
 * instance, unless a PatchProxy redirect for get supplies the value instead.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeviceInfoSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static final DeviceInfoSupplier INSTANCE = new DeviceInfoSupplier();

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // get keeps no cached value; it calls buildDeviceInfo on each call.
    return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "323332914d8bedc5c37a31a11f609ad3", 5188146770730811392L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "323332914d8bedc5c37a31a11f609ad3") : DeviceContext.buildDeviceInfo();
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }
}
