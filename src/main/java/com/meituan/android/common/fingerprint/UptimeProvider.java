/*
 * Supplier shared through getInstance that returns the device's boot moment as whole seconds since
 * the epoch, boxed as a Long. This class's patchRedirect and then
 * DeviceContext.changeQuickRedirect are checked first.
 */
package com.meituan.android.common.fingerprint;

import android.os.SystemClock;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UptimeProvider implements Supplier {

  public static ChangeQuickRedirect patchRedirect;
  private static final UptimeProvider INSTANCE = new UptimeProvider();

  @Override
  public final Object get() {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34469b1c1acccb1527a55aeda3dadf4d", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34469b1c1acccb1527a55aeda3dadf4d");
    }
    // Patch hook of the DeviceContext boot time getter.
    ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
    Object[] contextArgs = new Object[0];
    if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "9a8d45c9cb2f184bebb6ed03cac584bd", 5188146770730811392L)) {
      return (Long) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "9a8d45c9cb2f184bebb6ed03cac584bd");
    }
    // Boot time in seconds since the epoch.
    return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000L;
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }
}
