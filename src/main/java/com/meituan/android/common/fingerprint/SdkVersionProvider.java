/*
 * Supplier shared through getInstance that returns the platform SDK version as an Integer from
 * DeviceInfoUtils.getSdkVersion. A patch on this class's patchRedirect, or on
 * DeviceContext.changeQuickRedirect, can supply the value first. The checks run in that order.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceInfoUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SdkVersionProvider implements Supplier {

  public static ChangeQuickRedirect patchRedirect;
  private static final SdkVersionProvider INSTANCE = new SdkVersionProvider();

  @Override
  public final Object get() {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f24101b6c882c495567fa2ecef29ba3", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f24101b6c882c495567fa2ecef29ba3");
    }
    // Patch hook of the DeviceContext sdk version getter.
    ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
    Object[] contextArgs = new Object[0];
    if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "37a34023b16ba0c85bbd46e11656b388", 5188146770730811392L)) {
      return (Integer) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "37a34023b16ba0c85bbd46e11656b388");
    }
    // The value is fetched again on every call rather than stored in the shared instance.
    return DeviceInfoUtils.getSdkVersion();
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }
}
