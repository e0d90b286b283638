/*
 * Four-input RxJava Func4 that reduces the four texts from the phone-change form to the result of
 * EPassportReBindPhoneFragment.isInputValid for the fragment it holds. The fragment comes in
 * through create or the constructor, and every evaluation first gives the Robust redirect a chance
 * to answer with a patched result. Unlike the shared two-input validator in this package, each
 * instance is bound to one fragment.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneValidationFunc implements rx.functions.Func4 {
  // Robust hot-patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed first to isInputValid on every evaluation, and fixed at construction.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneValidationFunc(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Func4 create(
      EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneValidationFunc.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "b832dee11d5c49ad2bb1655818bd0d14", 4611686018427387904L)) {
      return (rx.functions.Func4) PatchProxy.accessDispatch(args, null, redirect, true, "b832dee11d5c49ad2bb1655818bd0d14");
    }
    return new ReBindPhoneValidationFunc(fragment);
  }

  private static rx.functions.Func4 newInstance(EPassportReBindPhoneFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = ReBindPhoneValidationFunc.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "b12e3696b0ae0d3a50dd97a57cfc3155", 4611686018427387904L)) {
      return (rx.functions.Func4) PatchProxy.accessDispatch(args, null, redirect, true, "b12e3696b0ae0d3a50dd97a57cfc3155");
    }
    return new ReBindPhoneValidationFunc(fragment);
  }

  @Override
  public final Object a(Object textViewTextChangeEvent, Object textViewTextChangeEvent2,
                   Object textViewTextChangeEvent3, Object textViewTextChangeEvent4) {
    // All four arguments are packed in order, so a patch receives them exactly as the stream
    // supplied them.
    Object[] args = {textViewTextChangeEvent, textViewTextChangeEvent2, textViewTextChangeEvent3, textViewTextChangeEvent4};
    ChangeQuickRedirect redirect = ReBindPhoneValidationFunc.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "a8ca5c85003f9642a74a3ea142928213", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(args, this, redirect, false, "a8ca5c85003f9642a74a3ea142928213");
    }
    // Each input is cast to CharSequence, so the combined stream must emit text values or a
    // ClassCastException follows, and the four keep their positional order when handed to the
    // fragment.
    return EPassportReBindPhoneFragment.isInputValid(fragment, (CharSequence) textViewTextChangeEvent, (CharSequence) textViewTextChangeEvent2, (CharSequence) textViewTextChangeEvent3, (CharSequence) textViewTextChangeEvent4);
  }
}
