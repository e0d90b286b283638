/*
 * Action that submits the new phone binding on the phone-change screen by calling
 * EPassportReBindPhoneFragment.submitBind with the stored fragment for each item it receives. Both
 * factories and the callback consult the Robust redirect first, and a patch that claims one of
 * them runs in its place, so the fragment method is not reached.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneVoidAction implements rx.functions.Action1 {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Held for the action's lifetime and never reassigned.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneVoidAction(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static factory, where the null target and true flag tell the patch check that no instance
   * exists.
   */
  public static rx.functions.Action1 create(EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneVoidAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "af05ee71bc56f7d198f04e6291f5f8cb", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "af05ee71bc56f7d198f04e6291f5f8cb");
    }
    return new ReBindPhoneVoidAction(fragment);
  }

  /**
   * Same as create under its own patch key.
   */
  private static rx.functions.Action1 newInstance(EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneVoidAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "79a1d2ea413c49c28956a6fc74bd8549", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "79a1d2ea413c49c28956a6fc74bd8549");
    }
    return new ReBindPhoneVoidAction(fragment);
  }

  @Override
  public final void call(Object aVoid) {
    Object[] args = {aVoid};
    ChangeQuickRedirect redirect = ReBindPhoneVoidAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "6def45c2f753f4da1f7c7b91fb0e5ff9", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "6def45c2f753f4da1f7c7b91fb0e5ff9");
      return;
    }
    // A null item passes the Void cast, while any other object throws ClassCastException.
    EPassportReBindPhoneFragment.submitBind(fragment, (Void) aVoid);
  }
}
