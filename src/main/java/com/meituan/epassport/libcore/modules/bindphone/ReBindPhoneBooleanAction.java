/*
 * Bridges a Boolean RxJava stream to the phone-change fragment by calling
 * EPassportReBindPhoneFragment.setBindEnabled with the stored fragment and each value. The Robust
 * redirect is checked before construction through the factories and before each callback, and a
 * patch that claims the step replaces it.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneBooleanAction implements rx.functions.Action1 {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fragment fixed at construction, so each value applies to this one instance.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneBooleanAction(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneBooleanAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "0a4318524d2ba595e33b78236e88484e", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "0a4318524d2ba595e33b78236e88484e");
    }
    return new ReBindPhoneBooleanAction(fragment);
  }

  private static rx.functions.Action1 newInstance(EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneBooleanAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "4600598f314b34dfdfad6db02e8c77c9", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(args, null, redirect, true, "4600598f314b34dfdfad6db02e8c77c9");
    }
    return new ReBindPhoneBooleanAction(fragment);
  }

  /**
   * The patch check passes this and false to mark call as an instance method, whereas the
   * factories pass null and true.
   */
  @Override
  public final void call(Object aBoolean) {
    Object[] args = {aBoolean};
    ChangeQuickRedirect redirect = ReBindPhoneBooleanAction.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "8c092694a5afec5f835641357f45f1a9", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "8c092694a5afec5f835641357f45f1a9");
      return;
    }
    // Non-Boolean items throw ClassCastException, and null is forwarded unchanged to
    // setBindEnabled.
    EPassportReBindPhoneFragment.setBindEnabled(fragment, (Boolean) aBoolean);
  }
}
