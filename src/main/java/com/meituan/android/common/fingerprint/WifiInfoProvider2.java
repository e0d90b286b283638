/*
 * Supplier bound to one DeviceContext that reports the connected Wi-Fi as a list. The list holds
 * the single ConnectWifiInfo from DeviceContext.getConnectedWifiInfo for the bound context, or is
 * empty when that call returns null. Instances come from create, the private wrap or the public
 * constructor, which are equivalent. get checks its own patchRedirect first, then
 * DeviceContext.changeQuickRedirect with source as the target instance, and a patched List
 * replaces the lookup.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.info.ConnectWifiInfo;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WifiInfoProvider2 implements Supplier {

  public static ChangeQuickRedirect patchRedirect;
  /**
   * Fixed at construction; its context field is what the Wi-Fi lookup reads.
   */
  private final DeviceContext source;

  public WifiInfoProvider2(DeviceContext source) {
    this.source = source;
  }

  public static Supplier create(DeviceContext source) {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = {source};
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "553eedc584b9977ecff6fc6beec33525", 5188146770730811392L)) {
      return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "553eedc584b9977ecff6fc6beec33525");
    }
    return new WifiInfoProvider2(source);
  }

  /**
   * Same result as create, exposed as its own patchable method.
   */
  private static Supplier wrap(DeviceContext source) {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = {source};
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a6e9ed9de6e52800a8a75e18bdeaa743", 5188146770730811392L)) {
      return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a6e9ed9de6e52800a8a75e18bdeaa743");
    }
    return new WifiInfoProvider2(source);
  }

  @Override
  public final Object get() {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ddb8a46ed3a28cca96e3536536691e31", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ddb8a46ed3a28cca96e3536536691e31");
    }
    DeviceContext source = this.source;
    // Patch hook of the DeviceContext wifi info getter.
    ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
    Object[] contextArgs = new Object[0];
    if (PatchProxy.isSupport(contextArgs, source, contextRedirect, false, "1dea8350610bd8d47a6deb92bf506df5", 5188146770730811392L)) {
      return (List) PatchProxy.accessDispatch(contextArgs, source, contextRedirect, false, "1dea8350610bd8d47a6deb92bf506df5");
    }
    // The lookup runs on every call; nothing is cached between calls.
    ConnectWifiInfo info = DeviceContext.getConnectedWifiInfo(source.context);
    if (info == null) {
      // A null lookup becomes a new, mutable, empty list, so callers get a list rather than null.
      return new ArrayList<>();
    }
    // singletonList is immutable and holds exactly one element, so adding to this result throws
    // UnsupportedOperationException, unlike the empty-list case above.
    return Collections.singletonList(info);
  }
}
