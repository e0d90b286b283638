/*
 * Supplies the platform build fingerprint string through one shared instance. get runs two
 * redirect checks in turn, first for itself and then against DeviceContext's redirect field. It
 * reads Build.FINGERPRINT only when neither check takes over.
 */
package com.meituan.android.common.fingerprint;

import android.os.Build;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BuildFingerprintSupplier implements Supplier {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created eagerly when the class loads; getInstance hands out this single object.
   */
  private static final BuildFingerprintSupplier INSTANCE = new BuildFingerprintSupplier();

  @Override
  public final Object get() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // When PatchProxy reports support for this method, the dispatched result is returned and
    // nothing below runs.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d9d3351cf96ea791f06fdc552dad95b", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d9d3351cf96ea791f06fdc552dad95b");
    }
    Object[] objArr2 = new Object[0];
    ChangeQuickRedirect changeQuickRedirect3 = DeviceContext.changeQuickRedirect;
    // A second check, with a null target and the static flag, goes against DeviceContext's
    // redirect field. A hit returns its value cast to String.
    if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "38dd51a8debafe411b5ba7246562fb6c", 5188146770730811392L)) {
      return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "38dd51a8debafe411b5ba7246562fb6c");
    }
    return Build.FINGERPRINT;
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }
}
