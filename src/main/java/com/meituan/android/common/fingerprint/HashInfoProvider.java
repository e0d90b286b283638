/*
 * Supplier bound to one DeviceContext that gathers hash information from that context's context
 * field through HashInfoCollector.collect. Collection runs again on every get, because nothing is
 * cached. Instances come from create, the private wrap or the public constructor, and all three
 * build the same provider. get checks its own patchRedirect first, then
 * DeviceContext.changeQuickRedirect with the bound source as the target instance. A patch can
 * therefore supply a HashInfoWithNumber for that specific context.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.info.HashInfoWithNumber;
import com.meituan.android.common.fingerprint.utils.HashInfoCollector;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HashInfoProvider implements Supplier {

  public static ChangeQuickRedirect patchRedirect;
  /**
   * Fixed at construction; only its context field is handed to the collector.
   */
  private final DeviceContext source;

  public HashInfoProvider(DeviceContext source) {
    this.source = source;
  }

  public static Supplier create(DeviceContext source) {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = {source};
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b05bb90831585b154dcafe1a5083f4c8", 5188146770730811392L)) {
      return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b05bb90831585b154dcafe1a5083f4c8");
    }
    return new HashInfoProvider(source);
  }

  /**
   * Builds the same provider as create, but is registered as a separate patchable method.
   */
  private static Supplier wrap(DeviceContext source) {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = {source};
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8fb3c349e8bc8c33d286f03291b4ff4a", 5188146770730811392L)) {
      return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8fb3c349e8bc8c33d286f03291b4ff4a");
    }
    return new HashInfoProvider(source);
  }

  @Override
  public final Object get() {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "205bcec984276f3713077b3d6d720ed4", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "205bcec984276f3713077b3d6d720ed4");
    }
    // The instance's source is copied to a local and passed as the patch target, so a patch sees
    // which context is being read.
    DeviceContext source = this.source;
    // Patch hook of the DeviceContext hash info getter.
    ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
    Object[] contextArgs = new Object[0];
    if (PatchProxy.isSupport(contextArgs, source, contextRedirect, false, "3e94e705cc3477308ccbf99ef4a94eeb", 5188146770730811392L)) {
      return (HashInfoWithNumber) PatchProxy.accessDispatch(contextArgs, source, contextRedirect, false, "3e94e705cc3477308ccbf99ef4a94eeb");
    }
    return HashInfoCollector.collect(source.context);
  }
}
