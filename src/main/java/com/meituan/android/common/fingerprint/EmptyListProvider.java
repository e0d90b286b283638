/*
 * Supplier whose get returns a new, empty, mutable ArrayList on each call, shared through the
 * single instance from getInstance. Before the list is built, this class's patchRedirect and then
 * DeviceContext.changeQuickRedirect are checked, and a patched result replaces the list.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class EmptyListProvider implements Supplier {

  public static ChangeQuickRedirect patchRedirect;
  private static final EmptyListProvider INSTANCE = new EmptyListProvider();

  @Override
  public final Object get() {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    Object[] objArr = new Object[0];
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a55051644994976b1a9a207cf4d8d86b", 5188146770730811392L)) {
      return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a55051644994976b1a9a207cf4d8d86b");
    }
    // Patch hook of the DeviceContext empty list getter.
    ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
    Object[] contextArgs = new Object[0];
    if (PatchProxy.isSupport(contextArgs, null, contextRedirect, true, "0d8b2dc76674b9ce8ee0abbc130ea296", 5188146770730811392L)) {
      return (List) PatchProxy.accessDispatch(contextArgs, null, contextRedirect, true, "0d8b2dc76674b9ce8ee0abbc130ea296");
    }
    // A fresh list is created on each call, so a caller that adds to it does not change what later
    // calls receive.
    return new ArrayList<>();
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }
}
