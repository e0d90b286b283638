/*
 * Forwards each event it receives to the cancel handling of an EPassportAlreadyBindPhoneDialog.
 * call casts the value to Void and passes it, with the dialog captured at construction, to the
 * static onCancelClicked. The two factories only wrap the dialog in a new instance. Every method
 * first offers its arguments to PatchProxy with the shared changeQuickRedirect. When a patch
 * accepts the call, its result is returned and the body is skipped.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlreadyBindPhoneDialogCallback implements rx.functions.Action1 {
  /**
   * Shared by all instances and both factories. Each method hands it to PatchProxy.isSupport to
   * decide whether a patch replaces the body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Dialog passed to onCancelClicked on every call. It is set once at construction.
   */
  private final EPassportAlreadyBindPhoneDialog dialog;

  public AlreadyBindPhoneDialogCallback(EPassportAlreadyBindPhoneDialog dialog) {
    this.dialog = dialog;
  }

  public static rx.functions.Action1 create(EPassportAlreadyBindPhoneDialog dialog) {
    Object[] objArr = {dialog};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4e013ba8b5612a648dfa8676c0dd11c7", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4e013ba8b5612a648dfa8676c0dd11c7");
    }
    return new AlreadyBindPhoneDialogCallback(dialog);
  }

  private static rx.functions.Action1 createNew(EPassportAlreadyBindPhoneDialog dialog) {
    Object[] objArr = {dialog};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3fdabf6affbb7e5dfe47ac848c7cd99e", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3fdabf6affbb7e5dfe47ac848c7cd99e");
    }
    return new AlreadyBindPhoneDialogCallback(dialog);
  }

  @Override
  public final void call(Object onCancelClicked) {
    Object[] objArr = {onCancelClicked};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b269f73310a9d86e79a4d7a7cdac19a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b269f73310a9d86e79a4d7a7cdac19a");
      return;
    }
    // Void has no instances, so only null passes this cast. Any other emitted value throws
    // ClassCastException here.
    EPassportAlreadyBindPhoneDialog.onCancelClicked(dialog, (Void) onCancelClicked);
  }
}
