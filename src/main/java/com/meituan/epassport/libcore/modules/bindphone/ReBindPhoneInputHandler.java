/*
 * Feeds each text value from a stream into the SMS button state of an
 * EPassportReBindPhoneFragment. call casts the value to CharSequence and passes it, with the
 * captured fragment, to the static updateSmsButtonState. The factories only build the wrapper.
 * Every method first lets PatchProxy, consulted with the shared changeQuickRedirect, run a
 * registered patch and return without touching the fragment.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneInputHandler implements rx.functions.Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fragment whose SMS button state is updated on every emission.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneInputHandler(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8b600cf1b2c154c9df79b81603d1fd29", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8b600cf1b2c154c9df79b81603d1fd29");
    }
    return new ReBindPhoneInputHandler(fragment);
  }

  private static rx.functions.Action1 createNew(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a4b23a1ca3cbf43e9aeac6c479363283", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a4b23a1ca3cbf43e9aeac6c479363283");
    }
    return new ReBindPhoneInputHandler(fragment);
  }

  @Override
  public final void call(Object inputPhone) {
    Object[] objArr = {inputPhone};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb456238222f895ca4b4dfad6f104b93", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb456238222f895ca4b4dfad6f104b93");
      return;
    }
    // The stream must emit CharSequence values, such as a String or an Editable. Anything else
    // throws ClassCastException. A null passes the cast and reaches updateSmsButtonState as null.
    EPassportReBindPhoneFragment.updateSmsButtonState(fragment, (CharSequence) inputPhone);
  }
}
