/*
 * Supplier whose get returns the current wall-clock time as epoch milliseconds, boxed as a Long,
 * through the single instance from getInstance. Before the clock is read, two patch hooks are
 * checked in turn, first this class's patchRedirect and then the static
 * DeviceContext.changeQuickRedirect. The first one that applies supplies the result.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public final class CurrentTimeProvider implements Supplier {

  public static ChangeQuickRedirect patchRedirect;
  private static final CurrentTimeProvider INSTANCE = new CurrentTimeProvider();

  @Override
  public final Object get() {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8574557dcf3fbe23912685abd73f47e", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8574557dcf3fbe23912685abd73f47e");
    }
    // Patch hook of the DeviceContext time getter.
    ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
    Object[] contextArgs = new Object[0];
    if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "435971bd276f8d3c625d1b5f2981d7a5", 5188146770730811392L)) {
      return (Long) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "435971bd276f8d3c625d1b5f2981d7a5");
    }
    // The default time zone of Calendar.getInstance() does not affect getTimeInMillis, which
    // always counts milliseconds since the UTC epoch.
    return Calendar.getInstance().getTimeInMillis();
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }
}
