/*
 * Reports a failed phone-binding request to the view. call casts the emitted value to Throwable,
 * hides the view's loading state and passes the throwable to onPhoneBindError. Before that it
 * checks two patch slots in order, the handler's changeQuickRedirect and then the presenter's
 * patchRedirect. A patch at either level ends the call without touching the view. The factories
 * only wrap the presenter captured at construction.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneBindErrorHandler implements rx.functions.Action1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Presenter whose view field is read on each error.
   */
  private final BindPhonePresenter presenter;

  public PhoneBindErrorHandler(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f50140e3918e1dad13a025f4a86e2959", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f50140e3918e1dad13a025f4a86e2959");
    }
    return new PhoneBindErrorHandler(presenter);
  }

  private static rx.functions.Action1 createNew(BindPhonePresenter presenter) {
    Object[] objArr = {presenter};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fb41656543a7ea986d86d8fc5e3edec6", 4611686018427387904L)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fb41656543a7ea986d86d8fc5e3edec6");
    }
    return new PhoneBindErrorHandler(presenter);
  }

  @Override
  public final void call(Object throwable) {
    Object[] objArr = {throwable};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d3cb09f1507ebb6541b446da58b261c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d3cb09f1507ebb6541b446da58b261c");
      return;
    }
    BindPhonePresenter presenter = this.presenter;
    // Only a Throwable or null passes this cast. A null is handed on to onPhoneBindError
    // unchanged.
    Throwable e = (Throwable) throwable;
    // Patch hook of the presenter's error handling
    Object[] presenterArgs = {e};
    ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
    if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "c67882260aed5332cc9060374ad0e240", 4611686018427387904L)) {
      PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "c67882260aed5332cc9060374ad0e240");
      return;
    }
    // Loading is hidden first, so it does not stay visible after the error is reported.
    presenter.view.hideLoading();
    presenter.view.onPhoneBindError(e);
  }
}
