/*
 * RxJava Action1 that forwards each emitted item to the static bindClicked handler of the dialog
 * it was built with. Each factory and call first ask the Robust PatchProxy whether a patch claims
 * them, and if one does, the patched body runs and the local body is skipped.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlreadyBindPhoneDialogVoidAction implements rx.functions.Action1 {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once in the constructor, so every call targets this same dialog instance.
   */
  private final EPassportAlreadyBindPhoneDialog dialog;

  public AlreadyBindPhoneDialogVoidAction(EPassportAlreadyBindPhoneDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Action1 create(EPassportAlreadyBindPhoneDialog dialog) {
    Object[] args = {dialog};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "b8b1e6acc6bb5ddf157080a380d105bf", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "b8b1e6acc6bb5ddf157080a380d105bf");
    }
    return new AlreadyBindPhoneDialogVoidAction(dialog);
  }

  /**
   * Same construction as create but under its own patch key, so each factory can be patched
   * separately.
   */
  private static rx.functions.Action1 newInstance(EPassportAlreadyBindPhoneDialog dialog) {
    Object[] args = {dialog};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "8c6220eaab11e6c334043244411a84a0", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "8c6220eaab11e6c334043244411a84a0");
    }
    return new AlreadyBindPhoneDialogVoidAction(dialog);
  }

  @Override
  public final void call(Object aVoid) {
    Object[] args = {aVoid};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "17758e208c0a73753d871896a2da80a1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "17758e208c0a73753d871896a2da80a1");
      return;
    }
    // A null item passes the cast to Void, while any item of another type throws
    // ClassCastException before the dialog is reached.
    EPassportAlreadyBindPhoneDialog.bindClicked(dialog, (Void) aVoid);
  }
}
