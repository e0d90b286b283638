/*
 * Feeds each text value from a stream into the old-number SMS button state of an
 * EPassportReBindPhoneFragment. call casts the value to CharSequence and passes it, with the
 * fragment captured at construction, to the static updateOldSmsButtonState. The factories only
 * wrap the fragment. Every method first asks PatchProxy, through the shared changeQuickRedirect,
 * whether a patch should run instead and return early.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneTextHandler implements rx.functions.Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fragment whose old-number SMS button is refreshed on every emission.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneTextHandler(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4c225671848ff752d135a1e23197230d", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4c225671848ff752d135a1e23197230d");
    }
    return new ReBindPhoneTextHandler(fragment);
  }

  private static rx.functions.Action1 createNew(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d2c5f7c264812b29861768e80596dc0b", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d2c5f7c264812b29861768e80596dc0b");
    }
    return new ReBindPhoneTextHandler(fragment);
  }

  @Override
  public final void call(Object inputPhone) {
    Object[] objArr = {inputPhone};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db7b410ba08d34877eaac0a3cf69648a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db7b410ba08d34877eaac0a3cf69648a");
      return;
    }
    // The cast requires CharSequence values; any other type throws ClassCastException. A null
    // value is forwarded unchanged to updateOldSmsButtonState.
    EPassportReBindPhoneFragment.updateOldSmsButtonState(fragment, (CharSequence) inputPhone);
  }
}
