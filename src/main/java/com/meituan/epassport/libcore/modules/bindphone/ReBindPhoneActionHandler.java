/*
 * Bridges an event stream to the SMS-code request of an EPassportReBindPhoneFragment. call casts
 * each emitted value to Void and passes it, with the fragment captured at construction, to the
 * static requestSmsCode. The factories do nothing but wrap the fragment. Each method checks
 * PatchProxy with the shared changeQuickRedirect first. A patch that accepts the call runs in
 * place of the body below.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneActionHandler implements rx.functions.Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fragment whose requestSmsCode runs on every event. It is set once and never replaced.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneActionHandler(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fa08cfee91755e2d463e389b04693b35", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fa08cfee91755e2d463e389b04693b35");
    }
    return new ReBindPhoneActionHandler(fragment);
  }

  private static rx.functions.Action1 createNew(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c036d23f1122c8f16f2a648f18815a42", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c036d23f1122c8f16f2a648f18815a42");
    }
    return new ReBindPhoneActionHandler(fragment);
  }

  @Override
  public final void call(Object reBindPhoneCallback) {
    Object[] objArr = {reBindPhoneCallback};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d35af3d9676db8b2dacc296587ebbb08", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d35af3d9676db8b2dacc296587ebbb08");
      return;
    }
    // Only null survives the cast to Void. A stream that emits any other value throws
    // ClassCastException here before the fragment is reached.
    EPassportReBindPhoneFragment.requestSmsCode(fragment, (Void) reBindPhoneCallback);
  }
}
