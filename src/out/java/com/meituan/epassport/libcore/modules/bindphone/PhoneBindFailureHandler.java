/*
 * Reports a failed phone-binding request to the view through onPhoneBindFailure. call casts the
 * emitted value to Throwable, hides the view's loading state and then forwards the throwable. Two
 * patch slots are consulted first, the handler's changeQuickRedirect and then the presenter's
 * patchRedirect. A patch at either level ends the call before the view is touched. The factories
 * only wrap the presenter captured at construction.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneBindFailureHandler implements rx.functions.Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Presenter whose view receives hideLoading and onPhoneBindFailure on each error.
   */
  private final BindPhonePresenter presenter;

  public PhoneBindFailureHandler(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "82c7c26beb7e3db563837b88c8c04a58", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "82c7c26beb7e3db563837b88c8c04a58");
    }
    return new PhoneBindFailureHandler(presenter);
  }

  private static rx.functions.Action1 createNew(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "769718ec63d8ee4d6209b6a513b98d75", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "769718ec63d8ee4d6209b6a513b98d75");
    }
    return new PhoneBindFailureHandler(presenter);
  }

  @Override
  public final void call(Object throwable) {
    Object[] objArr = {throwable};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3da60eec02578279646a043da1afe32d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3da60eec02578279646a043da1afe32d");
      return;
    }
    BindPhonePresenter presenter = this.presenter;
    // The cast accepts a Throwable or null; any other value throws ClassCastException.
    Throwable e = (Throwable) throwable;
    // Patch hook of the presenter's error handling
    Object[] presenterArgs = {e};
    // Checked after this handler's own slot, so a patch on the presenter can still replace the
    // view updates below.
    ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
    if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "1bf66fbb5edcfba57aa1e4c1d5264705", 4611686018427387904L)) {
      PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "1bf66fbb5edcfba57aa1e4c1d5264705");
      return;
    }
    // Loading is hidden before the failure is reported, so the indicator never outlasts the error
    // callback.
    presenter.view.hideLoading();
    presenter.view.onPhoneBindFailure(e);
  }
}
