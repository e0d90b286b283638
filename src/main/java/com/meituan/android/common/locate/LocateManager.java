/*
 * Keeps one lazily created LocateManager per process, holding a single ProtoWrapper reporter that
 * setReporter replaces and getReporter reads back; getNullTag returns the fixed text "NULL".
 */
package com.meituan.android.common.locate;

import com.meituan.android.common.locate.reporter.ProtoWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocateManager {

  public static ChangeQuickRedirect changeQuickRedirect;

  private static LocateManager instance = null;

  /**
   * Being static synchronized, the null check and construction run under the class lock, so
   * concurrent first calls share one instance; when PatchProxy reports a registered redirect,
   * accessDispatch supplies the result and no instance is created here.
   */
  public static synchronized LocateManager getInstance() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "feda41ce7475a0381ec7736211eb0001", 4611686018427387904L)) {
      return (LocateManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "feda41ce7475a0381ec7736211eb0001");
    }
    if (instance == null) {
      instance = new LocateManager();
    }
    return instance;
  }

  private ProtoWrapper reporter;

  public void reportEvent(String channel, String category, String action) {
  }

  public String getNullTag() {
    return "NULL";
  }

  public void setReporter(ProtoWrapper protoWrapper) {
    reporter = protoWrapper;
  }

  public void flush() {

  }

  private ProtoWrapper getReporter() {
    return reporter;
  }
}
