/*
 * Action that runs the phone-change fragment's verification step by calling
 * EPassportReBindPhoneFragment.verifyPhone with the stored fragment for each item. Create and
 * newInstance build instances and call does the forwarding. All three yield to a Robust patch when
 * one claims them and return its result instead.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneCompleteAction implements rx.functions.Action1 {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once, and since the action keeps no other state, the same instance can receive repeated
   * emissions.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneCompleteAction(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneCompleteAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "a4eab33ad576d2ee89e8af082a122026", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "a4eab33ad576d2ee89e8af082a122026");
    }
    return new ReBindPhoneCompleteAction(fragment);
  }

  /**
   * Mirror of create with a distinct patch key.
   */
  private static rx.functions.Action1 newInstance(EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneCompleteAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "e7ed88340fe05c214f4ddb4856c1f9b9", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "e7ed88340fe05c214f4ddb4856c1f9b9");
    }
    return new ReBindPhoneCompleteAction(fragment);
  }

  @Override
  public final void call(Object aVoid) {
    Object[] args = {aVoid};
    ChangeQuickRedirect redirect = ReBindPhoneCompleteAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "549abc679ccfa6222032d96ebeebfef1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "549abc679ccfa6222032d96ebeebfef1");
      return;
    }
    // Items are cast to Void, so only null passes and other types throw ClassCastException.
    EPassportReBindPhoneFragment.verifyPhone(fragment, (Void) aVoid);
  }
}
